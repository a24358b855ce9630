/*
 * Lets generic code build and read AppRoutineRecord objects by property name. setField and
 * getField dispatch the same ten names to the record's setters and getters, loadClass reports each
 * name's value class, and newInstance supplies the record to fill. Three external names differ
 * from the record's members: appType, activeType and appUid map to the first, second and third
 * column accessors.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.location.AppRoutineRecord;
import com.huawei.pengine.util2.UtilException;

public final class AppUsageRecordAccessor implements Reflector {
    @Override
    public void setField(Object target, String name, Object fieldValue) {
        // Values arrive as Object and are cast to the boxed type, so the caller must pass Long for
        // the time fields, Double for support and Integer for appUid even where loadClass reports
        // a primitive; for example an Integer 5 for appUid is accepted, while a Long 5L throws
        // ClassCastException.
        if ("id".equals(name)) {
            ((AppRoutineRecord) target).setId((Long) fieldValue);
        } else if ("timestamp".equals(name)) {
            ((AppRoutineRecord) target).setTimestamp((Long) fieldValue);
        } else if ("startTime".equals(name)) {
            ((AppRoutineRecord) target).setStartTime((Long) fieldValue);
        } else if ("endTime".equals(name)) {
            ((AppRoutineRecord) target).setEndTime((Long) fieldValue);
        } else if ("poi".equals(name)) {
            ((AppRoutineRecord) target).setPoi((String) fieldValue);
        } else if ("packageName".equals(name)) {
            ((AppRoutineRecord) target).setPackageName((String) fieldValue);
        } else if ("support".equals(name)) {
            ((AppRoutineRecord) target).setSupport((Double) fieldValue);
        } else if ("appType".equals(name)) {
            ((AppRoutineRecord) target).setFirstColumn((String) fieldValue);
        } else if ("activeType".equals(name)) {
            ((AppRoutineRecord) target).setSecondColumn((String) fieldValue);
        } else if ("appUid".equals(name)) {
            ((AppRoutineRecord) target).setThirdColumn((Integer) fieldValue);
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    @Override
    public Class loadClass(String name) {
        Class clazz;
        if ("id".equals(name)) {
            clazz = Long.class;
        } else if ("timestamp".equals(name)) {
            // Unlike id, which reports boxed Long, timestamp, startTime and endTime report
            // primitive long.class, and support and appUid report double.class and int.class; code
            // that converts values by this class must still box them before calling setField.
            clazz = long.class;
        } else if ("startTime".equals(name)) {
            clazz = long.class;
        } else if ("endTime".equals(name)) {
            clazz = long.class;
        } else if ("poi".equals(name)) {
            clazz = String.class;
        } else if ("packageName".equals(name)) {
            clazz = String.class;
        } else if ("support".equals(name)) {
            clazz = double.class;
        } else if ("appType".equals(name)) {
            clazz = String.class;
        } else if ("activeType".equals(name)) {
            clazz = String.class;
        } else if ("appUid".equals(name)) {
            clazz = int.class;
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
        return clazz;
    }

    @Override
    public Object getField(Object target, String name) {
        if ("id".equals(name)) {
            return ((AppRoutineRecord) target).getId();
        } else if ("timestamp".equals(name)) {
            return ((AppRoutineRecord) target).getTimestamp();
        } else if ("startTime".equals(name)) {
            return ((AppRoutineRecord) target).getStartTime();
        } else if ("endTime".equals(name)) {
            return ((AppRoutineRecord) target).getEndTime();
        } else if ("poi".equals(name)) {
            return ((AppRoutineRecord) target).getPoi();
        } else if ("packageName".equals(name)) {
            return ((AppRoutineRecord) target).getPackageName();
        } else if ("support".equals(name)) {
            return ((AppRoutineRecord) target).getSupport();
        } else if ("appType".equals(name)) {
            // The three column getters back the names appType, activeType and appUid, so
            // getField(record, "appType") returns getFirstColumn(); keep these pairs aligned
            // across setField, loadClass and getField when renaming either a property string or a
            // column method.
            return ((AppRoutineRecord) target).getFirstColumn();
        } else if ("activeType".equals(name)) {
            return ((AppRoutineRecord) target).getSecondColumn();
        } else if ("appUid".equals(name)) {
            return ((AppRoutineRecord) target).getThirdColumn();
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new AppRoutineRecord();
    }

}
