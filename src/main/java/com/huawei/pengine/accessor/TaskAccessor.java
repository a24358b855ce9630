/*
 * Translates property names into calls on a TaskInstance. Generic code can create a task record
 * with newInstance, populate it through setField, read it through getField, and learn each
 * property's type from loadClass. The nine names taskId, jobId, taskName, status, result,
 * resultDesc, createTime, lastModifyTime and attrs are the only ones all three name-based methods
 * accept. Each name is tested in turn with exact String.equals, and a miss throws UtilException.
 * Adding a property means adding a branch to all three methods; otherwise a name could be writable
 * but not readable or typed.
 */
package com.huawei.pengine.accessor;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.analyze.TaskInstance;
import com.huawei.pengine.util2.UtilException;

/**
 * The reflector of TaskInstance.
 *
 */
public final class TaskAccessor implements Reflector {
    /**
     * Numeric properties taskId, jobId, createTime and lastModifyTime are cast to Long, and text
     * properties to String. An Integer passed for a time, for example, fails with
     * ClassCastException rather than being widened.
     */
    @Override
    public void setField(Object obj, String property, Object value) {
        if ("taskId".equals(property)) {
            ((TaskInstance) obj).setTaskId((Long) value);
            return;
        }
        if ("jobId".equals(property)) {
            ((TaskInstance) obj).setJobId((Long) value);
            return;
        }
        if ("taskName".equals(property)) {
            ((TaskInstance) obj).setTaskName((String) value);
            return;
        }
        if ("status".equals(property)) {
            ((TaskInstance) obj).setStatus((String) value);
            return;
        }
        if ("result".equals(property)) {
            ((TaskInstance) obj).setResult((String) value);
            return;
        }
        if ("resultDesc".equals(property)) {
            ((TaskInstance) obj).setResultDesc((String) value);
            return;
        }
        if ("createTime".equals(property)) {
            ((TaskInstance) obj).setCreateTime((Long) value);
            return;
        }
        if ("lastModifyTime".equals(property)) {
            ((TaskInstance) obj).setLastModifyTime((Long) value);
            return;
        }
        if ("attrs".equals(property)) {
            ((TaskInstance) obj).setAttrs((String) value);
            return;
        }
        throw new UtilException("property " + property + " does not exist");
    }

    @Override
    public Class loadClass(String property) {
        if ("taskId".equals(property)) {
            // taskId alone among the numeric properties is reported as the wrapper Long. jobId,
            // createTime and lastModifyTime are reported as primitive long, though setField
            // expects a boxed Long for all four.
            return Long.class;
        }
        if ("jobId".equals(property)) {
            return long.class;
        }
        if ("taskName".equals(property)) {
            return String.class;
        }
        if ("status".equals(property)) {
            return String.class;
        }
        if ("result".equals(property)) {
            return String.class;
        }
        if ("resultDesc".equals(property)) {
            return String.class;
        }
        if ("createTime".equals(property)) {
            return long.class;
        }
        if ("lastModifyTime".equals(property)) {
            return long.class;
        }
        if ("attrs".equals(property)) {
            return String.class;
        }
        throw new UtilException("property " + property + " does not exist");
    }

    /**
     * Results come straight from the getters, with primitives autoboxed. This method itself does
     * no conversion.
     */
    @Override
    public Object getField(Object obj, String property) {
        if ("taskId".equals(property)) {
            return ((TaskInstance) obj).getTaskId();
        }
        if ("jobId".equals(property)) {
            return ((TaskInstance) obj).getJobId();
        }
        if ("taskName".equals(property)) {
            return ((TaskInstance) obj).getTaskName();
        }
        if ("status".equals(property)) {
            return ((TaskInstance) obj).getStatus();
        }
        if ("result".equals(property)) {
            return ((TaskInstance) obj).getResult();
        }
        if ("resultDesc".equals(property)) {
            return ((TaskInstance) obj).getResultDesc();
        }
        if ("createTime".equals(property)) {
            return ((TaskInstance) obj).getCreateTime();
        }
        if ("lastModifyTime".equals(property)) {
            return ((TaskInstance) obj).getLastModifyTime();
        }
        if ("attrs".equals(property)) {
            return ((TaskInstance) obj).getAttrs();
        }
        throw new UtilException("property " + property + " does not exist");
    }

    @Override
    public Object newInstance() {
        // Returns a fresh TaskInstance on each call.
        return new TaskInstance();
    }
}
