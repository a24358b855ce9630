/*
 * Maps five property names onto the typed getters and setters of a MotionStateBean, and creates
 * empty instances of it. status and enterOrExit are Strings, and timestamp, dataType and id are
 * Longs. All three lookup methods list the names in the same order, and any other name throws
 * UtilException.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.cap.MotionStateBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Property accessor for MotionStateBean.
 */
public final class MotionStateAccessor implements Reflector {
    /**
     * The value is cast to String for status and enterOrExit and to Long for the rest, so, for
     * example, a Long passed for status throws ClassCastException. A null name reaches the
     * exception with the message "property null does not exist".
     */
    @Override
    public void setField(Object obj, String name, Object value) {
        if ("status".equals(name)) {
            ((MotionStateBean) obj).setStatus((String) value);
            return;
        }
        if ("enterOrExit".equals(name)) {
            ((MotionStateBean) obj).setEnterOrExit((String) value);
            return;
        }
        if ("timestamp".equals(name)) {
            ((MotionStateBean) obj).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(name)) {
            ((MotionStateBean) obj).setDataType((Long) value);
            return;
        }
        if ("id".equals(name)) {
            ((MotionStateBean) obj).setId((Long) value);
            return;
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * The types returned here match the casts in setField for every name, so a value of the
     * reported class is accepted there.
     */
    @Override
    public Class loadClass(String name) {
        if ("status".equals(name)) {
            return String.class;
        }
        if ("enterOrExit".equals(name)) {
            return String.class;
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

    @Override
    public Object getField(Object obj, String name) {
        if ("status".equals(name)) {
            return ((MotionStateBean) obj).getStatus();
        }
        if ("enterOrExit".equals(name)) {
            return ((MotionStateBean) obj).getEnterOrExit();
        }
        if ("timestamp".equals(name)) {
            return ((MotionStateBean) obj).getTimestamp();
        }
        if ("dataType".equals(name)) {
            return ((MotionStateBean) obj).getDataType();
        }
        if ("id".equals(name)) {
            return ((MotionStateBean) obj).getId();
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * Creates an unfilled bean on each call.
     */
    @Override
    public Object newInstance() {
        return new MotionStateBean();
    }
}
