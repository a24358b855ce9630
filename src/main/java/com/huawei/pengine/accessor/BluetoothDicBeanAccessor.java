/*
 * Implements Reflector for BluetoothDicBean, mapping the five property names id, timestamp,
 * dataType, upPkgName and bluetoothName to the bean's getters and setters and to a reported type.
 * setField, getField and loadClass accept the same names in the same order and throw UtilException
 * for any other. newInstance gives a fresh bean for callers to fill through setField.
 */
package com.huawei.pengine.accessor;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.common.bean.BluetoothDicBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Static reflector giving access to the declared properties of
 * {@link BluetoothDicBean} by property name.
 *
 */
public final class BluetoothDicBeanAccessor implements Reflector {
    
    /**
     * Casts id, timestamp and dataType to Long and the two text properties to String, so a
     * dataType given as an Integer throws ClassCastException. An unknown name throws UtilException
     * before obj is cast.
     */
    @Override
    public void setField(Object obj, String name, Object value) {
        if ("id".equals(name)) {
        	((BluetoothDicBean) obj).setId((Long) value);
        } else if ("timestamp".equals(name)) {
            ((BluetoothDicBean) obj).setTimestamp((Long) value);
        } else if ("dataType".equals(name)) {
            ((BluetoothDicBean) obj).setDataType((Long) value);
        } else if ("upPkgName".equals(name)) {
            ((BluetoothDicBean) obj).setUpPkgName((String) value);
        } else if ("bluetoothName".equals(name)) {
            ((BluetoothDicBean) obj).setBluetoothName((String) value);
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
        
    }
    
    @Override
    public Class loadClass(String name) {
        if ("id".equals(name)) {
            return Long.class;
        } else if ("timestamp".equals(name)) {
            return Long.class;
        } else if ("dataType".equals(name)) {
            // dataType is reported as the primitive long.class, while id and timestamp are
            // reported as boxed Long.class.
            return long.class;
        } else if ("upPkgName".equals(name)) {
            return String.class;
        } else if ("bluetoothName".equals(name)) {
            return String.class;
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }
    
    @Override
    public Object getField(Object obj, String name) {
        if ("id".equals(name)) {
            return ((BluetoothDicBean) obj).getId();
        } else if ("timestamp".equals(name)) {
            return ((BluetoothDicBean) obj).getTimestamp();
        } else if ("dataType".equals(name)) {
            return ((BluetoothDicBean) obj).getDataType();
        } else if ("upPkgName".equals(name)) {
            return ((BluetoothDicBean) obj).getUpPkgName();
        } else if ("bluetoothName".equals(name)) {
            return ((BluetoothDicBean) obj).getBluetoothName();
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }
    
    @Override
    public Object newInstance() {
        return new BluetoothDicBean();
    }
    
}
