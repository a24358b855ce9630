/*
 * Maps the three property names timestamp, dataType and id onto the typed getters and setters of a
 * DeepSleepEventBean, and creates empty instances of it. All three are Long, and setField,
 * loadClass and getField throw UtilException for any other name.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.cap.DeepSleepEventBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Property accessor for DeepSleepEventBean.
 */
public final class DeepSleepEventAccessor implements Reflector {
    /**
     * The value is cast to Long before the setter runs, so it must be a Long: 5L is accepted,
     * while an Integer 5 throws ClassCastException.
     */
    @Override
    public void setField(Object obj, String name, Object value) {
        if ("timestamp".equals(name)) {
            ((DeepSleepEventBean) obj).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(name)) {
            ((DeepSleepEventBean) obj).setDataType((Long) value);
            return;
        }
        if ("id".equals(name)) {
            ((DeepSleepEventBean) obj).setId((Long) value);
            return;
        }
        throw new UtilException("property " + name + " does not exist");
    }

    @Override
    public Class loadClass(String name) {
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
     * obj is cast only inside the matching branch, so an unknown name reports UtilException even
     * when obj is not a DeepSleepEventBean.
     */
    @Override
    public Object getField(Object obj, String name) {
        if ("timestamp".equals(name)) {
            return ((DeepSleepEventBean) obj).getTimestamp();
        }
        if ("dataType".equals(name)) {
            return ((DeepSleepEventBean) obj).getDataType();
        }
        if ("id".equals(name)) {
            return ((DeepSleepEventBean) obj).getId();
        }
        throw new UtilException("property " + name + " does not exist");
    }

    @Override
    public Object newInstance() {
        return new DeepSleepEventBean();
    }
}
