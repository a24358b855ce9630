/*
 * Maps property names of CarGpsLocationOriginBean to its typed setters and getters, so code using
 * the Reflector interface can create, fill and read the bean by name without Java reflection.
 * setField, getField and loadClass each run the same chain of exact, case-sensitive comparisons
 * over thirteen names and throw UtilException for any other name. newInstance supplies the empty
 * bean that setField and getField cast obj to. A new property must be added to all three chains,
 * or a name accepted by one method will be rejected by another.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.automotive.bean.cap.CarGpsLocationOriginBean;

public final class CarGpsLocationOriginBeanAccessor implements Reflector {
    /**
     * Casts obj to the bean and value to the boxed type the chosen setter takes, so a value of
     * another type, such as an Integer for longitude, throws ClassCastException instead of being
     * converted.
     */
    @Override
    public void setField(Object obj, String propName, Object value) {
        // The constant is the receiver of equals, so a null propName matches no branch and reaches
        // the UtilException below instead of throwing NullPointerException.
        if ("hwid".equals(propName)) {
            ((CarGpsLocationOriginBean) obj).setHwid((String) value);
        } else if ("longitude".equals(propName)) {
            ((CarGpsLocationOriginBean) obj).setLongitude((Double)value);
        } else if ("latitude".equals(propName)) {
            ((CarGpsLocationOriginBean) obj).setLatitude((Double)value);
        } else if ("city".equals(propName)) {
            ((CarGpsLocationOriginBean) obj).setCity((String) value);
        } else if ("locationType".equals(propName)) {
            ((CarGpsLocationOriginBean) obj).setLocationType((Integer) value);
        } else if ("coordinateSystem".equals(propName)) {
            ((CarGpsLocationOriginBean) obj).setCoordinateSystem((Integer) value);
        } else if ("accuracy".equals(propName)) {
            ((CarGpsLocationOriginBean) obj).setAccuracy((Float)value);
        } else if ("altitude".equals(propName)) {
            ((CarGpsLocationOriginBean) obj).setAltitude((Double)value);
        } else if ("bearing".equals(propName)) {
            ((CarGpsLocationOriginBean) obj).setBearing((Float)value);
        } else if ("speedAccuracyMetersPerSecond".equals(propName)) {
            ((CarGpsLocationOriginBean) obj).setSpeedAccuracyMetersPerSecond((Float)value);
        } else if ("timestamp".equals(propName)) {
            ((CarGpsLocationOriginBean) obj).setTimestamp((Long)value);
        } else if ("dataType".equals(propName)) {
            ((CarGpsLocationOriginBean) obj).setDataType((Long)value);
        } else if ("id".equals(propName)) {
            ((CarGpsLocationOriginBean) obj).setId((Long)value);
        } else {
            // Reached for any name outside the thirteen handled above, null included; the bean is
            // left unchanged.
            throw new UtilException("property " + propName + " does not exist");
        }
    }

    /**
     * Needs no bean instance. hwid and city give String.class, and the numeric properties before
     * timestamp give primitive classes (double, int or float).
     */
    @Override
    public Class loadClass(String propName) {
        if ("hwid".equals(propName)) {
            return String.class;
        } else if ("longitude".equals(propName)) {
            // Primitive double.class, while setField casts the value for this name to Double; the
            // two Class objects are not equal.
            return double.class;
        } else if ("latitude".equals(propName)) {
            return double.class;
        } else if ("city".equals(propName)) {
            return String.class;
        } else if ("locationType".equals(propName)) {
            return int.class;
        } else if ("coordinateSystem".equals(propName)) {
            return int.class;
        } else if ("accuracy".equals(propName)) {
            return float.class;
        } else if ("altitude".equals(propName)) {
            return double.class;
        } else if ("bearing".equals(propName)) {
            return float.class;
        } else if ("speedAccuracyMetersPerSecond".equals(propName)) {
            return float.class;
        } else if ("timestamp".equals(propName)) {
            // From here on the wrapper Long.class is returned, the same for timestamp, dataType
            // and id.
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
     * Returns the matching getter's result typed as Object, and any primitive result is autoboxed,
     * so latitude comes back as a Double for the caller to cast.
     */
    @Override
    public Object getField(Object obj, String propName) {
        if ("hwid".equals(propName)) {
            return ((CarGpsLocationOriginBean) obj).getHwid();
        } else if ("longitude".equals(propName)) {
            return ((CarGpsLocationOriginBean) obj).getLongitude();
        } else if ("latitude".equals(propName)) {
            return ((CarGpsLocationOriginBean) obj).getLatitude();
        } else if ("city".equals(propName)) {
            return ((CarGpsLocationOriginBean) obj).getCity();
        } else if ("locationType".equals(propName)) {
            return ((CarGpsLocationOriginBean) obj).getLocationType();
        } else if ("coordinateSystem".equals(propName)) {
            return ((CarGpsLocationOriginBean) obj).getCoordinateSystem();
        } else if ("accuracy".equals(propName)) {
            return ((CarGpsLocationOriginBean) obj).getAccuracy();
        } else if ("altitude".equals(propName)) {
            return ((CarGpsLocationOriginBean) obj).getAltitude();
        } else if ("bearing".equals(propName)) {
            return ((CarGpsLocationOriginBean) obj).getBearing();
        } else if ("speedAccuracyMetersPerSecond".equals(propName)) {
            return ((CarGpsLocationOriginBean) obj).getSpeedAccuracyMetersPerSecond();
        } else if ("timestamp".equals(propName)) {
            return ((CarGpsLocationOriginBean) obj).getTimestamp();
        } else if ("dataType".equals(propName)) {
            return ((CarGpsLocationOriginBean) obj).getDataType();
        } else if ("id".equals(propName)) {
            return ((CarGpsLocationOriginBean) obj).getId();
        } else {
            // Unknown or null names fail here the same way as in setField and loadClass, with the
            // same message.
            throw new UtilException("property " + propName + " does not exist");
        }
    }

    /**
     * Each call builds a new bean with the no-argument constructor, of the exact type the other
     * methods cast obj to.
     */
    @Override
    public Object newInstance() {
        return new CarGpsLocationOriginBean();
    }
}
