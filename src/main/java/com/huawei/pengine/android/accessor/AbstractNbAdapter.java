package com.huawei.pengine.android.accessor;

import com.huawei.pengine.android.nb.TableMapping;
import com.huawei.pengine.access.Reflector;

/**
 * Adapter between NB bean and domain business. NB columns are defined in a non-business way,
 * this adapters play the role to assign non-business columns to business fields.
 */
public abstract class AbstractNbAdapter implements Reflector {
    /**
     * Every NB adapter reports property types from the same TableMapping table, whatever bean it
     * handles.
     */
    @Override
    public Class<?> loadClass(String property) {
        return TableMapping.getPropertyType(property);
    }
}
