package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.shorttermprofiling.ClusterChangeHisBean;
import com.huawei.pengine.util2.UtilException;

public final class ClusterChangeHisBeanAccessor implements Reflector {

    @Override
    public void setField(Object bean, String field, Object value) {
        // The bean argument is cast inside each branch, so a bean of another class throws
        // ClassCastException only after a name has matched. An unknown name still gives a
        // UtilException first.
        if ("oriClusterId".equals(field)) {
            ((ClusterChangeHisBean) bean).setOriClusterId((String) value);
        } else if ("dividedClusterId".equals(field)) {
            ((ClusterChangeHisBean) bean).setDividedClusterId((String) value);
        } else if ("timestamp".equals(field)) {
            ((ClusterChangeHisBean) bean).setTimestamp((Long) value);
        } else if ("dataType".equals(field)) {
            ((ClusterChangeHisBean) bean).setDataType((Long) value);
        } else if ("id".equals(field)) {
            ((ClusterChangeHisBean) bean).setId((Long) value);
        } else {
            throw new UtilException("property " + field + " does not exist");
        }
    }

    // Declared type of the named property.
    @Override
    public Class loadClass(String field) {
        // Every class reported here is a reference type, String or Long, which matches the casts
        // made in setField.
        if ("oriClusterId".equals(field)) {
            return String.class;
        } else if ("dividedClusterId".equals(field)) {
            return String.class;
        } else if ("timestamp".equals(field)) {
            return Long.class;
        } else if ("dataType".equals(field)) {
            return Long.class;
        } else if ("id".equals(field)) {
            return Long.class;
        } else {
            throw new UtilException("property " + field + " does not exist");
        }
    }

    @Override
    public Object getField(Object bean, String field) {
        if ("oriClusterId".equals(field)) {
            return ((ClusterChangeHisBean) bean).getOriClusterId();
        } else if ("dividedClusterId".equals(field)) {
            return ((ClusterChangeHisBean) bean).getDividedClusterId();
        } else if ("timestamp".equals(field)) {
            return ((ClusterChangeHisBean) bean).getTimestamp();
        } else if ("dataType".equals(field)) {
            return ((ClusterChangeHisBean) bean).getDataType();
        } else if ("id".equals(field)) {
            return ((ClusterChangeHisBean) bean).getId();
        }
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Object newInstance() {
        return new ClusterChangeHisBean();
    }
}
