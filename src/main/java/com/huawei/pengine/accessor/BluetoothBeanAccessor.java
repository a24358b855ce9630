/*
 * Implements Reflector for BluetoothBean with one chain of name comparisons per operation.
 * setField casts the value and calls the matching setter, getField calls the matching getter,
 * loadClass reports the property's type, and newInstance creates a bean. The same six names (mac,
 * name, type, timestamp, dataType and id) are accepted by each of the three lookups, and any other
 * name ends in a UtilException.
 */
package com.huawei.pengine.accessor;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.common.bean.BluetoothBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Static reflector giving access to the declared properties of
 * {@link BluetoothBean} by property name.
 *
 */
public final class BluetoothBeanAccessor implements Reflector {
    
    /**
     * The name is tested before obj is cast, so an unknown name fails with UtilException whatever
     * obj is. A known name with a value of the wrong boxed type, such as an Integer for timestamp,
     * fails with ClassCastException at the cast.
     */
    @Override
    public void setField(Object obj, String name, Object value) {
        if ("mac".equals(name)) {
            ((BluetoothBean) obj).setMac((String) value);
        } else if ("name".equals(name)) {
            ((BluetoothBean) obj).setName((String) value);
        } else if ("type".equals(name)) {
            ((BluetoothBean) obj).setType((Integer) value);
        } else if ("timestamp".equals(name)) {
            ((BluetoothBean) obj).setTimestamp((Long) value);
        } else if ("dataType".equals(name)) {
            ((BluetoothBean) obj).setDataType((Long) value);
        } else if ("id".equals(name)) {
            ((BluetoothBean) obj).setId((Long) value);
        } else {
            // A null name matches no branch, because each test calls equals on the literal, and is
            // reported as property null does not exist.
            throw new UtilException("property " + name + " does not exist");
        }
        
    }
    
    /**
     * Answers from the same name list as setField and getField. The type property reports the
     * primitive int.class, while timestamp, dataType and id report boxed Long.class and mac and
     * name report String.class.
     */
    @Override
    public Class loadClass(String name) {
        if ("mac".equals(name)) {
            return String.class;
        } else if ("name".equals(name)) {
            return String.class;
        } else if ("type".equals(name)) {
            return int.class;
        } else if ("timestamp".equals(name)) {
            return Long.class;
        } else if ("dataType".equals(name)) {
            return Long.class;
        } else if ("id".equals(name)) {
            return Long.class;
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }
    
    /**
     * Returns each getter's result typed as Object, so a primitive result is autoboxed. The cast
     * to BluetoothBean happens only after a name matches.
     */
    @Override
    public Object getField(Object obj, String name) {
        if ("mac".equals(name)) {
            return ((BluetoothBean) obj).getMac();
        } else if ("name".equals(name)) {
            return ((BluetoothBean) obj).getName();
        } else if ("type".equals(name)) {
            return ((BluetoothBean) obj).getType();
        } else if ("timestamp".equals(name)) {
            return ((BluetoothBean) obj).getTimestamp();
        } else if ("dataType".equals(name)) {
            return ((BluetoothBean) obj).getDataType();
        } else if ("id".equals(name)) {
            return ((BluetoothBean) obj).getId();
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }
    
    @Override
    public Object newInstance() {
        return new BluetoothBean();
    }
    
}
