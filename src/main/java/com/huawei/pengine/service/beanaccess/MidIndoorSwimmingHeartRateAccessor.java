/*
 * Exposes the four properties of MidIndoorSwimmingHeartRate to generic code by name:
 * heartDistribution as a String, and timestamp, dataType and id as Long. Access goes through
 * setField, getField, loadClass and newInstance. Each lookup is an exact, case-sensitive equals
 * chain, and an unmatched name, null included, throws UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.MidIndoorSwimmingHeartRate;

public final class MidIndoorSwimmingHeartRateAccessor implements Reflector {

    /**
     * heartDistribution takes its value through a String cast, so any other class, such as a
     * number array, fails with ClassCastException. The object must be a MidIndoorSwimmingHeartRate
     * for the same reason.
     */
    @Override
    public void setField(Object object, String fieldName, Object value) {
        if ("heartDistribution".equals(fieldName)) {
            ((MidIndoorSwimmingHeartRate) object).setHeartDistribution((String) value);
        } else if ("timestamp".equals(fieldName)) {
            ((MidIndoorSwimmingHeartRate) object).setTimestamp((Long) value);
        } else if ("dataType".equals(fieldName)) {
            ((MidIndoorSwimmingHeartRate) object).setDataType((Long) value);
        } else if ("id".equals(fieldName)) {
            ((MidIndoorSwimmingHeartRate) object).setId((Long) value);
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    // Returns the declared type of the named property.
    @Override
    public Class loadClass(String fieldName) {
        if ("heartDistribution".equals(fieldName)) {
            return String.class;
        } else if ("timestamp".equals(fieldName)) {
            return Long.class;
        } else if ("dataType".equals(fieldName)) {
            return Long.class;
        } else if ("id".equals(fieldName)) {
            return Long.class;
        }
        throw new UtilException("property " + fieldName + " does not exist");
    }

    /**
     * Returns the getter result without conversion; reading an unknown name throws just as writing
     * one does.
     */
    @Override
    public Object getField(Object object, String fieldName) {
        if ("heartDistribution".equals(fieldName)) {
            return ((MidIndoorSwimmingHeartRate) object).getHeartDistribution();
        } else if ("timestamp".equals(fieldName)) {
            return ((MidIndoorSwimmingHeartRate) object).getTimestamp();
        } else if ("dataType".equals(fieldName)) {
            return ((MidIndoorSwimmingHeartRate) object).getDataType();
        } else if ("id".equals(fieldName)) {
            return ((MidIndoorSwimmingHeartRate) object).getId();
        }
        throw new UtilException("property " + fieldName + " does not exist");
    }

    /**
     * Creates a new object on each call, for setField to fill.
     */
    @Override
    public Object newInstance() {
        return new MidIndoorSwimmingHeartRate();
    }

}
