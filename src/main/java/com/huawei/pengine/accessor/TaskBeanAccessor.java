/*
 * Implements Reflector for JobInstance over nine names: id, status, type, result, tasks,
 * resultDesc, createTime, analyzeTime and lastModifyTime. Each name maps to one getter and setter
 * pair and one reported type. setField, getField and loadClass repeat the same name order and
 * raise UtilException for any other name, and newInstance supplies a new JobInstance for setField
 * to fill.
 */
package com.huawei.pengine.accessor;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.analyze.JobInstance;
import com.huawei.pengine.util2.UtilException;

/**
 * Static reflector giving access to the declared properties of
 * {@link JobInstance} by property name.
 *
 */
public final class TaskBeanAccessor implements Reflector {

    /**
     * Casts id and the three time values to Long and the other five values to String, so a time
     * passed as an Integer throws ClassCastException. The name status is routed to setStatusText,
     * not to a setter named status, and getField reads it back through getStatusText, so those two
     * branches must change together.
     */
    @Override
    public void setField(Object obj, String name, Object value) {
        if ("id".equals(name)) {
            ((JobInstance) obj).setId((Long) value);
        } else if ("status".equals(name)) {
            ((JobInstance) obj).setStatusText((String) value);
        } else if ("type".equals(name)) {
            ((JobInstance) obj).setType((String) value);
        } else if ("result".equals(name)) {
            ((JobInstance) obj).setResult((String) value);
        } else if ("tasks".equals(name)) {
            ((JobInstance) obj).setTasks((String) value);
        } else if ("resultDesc".equals(name)) {
            ((JobInstance) obj).setResultDesc((String) value);
        } else if ("createTime".equals(name)) {
            ((JobInstance) obj).setCreateTime((Long) value);
        } else if ("analyzeTime".equals(name)) {
            ((JobInstance) obj).setAnalyzeTime((Long) value);
        } else if ("lastModifyTime".equals(name)) {
            ((JobInstance) obj).setLastModifyTime((Long) value);
        } else {
            throw new UtilException("property " + name + " does not exist");
        }

    }

    @Override
    public Class loadClass(String name) {
        // The three time properties report the primitive long.class, while id reports the boxed
        // Long.class. Every text property, status included, reports String.class.
        if ("id".equals(name)) {
            return Long.class;
        } else if ("status".equals(name)) {
            return String.class;
        } else if ("type".equals(name)) {
            return String.class;
        } else if ("result".equals(name)) {
            return String.class;
        } else if ("tasks".equals(name)) {
            return String.class;
        } else if ("resultDesc".equals(name)) {
            return String.class;
        } else if ("createTime".equals(name)) {
            return long.class;
        } else if ("analyzeTime".equals(name)) {
            return long.class;
        } else if ("lastModifyTime".equals(name)) {
            return long.class;
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    /**
     * Returns status through getStatusText, typed as Object like every other result. An unknown
     * name throws before obj is cast, so a wrong obj type only surfaces as a ClassCastException
     * for known names.
     */
    @Override
    public Object getField(Object obj, String name) {
        if ("id".equals(name)) {
            return ((JobInstance) obj).getId();
        } else if ("status".equals(name)) {
            return ((JobInstance) obj).getStatusText();
        } else if ("type".equals(name)) {
            return ((JobInstance) obj).getType();
        } else if ("result".equals(name)) {
            return ((JobInstance) obj).getResult();
        } else if ("tasks".equals(name)) {
            return ((JobInstance) obj).getTasks();
        } else if ("resultDesc".equals(name)) {
            return ((JobInstance) obj).getResultDesc();
        } else if ("createTime".equals(name)) {
            return ((JobInstance) obj).getCreateTime();
        } else if ("analyzeTime".equals(name)) {
            return ((JobInstance) obj).getAnalyzeTime();
        } else if ("lastModifyTime".equals(name)) {
            return ((JobInstance) obj).getLastModifyTime();
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new JobInstance();
    }

}
