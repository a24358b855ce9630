/*
 * Maps ten property names onto the typed getters and setters of a MotionStateLogsBean, and creates
 * empty instances of it. The time and duration fields are Longs, state is an Integer, and status
 * and edgeStatus are Strings. setField, loadClass and getField share one name list in one order,
 * and any other name throws UtilException. Because loadClass reports primitives for several
 * fields, a caller must use the boxed form of those types when writing through setField.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.preanalyze.MotionStateLogsBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Property accessor for MotionStateLogsBean.
 */
public final class MotionStateLogsAccessor implements Reflector {
    /**
     * Each branch casts the value to the boxed type its setter takes, so enterTime, exitTime,
     * duration and edgeTime need a Long and state needs an Integer. Passing an Integer 30 for
     * duration throws ClassCastException, while 30L is accepted.
     */
    @Override
    public void setField(Object obj, String name, Object value) {
        if ("enterTime".equals(name)) {
            ((MotionStateLogsBean) obj).setEnterTime((Long) value);
            return;
        }
        if ("exitTime".equals(name)) {
            ((MotionStateLogsBean) obj).setExitTime((Long) value);
            return;
        }
        if ("duration".equals(name)) {
            ((MotionStateLogsBean) obj).setDuration((Long) value);
            return;
        }
        if ("status".equals(name)) {
            ((MotionStateLogsBean) obj).setStatus((String) value);
            return;
        }
        // state is the only Integer property here; a Long value such as 2L throws
        // ClassCastException, while 2 is accepted.
        if ("state".equals(name)) {
            ((MotionStateLogsBean) obj).setState((Integer) value);
            return;
        }
        if ("edgeStatus".equals(name)) {
            ((MotionStateLogsBean) obj).setEdgeStatus((String) value);
            return;
        }
        if ("edgeTime".equals(name)) {
            ((MotionStateLogsBean) obj).setEdgeTime((Long) value);
            return;
        }
        if ("timestamp".equals(name)) {
            ((MotionStateLogsBean) obj).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(name)) {
            ((MotionStateLogsBean) obj).setDataType((Long) value);
            return;
        }
        if ("id".equals(name)) {
            ((MotionStateLogsBean) obj).setId((Long) value);
            return;
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * enterTime, exitTime, duration and edgeTime report primitive long and state reports primitive
     * int, but timestamp, dataType and id report boxed Long. The class returned is therefore not
     * always the one setField casts to, so a caller must box primitives before calling setField.
     */
    @Override
    public Class loadClass(String name) {
        if ("enterTime".equals(name)) {
            return long.class;
        }
        if ("exitTime".equals(name)) {
            return long.class;
        }
        if ("duration".equals(name)) {
            return long.class;
        }
        if ("status".equals(name)) {
            return String.class;
        }
        if ("state".equals(name)) {
            return int.class;
        }
        if ("edgeStatus".equals(name)) {
            return String.class;
        }
        if ("edgeTime".equals(name)) {
            return long.class;
        }
        if ("timestamp".equals(name)) {
            return Long.class;
        }
        if ("dataType".equals(name)) {
            return Long.class;
        }
        if ("id".equals(name)) {
            return Long.class;
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * The getter result is returned as Object, so a primitive value from the bean reaches the
     * caller in its wrapper type.
     */
    @Override
    public Object getField(Object obj, String name) {
        if ("enterTime".equals(name)) {
            return ((MotionStateLogsBean) obj).getEnterTime();
        }
        if ("exitTime".equals(name)) {
            return ((MotionStateLogsBean) obj).getExitTime();
        }
        if ("duration".equals(name)) {
            return ((MotionStateLogsBean) obj).getDuration();
        }
        if ("status".equals(name)) {
            return ((MotionStateLogsBean) obj).getStatus();
        }
        if ("state".equals(name)) {
            return ((MotionStateLogsBean) obj).getState();
        }
        if ("edgeStatus".equals(name)) {
            return ((MotionStateLogsBean) obj).getEdgeStatus();
        }
        if ("edgeTime".equals(name)) {
            return ((MotionStateLogsBean) obj).getEdgeTime();
        }
        if ("timestamp".equals(name)) {
            return ((MotionStateLogsBean) obj).getTimestamp();
        }
        if ("dataType".equals(name)) {
            return ((MotionStateLogsBean) obj).getDataType();
        }
        if ("id".equals(name)) {
            return ((MotionStateLogsBean) obj).getId();
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * Returns a fresh bean each call, with none of its fields set through this accessor.
     */
    @Override
    public Object newInstance() {
        return new MotionStateLogsBean();
    }
}
