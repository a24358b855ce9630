/*
 * Maps the column names id, module, name and value onto the accessors of a Parameter record, so
 * generic Reflector code can create, fill and read Parameter objects. setField, getField and
 * loadClass accept the same four names and throw UtilException for any other name, null included.
 */
package com.huawei.pengine.android.accessor2;

import com.huawei.pengine.android.entity.Parameter;
import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;

public final class SettingPropertyAccessor implements Reflector {
    @Override
    public void setField(Object obj, String column, Object value) {
        // Column names differ from the setter names: id goes to setParameterId, name to
        // setParameterName and value to setParameterValue. The id value must be an Integer object,
        // or the cast throws ClassCastException.
        if ("id".equals(column)) {
            ((Parameter) obj).setParameterId((Integer) value);
        } else if ("module".equals(column)) {
            ((Parameter) obj).setModule((String) value);
        } else if ("name".equals(column)) {
            ((Parameter) obj).setParameterName((String) value);
        } else if ("value".equals(column)) {
            ((Parameter) obj).setParameterValue((String) value);
        } else {
            throw new UtilException("property " + column + " does not exist");
        }
    }

    @Override
    public Class<?> loadClass(String column) {
        if ("id".equals(column)) {
            // int.class is the primitive type, although setField casts to Integer; code that
            // builds values from this type still has to box them, for example Integer.valueOf(7).
            return int.class;
        } else if ("module".equals(column)) {
            return String.class;
        } else if ("name".equals(column)) {
            return String.class;
        } else if ("value".equals(column)) {
            return String.class;
        } else {
            throw new UtilException("property " + column + " does not exist");
        }
    }

    @Override
    public Object getField(Object obj, String column) {
        if ("id".equals(column)) {
            return ((Parameter) obj).getParameterId();
        } else if ("module".equals(column)) {
            return ((Parameter) obj).getModule();
        } else if ("name".equals(column)) {
            return ((Parameter) obj).getParameterName();
        } else if ("value".equals(column)) {
            return ((Parameter) obj).getParameterValue();
        } else {
            throw new UtilException("property " + column + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new Parameter();
    }
}
