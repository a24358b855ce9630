/*
 * Adapts the Reflector interface to ReflectUtils: the bound Class drives instance creation and
 * field-type lookup, while reads and writes use the runtime class of the object passed in.
 */
package com.huawei.pengine.util2;

import com.huawei.pengine.access.Reflector;

/**
 * Reflector implementation that actually accesses an underlying object by reflection.
 *
 */
public class ReflectAccessor implements Reflector {
    private final Class<?> type;

    /**
     * Constructor.
     *
     * @param type underlying type
     */
    public ReflectAccessor(Class<?> type) {
        this.type = type;
    }

    @Override
    public void setField(Object obj, String key, Object value) {
        ReflectUtils.setFieldValue(obj, key, value);
    }

    @Override
    public Class<?> loadClass(String key) {
        // Returns the declared type of the field named by key, not a class loaded by that name.
        return ReflectUtils.getFieldType(type, key);
    }

    @Override
    public Object getField(Object obj, String key) {
        return ReflectUtils.getFieldValue(obj, key);
    }

    @Override
    public Object newInstance() {
        return ReflectUtils.newInstance2(type);
    }
}
