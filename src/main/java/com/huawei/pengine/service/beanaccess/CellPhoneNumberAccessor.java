/*
 * Sends property names to the setters and getters of MidCellPhoneNumberBean, so the bean can be
 * created and filled without reflection. newInstance returns an empty bean. setField, getField and
 * loadClass each test the same seven names in the same order and fall through to a UtilException
 * naming the property when none matches. The accessor keeps no fields, so one instance can serve
 * any number of beans.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.shorttermprofiling.MidCellPhoneNumberBean;
import com.huawei.pengine.util2.UtilException;

public final class CellPhoneNumberAccessor implements Reflector {
    @Override
    public void setField(final Object obj, final String property, final Object target) {
        // srcDataType and dataTime are unboxed with longValue before they reach their setters. For
        // these two, a null target throws NullPointerException and a non-Long throws
        // ClassCastException. packageName and cellPhoneNumber must be Strings.
        if ("packageName".equals(property)) {
            ((MidCellPhoneNumberBean) obj).setPackageName((String) target);
        } else if ("cellPhoneNumber".equals(property)) {
            ((MidCellPhoneNumberBean) obj).setCellPhoneNumber((String) target);
        } else if ("srcDataType".equals(property)) {
            ((MidCellPhoneNumberBean) obj).setSrcDataType(((Long) target).longValue());
        } else if ("dataTime".equals(property)) {
            ((MidCellPhoneNumberBean) obj).setDataTime(((Long) target).longValue());
        } else if ("timestamp".equals(property)) {
            ((MidCellPhoneNumberBean) obj).setTimestamp((Long) target);
        } else if ("dataType".equals(property)) {
            ((MidCellPhoneNumberBean) obj).setDataType((Long) target);
        } else if ("id".equals(property)) {
            ((MidCellPhoneNumberBean) obj).setId((Long) target);
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String property) {
        if ("packageName".equals(property)) {
            return String.class;
        } else if ("cellPhoneNumber".equals(property)) {
            return String.class;
        } else if ("srcDataType".equals(property)) {
            // srcDataType and dataTime report primitive long, matching the unboxing in setField.
            // timestamp, dataType and id report Long and are passed through as objects.
            return long.class;
        } else if ("dataTime".equals(property)) {
            return long.class;
        } else if ("timestamp".equals(property)) {
            return Long.class;
        } else if ("dataType".equals(property)) {
            return Long.class;
        } else if ("id".equals(property)) {
            return Long.class;
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object getField(final Object obj, final String property) {
        if ("packageName".equals(property)) {
            return ((MidCellPhoneNumberBean) obj).getPackageName();
        } else if ("cellPhoneNumber".equals(property)) {
            return ((MidCellPhoneNumberBean) obj).getCellPhoneNumber();
        } else if ("srcDataType".equals(property)) {
            return ((MidCellPhoneNumberBean) obj).getSrcDataType();
        } else if ("dataTime".equals(property)) {
            return ((MidCellPhoneNumberBean) obj).getDataTime();
        } else if ("timestamp".equals(property)) {
            return ((MidCellPhoneNumberBean) obj).getTimestamp();
        } else if ("dataType".equals(property)) {
            return ((MidCellPhoneNumberBean) obj).getDataType();
        } else if ("id".equals(property)) {
            return ((MidCellPhoneNumberBean) obj).getId();
        } else {
            // The same message is thrown here as in setField and loadClass, so a misspelled name
            // fails the same way on read, write and type lookup.
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new MidCellPhoneNumberBean();
    }
}
