/*
 * Lets Reflector-based code create a TopCameraModeBean and read or write its four properties by
 * name. topCameraMode is set from a String and timestamp, dataType and id from Long values; any
 * other name, null included, throws UtilException with the name in its message.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.TopCameraModeBean;

public final class TopCameraModeBeanAccessor implements Reflector {
    /**
     * Both obj and value are cast before the setter runs, so a wrong bean or value type throws
     * ClassCastException and leaves the bean untouched.
     */
    @Override
    public void setField(Object obj, String propName, Object value) {
        if ("topCameraMode".equals(propName)) {
            ((TopCameraModeBean) obj).setTopCameraMode((String) value);
        } else if ("timestamp".equals(propName)) {
            ((TopCameraModeBean) obj).setTimestamp((Long)value);
        } else if ("dataType".equals(propName)) {
            ((TopCameraModeBean) obj).setDataType((Long)value);
        } else if ("id".equals(propName)) {
            ((TopCameraModeBean) obj).setId((Long)value);
        } else {
            throw new UtilException("property " + propName + " does not exist");
        }
    }

    /**
     * Needs no bean instance; the answer depends only on the name.
     */
    @Override
    public Class loadClass(String propName) {
        if ("topCameraMode".equals(propName)) {
            return String.class;
        } else if ("timestamp".equals(propName)) {
            return Long.class;
        } else if ("dataType".equals(propName)) {
            return Long.class;
        } else if ("id".equals(propName)) {
            return Long.class;
        } else {
            throw new UtilException("property " + propName + " does not exist");
        }
    }

    /**
     * Returns the getter's result typed as Object; nothing is cached between calls.
     */
    @Override
    public Object getField(Object obj, String propName) {
        if ("topCameraMode".equals(propName)) {
            return ((TopCameraModeBean) obj).getTopCameraMode();
        } else if ("timestamp".equals(propName)) {
            return ((TopCameraModeBean) obj).getTimestamp();
        } else if ("dataType".equals(propName)) {
            return ((TopCameraModeBean) obj).getDataType();
        } else if ("id".equals(propName)) {
            return ((TopCameraModeBean) obj).getId();
        } else {
            throw new UtilException("property " + propName + " does not exist");
        }
    }

    /**
     * A new empty bean per call.
     */
    @Override
    public Object newInstance() {
        return new TopCameraModeBean();
    }
}
