/*
 * Implements Reflector for UpOnceTaskHistory over five names: hisId, taskName, version, taskType
 * and executeTime, each tied to one bean getter and setter. setField, getField and loadClass test
 * the names in the same order and throw UtilException for anything else. newInstance returns a new
 * bean for callers to populate.
 */
package com.huawei.pengine.accessor;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.analyze.UpOnceTaskHistory;
import com.huawei.pengine.util2.UtilException;

/**
 * Static reflector giving access to the declared properties of
 * {@link UpOnceTaskHistory} by property name.
 *
 */
public final class HistoryBeanAccessor implements Reflector {

    /**
     * Values are cast by name: hisId and executeTime to Long, version to Integer, and taskName and
     * taskType to String. An Integer given for executeTime, or a Long for version, therefore
     * throws ClassCastException before the setter runs.
     */
    @Override
    public void setField(Object obj, String name, Object value) {
        if ("hisId".equals(name)) {
            ((UpOnceTaskHistory) obj).setHisId((Long) value);
        } else if ("taskName".equals(name)) {
            ((UpOnceTaskHistory) obj).setTaskName((String) value);
        } else if ("version".equals(name)) {
            ((UpOnceTaskHistory) obj).setVersion((Integer) value);
        } else if ("taskType".equals(name)) {
            ((UpOnceTaskHistory) obj).setTaskType((String) value);
        } else if ("executeTime".equals(name)) {
            ((UpOnceTaskHistory) obj).setExecuteTime((Long) value);
        } else {
            throw new UtilException("property " + name + " does not exist");
        }

    }

    @Override
    public Class loadClass(String name) {
        if ("hisId".equals(name)) {
            return Long.class;
        } else if ("taskName".equals(name)) {
            return String.class;
        } else if ("version".equals(name)) {
            return Integer.class;
        } else if ("taskType".equals(name)) {
            return String.class;
        } else if ("executeTime".equals(name)) {
            // executeTime is reported as the primitive long.class, while hisId and version report
            // the boxed Long.class and Integer.class.
            return long.class;
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    @Override
    public Object getField(Object obj, String name) {
        if ("hisId".equals(name)) {
            return ((UpOnceTaskHistory) obj).getHisId();
        } else if ("taskName".equals(name)) {
            return ((UpOnceTaskHistory) obj).getTaskName();
        } else if ("version".equals(name)) {
            return ((UpOnceTaskHistory) obj).getVersion();
        } else if ("taskType".equals(name)) {
            return ((UpOnceTaskHistory) obj).getTaskType();
        } else if ("executeTime".equals(name)) {
            return ((UpOnceTaskHistory) obj).getExecuteTime();
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new UpOnceTaskHistory();
    }

}
