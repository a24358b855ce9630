/*
 * Maps the three column names id, resId and version onto the accessors of a DictVersion record,
 * with the same setField, getField, loadClass and newInstance pattern; any other name, null
 * included, throws UtilException.
 */
package com.huawei.pengine.android.accessor2;

import com.huawei.pengine.android.entity.DictVersion;
import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;

public final class ResourcePropertyAccessor implements Reflector {
    @Override
    public void setField(Object obj, String column, Object value) {
        // id writes the row id through setRowId.
        if ("id".equals(column)) {
            ((DictVersion) obj).setRowId((Long) value);
        } else if ("resId".equals(column)) {
            ((DictVersion) obj).setResId((String) value);
        } else if ("version".equals(column)) {
            ((DictVersion) obj).setVersion((Integer) value);
        } else {
            throw new UtilException("property " + column + " does not exist");
        }
    }

    @Override
    public Class<?> loadClass(String column) {
        if ("id".equals(column)) {
            return Long.class;
        } else if ("resId".equals(column)) {
            return String.class;
        } else if ("version".equals(column)) {
            // loadClass reports the primitive int for version, but setField casts value to the
            // boxed Integer, so a caller must still pass setField an Integer object, for example
            // Integer.valueOf(3).
            return int.class;
        } else {
            throw new UtilException("property " + column + " does not exist");
        }
    }

    @Override
    public Object getField(Object obj, String column) {
        if ("id".equals(column)) {
            return ((DictVersion) obj).getRowId();
        } else if ("resId".equals(column)) {
            return ((DictVersion) obj).getResId();
        } else if ("version".equals(column)) {
            return ((DictVersion) obj).getVersion();
        } else {
            throw new UtilException("property " + column + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new DictVersion();
    }
}
