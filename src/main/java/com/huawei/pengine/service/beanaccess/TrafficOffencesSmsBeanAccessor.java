/*
 * Provides name-based access to TrafficOffencesSmsBean for code working through the Reflector
 * interface. newInstance creates the bean, setField and getField route a property name to the
 * matching setter or getter, and loadClass reports its type. The same five names are checked in
 * the same order in each method, and any other name throws UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.TrafficOffencesSmsBean;

public final class TrafficOffencesSmsBeanAccessor implements Reflector {
    /**
     * packageName and numberPlate take a String and the other three a Long; values are cast, not
     * converted.
     */
    @Override
    public void setField(Object obj, String propName, Object value) {
        // A null propName matches no literal here and ends in the UtilException, not a
        // NullPointerException.
        if ("packageName".equals(propName)) {
            ((TrafficOffencesSmsBean) obj).setPackageName((String) value);
        } else if ("numberPlate".equals(propName)) {
            ((TrafficOffencesSmsBean) obj).setNumberPlate((String) value);
        } else if ("timestamp".equals(propName)) {
            ((TrafficOffencesSmsBean) obj).setTimestamp((Long)value);
        } else if ("dataType".equals(propName)) {
            ((TrafficOffencesSmsBean) obj).setDataType((Long)value);
        } else if ("id".equals(propName)) {
            ((TrafficOffencesSmsBean) obj).setId((Long)value);
        } else {
            throw new UtilException("property " + propName + " does not exist");
        }
    }

    /**
     * String.class for the two text properties and Long.class for timestamp, dataType and id.
     */
    @Override
    public Class loadClass(String propName) {
        if ("packageName".equals(propName)) {
            return String.class;
        } else if ("numberPlate".equals(propName)) {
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

    @Override
    public Object getField(Object obj, String propName) {
        if ("packageName".equals(propName)) {
            return ((TrafficOffencesSmsBean) obj).getPackageName();
        } else if ("numberPlate".equals(propName)) {
            return ((TrafficOffencesSmsBean) obj).getNumberPlate();
        } else if ("timestamp".equals(propName)) {
            return ((TrafficOffencesSmsBean) obj).getTimestamp();
        } else if ("dataType".equals(propName)) {
            return ((TrafficOffencesSmsBean) obj).getDataType();
        } else if ("id".equals(propName)) {
            return ((TrafficOffencesSmsBean) obj).getId();
        } else {
            throw new UtilException("property " + propName + " does not exist");
        }
    }

    /**
     * Returns a new bean of the type setField and getField expect as obj.
     */
    @Override
    public Object newInstance() {
        return new TrafficOffencesSmsBean();
    }
}
