/*
 * Lets generic code create MotionStateBean objects and access their status, a String, and
 * timestamp, dataType and id, each a Long, by property name. All three lookup methods use the same
 * exact, case-sensitive equals chain and throw UtilException for any other name.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.MotionStateBean;

public final class MotionStateAccessor implements Reflector {

    /**
     * For example, setField(bean, "status", "x") calls setStatus("x"). A value of another class,
     * or an object that is not a MotionStateBean, fails with ClassCastException before the setter
     * runs.
     */
    @Override
    public void setField(Object object, String fieldName, Object value) {
        if ("status".equals(fieldName)) {
            ((MotionStateBean) object).setStatus((String) value);
        } else if ("timestamp".equals(fieldName)) {
            ((MotionStateBean) object).setTimestamp((Long) value);
        } else if ("dataType".equals(fieldName)) {
            ((MotionStateBean) object).setDataType((Long) value);
        } else if ("id".equals(fieldName)) {
            ((MotionStateBean) object).setId((Long) value);
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    // Returns the declared type of the named property.
    @Override
    public Class loadClass(String fieldName) {
        if ("status".equals(fieldName)) {
            return String.class;
        } else if ("timestamp".equals(fieldName)) {
            return Long.class;
        } else if ("dataType".equals(fieldName)) {
            return Long.class;
        } else if ("id".equals(fieldName)) {
            return Long.class;
        }
        // A null or misspelled name, such as "state", ends here rather than returning null.
        throw new UtilException("property " + fieldName + " does not exist");
    }

    @Override
    public Object getField(Object object, String fieldName) {
        if ("status".equals(fieldName)) {
            return ((MotionStateBean) object).getStatus();
        } else if ("timestamp".equals(fieldName)) {
            return ((MotionStateBean) object).getTimestamp();
        } else if ("dataType".equals(fieldName)) {
            return ((MotionStateBean) object).getDataType();
        } else if ("id".equals(fieldName)) {
            return ((MotionStateBean) object).getId();
        }
        throw new UtilException("property " + fieldName + " does not exist");
    }

    /**
     * Returns a new bean on each call.
     */
    @Override
    public Object newInstance() {
        return new MotionStateBean();
    }

}
