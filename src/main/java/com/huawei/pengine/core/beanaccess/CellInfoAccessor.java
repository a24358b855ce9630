/*
 * Gives string-keyed read, write and type lookup for the seven properties of a CellInfoBean
 * through the Reflector interface. The three keyed methods share one ordered list of names and
 * throw UtilException when the key matches none. newInstance yields an empty bean for setField to
 * fill.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.cap.CellInfoBean;
import com.huawei.pengine.util2.UtilException;

/**
 * CellInfoBean的property操作类
 *
 */
public final class CellInfoAccessor implements Reflector {
    @Override
    public void setField(final Object bean, final String key, final Object value) {
        // cellId, mcc, mnc and lac are handled as Strings, so a caller must pass them as text. An
        // Integer mcc, for example, fails the cast with ClassCastException.
        if ("cellId".equals(key)) {
            ((CellInfoBean) bean).setCellId((String) value);
        } else if ("mcc".equals(key)) {
            ((CellInfoBean) bean).setMcc((String) value);
        } else if ("mnc".equals(key)) {
            ((CellInfoBean) bean).setMnc((String) value);
        } else if ("lac".equals(key)) {
            ((CellInfoBean) bean).setLac((String) value);
        } else if ("timestamp".equals(key)) {
            ((CellInfoBean) bean).setTimestamp((Long) value);
        } else if ("dataType".equals(key)) {
            ((CellInfoBean) bean).setDataType((Long) value);
        } else if ("id".equals(key)) {
            ((CellInfoBean) bean).setId((Long) value);
        } else {
            throw new UtilException("property " + key + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String key) {
        // Every type returned here is a reference type, either String or the Long wrapper, so no
        // key in this accessor maps to a primitive class.
        if ("cellId".equals(key)) {
            return String.class;
        } else if ("mcc".equals(key)) {
            return String.class;
        } else if ("mnc".equals(key)) {
            return String.class;
        } else if ("lac".equals(key)) {
            return String.class;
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
        // A null bean passes the cast but fails with NullPointerException when the getter is
        // called. A null key instead reaches the UtilException branch.
        Object ret;
        if ("cellId".equals(key)) {
            ret = ((CellInfoBean) bean).getCellId();
        } else if ("mcc".equals(key)) {
            ret = ((CellInfoBean) bean).getMcc();
        } else if ("mnc".equals(key)) {
            ret = ((CellInfoBean) bean).getMnc();
        } else if ("lac".equals(key)) {
            ret = ((CellInfoBean) bean).getLac();
        } else if ("timestamp".equals(key)) {
            ret = ((CellInfoBean) bean).getTimestamp();
        } else if ("dataType".equals(key)) {
            ret = ((CellInfoBean) bean).getDataType();
        } else if ("id".equals(key)) {
            ret = ((CellInfoBean) bean).getId();
        } else {
            throw new UtilException("property " + key + " does not exist");
        }
        return ret;
    }

    @Override
    public Object newInstance() {
        return new CellInfoBean();
    }
}
