/*
 * Exposes the ten properties of a CellClusterBean to string-keyed access through the Reflector
 * interface. setField writes one property, getField reads one, loadClass reports its type, and
 * newInstance makes an empty bean to fill. Each keyed method compares the key with the ten names
 * one by one, so a key such as "id" is tested ten times before it matches. A key outside the set,
 * including null, raises UtilException. Nothing is stored between calls.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.preanalyze.CellClusterBean;
import com.huawei.pengine.util2.UtilException;

/**
 * CellClusterBean的property操作类
 *
 */
public final class CellClusterAccessor implements Reflector {
    @Override
    public void setField(final Object bean, final String key, final Object value) {
        // Values are cast straight to the boxed type. lac, mnc, mcc and cellId take Strings, so a
        // numeric code passed as an Integer fails with ClassCastException.
        if ("cellId".equals(key)) {
            ((CellClusterBean) bean).setCellId((String) value);
        } else if ("lac".equals(key)) {
            ((CellClusterBean) bean).setLac((String) value);
        } else if ("mnc".equals(key)) {
            ((CellClusterBean) bean).setMnc((String) value);
        } else if ("mcc".equals(key)) {
            ((CellClusterBean) bean).setMcc((String) value);
        } else if ("clusterId".equals(key)) {
            ((CellClusterBean) bean).setClusterId((String) value);
        } else if ("score".equals(key)) {
            ((CellClusterBean) bean).setScore((Double) value);
        } else if ("timeDuration".equals(key)) {
            ((CellClusterBean) bean).setTimeDuration((Long) value);
        } else if ("timestamp".equals(key)) {
            ((CellClusterBean) bean).setTimestamp((Long) value);
        } else if ("dataType".equals(key)) {
            ((CellClusterBean) bean).setDataType((Long) value);
        } else if ("id".equals(key)) {
            ((CellClusterBean) bean).setId((Long) value);
        } else {
            throw new UtilException("property " + key + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String key) {
        if ("cellId".equals(key)) {
            return String.class;
        } else if ("lac".equals(key)) {
            return String.class;
        } else if ("mnc".equals(key)) {
            return String.class;
        } else if ("mcc".equals(key)) {
            return String.class;
        } else if ("clusterId".equals(key)) {
            return String.class;
        } else if ("score".equals(key)) {
            // score reports primitive double and timeDuration reports primitive long, while
            // timestamp, dataType and id report the Long wrapper class. setField still expects a
            // boxed Long for both timeDuration and timestamp.
            return Double.TYPE;
        } else if ("timeDuration".equals(key)) {
            return Long.TYPE;
        } else if ("timestamp".equals(key)) {
            return Long.class;
        } else if ("dataType".equals(key)) {
            return Long.class;
        } else if ("id".equals(key)) {
            return Long.class;
        } else {
            throw new UtilException("property " + key + " does not exist");
        }
    }

    @Override
    public Object getField(final Object bean, final String key) {
        // ret is assigned on every branch that does not throw, which the compiler requires before
        // the single return below.
        Object ret;
        if ("cellId".equals(key)) {
            ret = ((CellClusterBean) bean).getCellId();
        } else if ("lac".equals(key)) {
            ret = ((CellClusterBean) bean).getLac();
        } else if ("mnc".equals(key)) {
            ret = ((CellClusterBean) bean).getMnc();
        } else if ("mcc".equals(key)) {
            ret = ((CellClusterBean) bean).getMcc();
        } else if ("clusterId".equals(key)) {
            ret = ((CellClusterBean) bean).getClusterId();
        } else if ("score".equals(key)) {
            ret = ((CellClusterBean) bean).getScore();
        } else if ("timeDuration".equals(key)) {
            ret = ((CellClusterBean) bean).getTimeDuration();
        } else if ("timestamp".equals(key)) {
            ret = ((CellClusterBean) bean).getTimestamp();
        } else if ("dataType".equals(key)) {
            ret = ((CellClusterBean) bean).getDataType();
        } else if ("id".equals(key)) {
            ret = ((CellClusterBean) bean).getId();
        } else {
            throw new UtilException("property " + key + " does not exist");
        }
        return ret;
    }

    @Override
    public Object newInstance() {
        // Each call builds a separate bean, and its properties start as the bean's own constructor
        // leaves them.
        return new CellClusterBean();
    }
}
