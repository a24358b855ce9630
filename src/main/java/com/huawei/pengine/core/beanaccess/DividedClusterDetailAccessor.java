/*
 * Maps five property names onto the typed getters and setters of a DividedClusterDetailBean, and
 * creates empty instances of it. clusterId and cellsInfo are Strings, and timestamp, dataType and
 * id are Longs. setField, loadClass and getField check the names in the same order and throw
 * UtilException for an unknown name.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.shorttermprofiling.DividedClusterDetailBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Property accessor for DividedClusterDetailBean.
 */
public final class DividedClusterDetailAccessor implements Reflector {
    /**
     * The first equals check that succeeds picks the setter, and the method returns at once so
     * later checks are skipped. cellsInfo is taken as a single String, with no parsing here. A
     * value of the wrong type throws ClassCastException from the cast.
     */
    @Override
    public void setField(Object obj, String name, Object value) {
        if ("clusterId".equals(name)) {
            ((DividedClusterDetailBean) obj).setClusterId((String) value);
            return;
        }
        if ("cellsInfo".equals(name)) {
            ((DividedClusterDetailBean) obj).setCellsInfo((String) value);
            return;
        }
        if ("timestamp".equals(name)) {
            ((DividedClusterDetailBean) obj).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(name)) {
            ((DividedClusterDetailBean) obj).setDataType((Long) value);
            return;
        }
        if ("id".equals(name)) {
            ((DividedClusterDetailBean) obj).setId((Long) value);
            return;
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * Only reports the type for a name; it needs no bean instance. An unknown name throws just as
     * in setField.
     */
    @Override
    public Class loadClass(String name) {
        if ("clusterId".equals(name)) {
            return String.class;
        }
        if ("cellsInfo".equals(name)) {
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

    /**
     * Returns whatever the getter returns, so an unset String property comes back as the bean
     * holds it.
     */
    @Override
    public Object getField(Object obj, String name) {
        if ("clusterId".equals(name)) {
            return ((DividedClusterDetailBean) obj).getClusterId();
        }
        if ("cellsInfo".equals(name)) {
            return ((DividedClusterDetailBean) obj).getCellsInfo();
        }
        if ("timestamp".equals(name)) {
            return ((DividedClusterDetailBean) obj).getTimestamp();
        }
        if ("dataType".equals(name)) {
            return ((DividedClusterDetailBean) obj).getDataType();
        }
        if ("id".equals(name)) {
            return ((DividedClusterDetailBean) obj).getId();
        }
        throw new UtilException("property " + name + " does not exist");
    }

    @Override
    public Object newInstance() {
        return new DividedClusterDetailBean();
    }
}
