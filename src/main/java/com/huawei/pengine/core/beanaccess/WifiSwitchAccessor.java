/*
 * Exposes WifiSwitchBean's ssid, bssid, timestamp, dataType and id by name: setField writes
 * through the bean's setters, getField reads through its getters, loadClass gives each value class
 * and newInstance creates the bean to be filled.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.cap.WifiSwitchBean;
import com.huawei.pengine.util2.UtilException;

public final class WifiSwitchAccessor implements Reflector {
    @Override
    public void setField(Object target, String name, Object fieldValue) {
        // ssid and bssid are cast to String and the other three to Long, so a numeric id must
        // arrive as a Long; a null value passes the cast and is handed to the setter as it is.
        if ("ssid".equals(name)) {
            ((WifiSwitchBean) target).setSsid((String) fieldValue);
        } else if ("bssid".equals(name)) {
            ((WifiSwitchBean) target).setBssid((String) fieldValue);
        } else if ("timestamp".equals(name)) {
            ((WifiSwitchBean) target).setTimestamp((Long) fieldValue);
        } else if ("dataType".equals(name)) {
            ((WifiSwitchBean) target).setDataType((Long) fieldValue);
        } else if ("id".equals(name)) {
            ((WifiSwitchBean) target).setId((Long) fieldValue);
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    @Override
    public Class loadClass(String name) {
        Class clazz;
        // The classes mirror setField's casts: loadClass("bssid") returns String.class,
        // loadClass("timestamp") returns Long.class, and a misspelt or differently cased name
        // throws UtilException.
        if ("ssid".equals(name)) {
            clazz = String.class;
        } else if ("bssid".equals(name)) {
            clazz = String.class;
        } else if ("timestamp".equals(name)) {
            clazz = Long.class;
        } else if ("dataType".equals(name)) {
            clazz = Long.class;
        } else if ("id".equals(name)) {
            clazz = Long.class;
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
        return clazz;
    }

    @Override
    public Object getField(Object target, String name) {
        if ("ssid".equals(name)) {
            return ((WifiSwitchBean) target).getSsid();
        } else if ("bssid".equals(name)) {
            return ((WifiSwitchBean) target).getBssid();
        } else if ("timestamp".equals(name)) {
            return ((WifiSwitchBean) target).getTimestamp();
        } else if ("dataType".equals(name)) {
            return ((WifiSwitchBean) target).getDataType();
        } else if ("id".equals(name)) {
            return ((WifiSwitchBean) target).getId();
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new WifiSwitchBean();
    }
}
