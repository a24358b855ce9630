/*
 * Gives generic code name-based access to the six properties of a MidCellLocBean. newInstance
 * creates an empty bean, setField fills one named property at a time, getField reads it back, and
 * loadClass reports the type each name expects. All three lookups accept the same six names and
 * throw UtilException for any other.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.shorttermprofiling.MidCellLocBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Reads and writes {@link MidCellLocBean} properties by name.
 */
public final class MidCellLocBeanAccessor implements Reflector {
    @Override
    public void setField(final Object target, final String property, final Object value) {
        // Each test calls equals on the literal, so a null property matches nothing and reaches
        // the UtilException instead of a NullPointerException. The value is cast before the setter
        // runs, so an Integer passed for lat throws ClassCastException.
        if ("cellInfo".equals(property)) {
            ((MidCellLocBean) target).setCellInfo((String) value);
        } else if ("lat".equals(property)) {
            ((MidCellLocBean) target).setLat((Double) value);
        } else if ("lng".equals(property)) {
            ((MidCellLocBean) target).setLng((Double) value);
        } else if ("timestamp".equals(property)) {
            ((MidCellLocBean) target).setTimestamp((Long) value);
        } else if ("dataType".equals(property)) {
            ((MidCellLocBean) target).setDataType((Long) value);
        } else if ("id".equals(property)) {
            ((MidCellLocBean) target).setId((Long) value);
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String property) {
        if ("cellInfo".equals(property)) {
            return java.lang.String.class;
        } else if ("lat".equals(property)) {
            // lat and lng are reported as primitive double while setField casts their values to
            // the boxed Double; the remaining numeric properties report java.lang.Long.
            return double.class;
        } else if ("lng".equals(property)) {
            return double.class;
        } else if ("timestamp".equals(property)) {
            return java.lang.Long.class;
        } else if ("dataType".equals(property)) {
            return java.lang.Long.class;
        } else if ("id".equals(property)) {
            return java.lang.Long.class;
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object getField(final Object target, final String property) {
        // The target is cast only inside the matching branch, so an unknown name throws
        // UtilException even when target is null.
        if ("cellInfo".equals(property)) {
            return ((MidCellLocBean) target).getCellInfo();
        } else if ("lat".equals(property)) {
            return ((MidCellLocBean) target).getLat();
        } else if ("lng".equals(property)) {
            return ((MidCellLocBean) target).getLng();
        } else if ("timestamp".equals(property)) {
            return ((MidCellLocBean) target).getTimestamp();
        } else if ("dataType".equals(property)) {
            return ((MidCellLocBean) target).getDataType();
        } else if ("id".equals(property)) {
            return ((MidCellLocBean) target).getId();
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new MidCellLocBean();
    }

}
