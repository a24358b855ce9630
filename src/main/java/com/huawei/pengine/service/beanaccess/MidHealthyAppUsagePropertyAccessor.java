/*
 * Maps the six property names of a MidHealthyAppUsageBean onto its setters and getters by exact,
 * case-sensitive string comparison. loadClass reports each name's type, and newInstance builds
 * fresh beans to be filled through setField. Each of the three name-based methods throws
 * UtilException for a name outside the six, null included. Every numeric name is reported as
 * Long.class, which matches the Long casts in setField.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.shorttermprofiling.MidHealthyAppUsageBean;
import com.huawei.pengine.util2.UtilException;

public final class MidHealthyAppUsagePropertyAccessor implements Reflector {

    @Override
    public void setField(Object bean, String fieldName, Object fieldValue) {
        // dataTime, timestamp, dataType and id must arrive as Long; the boxed literal 7 is an
        // Integer and fails the cast with ClassCastException, while 7L works. pkgDetailsList is
        // set and read as one String, not as a collection. A bean of any other type fails the
        // first cast.
        if ("timeFrame".equals(fieldName)) {
            ((MidHealthyAppUsageBean)bean).setTimeFrame((String)fieldValue);
        }
        else if ("dataTime".equals(fieldName)) {
            ((MidHealthyAppUsageBean)bean).setDataTime((Long)fieldValue);
        }
        else if ("pkgDetailsList".equals(fieldName)) {
            ((MidHealthyAppUsageBean)bean).setPkgDetailsList((String)fieldValue);
        }
        else if ("timestamp".equals(fieldName)) {
            ((MidHealthyAppUsageBean)bean).setTimestamp((Long)fieldValue);
        }
        else if ("dataType".equals(fieldName)) {
            ((MidHealthyAppUsageBean)bean).setDataType((Long)fieldValue);
        }
        else if ("id".equals(fieldName)) {
            ((MidHealthyAppUsageBean)bean).setId((Long)fieldValue);
        }
        else {
            throw new UtilException("property " + fieldName  + " does not exist");
        }
    }

    @Override
    public Class loadClass(String fieldName) {
        if ("timeFrame".equals(fieldName)) {
            return String.class;
        }
        else if ("dataTime".equals(fieldName)) {
            // Long.class here agrees with the Long cast in setField, so a value converted to the
            // reported class is accepted by setField.
            return Long.class;
        }
        else if ("pkgDetailsList".equals(fieldName)) {
            return String.class;
        }
        else if ("timestamp".equals(fieldName)) {
            return Long.class;
        }
        else if ("dataType".equals(fieldName)) {
            return Long.class;
        }
        else if ("id".equals(fieldName)) {
            return Long.class;
        }
        else {
            throw new UtilException("property " + fieldName  + " does not exist");
        }
    }

    @Override
    public Object getField(Object bean, String fieldName) {
        if ("timeFrame".equals(fieldName)) {
            return ((MidHealthyAppUsageBean)bean).getTimeFrame();
        }
        else if ("dataTime".equals(fieldName)) {
            return ((MidHealthyAppUsageBean)bean).getDataTime();
        }
        else if ("pkgDetailsList".equals(fieldName)) {
            return ((MidHealthyAppUsageBean)bean).getPkgDetailsList();
        }
        else if ("timestamp".equals(fieldName)) {
            return ((MidHealthyAppUsageBean)bean).getTimestamp();
        }
        else if ("dataType".equals(fieldName)) {
            return ((MidHealthyAppUsageBean)bean).getDataType();
        }
        else if ("id".equals(fieldName)) {
            return ((MidHealthyAppUsageBean)bean).getId();
        }
        else {
            throw new UtilException("property " + fieldName  + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        // Returns a new, unfilled bean on every call.
        return new MidHealthyAppUsageBean();
    }

}
