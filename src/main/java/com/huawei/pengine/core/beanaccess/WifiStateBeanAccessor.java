/*
 * Lets generic code build a WifiStateBean and read or write its eight properties by name. Five are
 * String fields (ssid, bssid, name, ip and mac), and the other three are the shared timestamp,
 * dataType and id. newInstance supplies the bean, loadClass tells the caller which class each name
 * takes, setField casts the value to that class and calls the setter, and getField returns the
 * getter's result. All three lookups accept exactly these eight names and throw UtilException for
 * any other.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.WifiStateBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Reads and writes {@link WifiStateBean} properties by name.
 */
public final class WifiStateBeanAccessor implements Reflector {
    @Override
    public void setField(final Object target, final String property, final Object value) {
        // Names are matched exactly and case-sensitively against literals, so "SSID" or "Mac"
        // fail. A null value passes the cast and is handed to the setter as null.
        if ("ssid".equals(property)) {
            ((WifiStateBean) target).setSsid((String) value);
        } else if ("bssid".equals(property)) {
            ((WifiStateBean) target).setBssid((String) value);
        } else if ("name".equals(property)) {
            ((WifiStateBean) target).setName((String) value);
        } else if ("ip".equals(property)) {
            ((WifiStateBean) target).setIp((String) value);
        } else if ("mac".equals(property)) {
            ((WifiStateBean) target).setMac((String) value);
        } else if ("timestamp".equals(property)) {
            ((WifiStateBean) target).setTimestamp((Long) value);
        } else if ("dataType".equals(property)) {
            ((WifiStateBean) target).setDataType((Long) value);
        } else if ("id".equals(property)) {
            ((WifiStateBean) target).setId((Long) value);
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String property) {
        // The five text properties report java.lang.String and the last three report
        // java.lang.Long, the same classes setField casts to. A caller that converts raw input to
        // the reported class can therefore pass it straight to setField.
        if ("ssid".equals(property)) {
            return java.lang.String.class;
        } else if ("bssid".equals(property)) {
            return java.lang.String.class;
        } else if ("name".equals(property)) {
            return java.lang.String.class;
        } else if ("ip".equals(property)) {
            return java.lang.String.class;
        } else if ("mac".equals(property)) {
            return java.lang.String.class;
        } else if ("timestamp".equals(property)) {
            return java.lang.Long.class;
        } else if ("dataType".equals(property)) {
            return java.lang.Long.class;
        } else if ("id".equals(property)) {
            return java.lang.Long.class;
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object getField(final Object target, final String property) {
        // Lookup walks the names in declaration order, so id costs eight comparisons. An unknown
        // name costs all eight before the UtilException.
        if ("ssid".equals(property)) {
            return ((WifiStateBean) target).getSsid();
        } else if ("bssid".equals(property)) {
            return ((WifiStateBean) target).getBssid();
        } else if ("name".equals(property)) {
            return ((WifiStateBean) target).getName();
        } else if ("ip".equals(property)) {
            return ((WifiStateBean) target).getIp();
        } else if ("mac".equals(property)) {
            return ((WifiStateBean) target).getMac();
        } else if ("timestamp".equals(property)) {
            return ((WifiStateBean) target).getTimestamp();
        } else if ("dataType".equals(property)) {
            return ((WifiStateBean) target).getDataType();
        } else if ("id".equals(property)) {
            return ((WifiStateBean) target).getId();
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new WifiStateBean();
    }

}
