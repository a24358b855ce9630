/*
 * Maps the property names of MidSportsHeartRate to its typed accessors, so generic code can create
 * that bean, check what type a property takes, and store and read values by name.
 * heartDistribution is a String, and timestamp, dataType and id are Longs. setField, loadClass and
 * getField check the same four names in the same order and throw UtilException for any other.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSportsHeartRate;

/**
 * SportsHeartRateBeanAccessor: 按属性名读写 MidSportsHeartRate 的 Accessor<br>
 */
public final class SportsHeartRateBeanAccessor implements Reflector {
    /**
     * heartDistribution must arrive as a String and the other three as Long. A null value passes
     * either cast and is handed to the setter as is.
     */
    @Override
    public void setField(Object target, String fieldName, Object value) {
        if ("heartDistribution".equals(fieldName)) {
            ((MidSportsHeartRate) target).setHeartDistribution((String) value);
        } else if ("timestamp".equals(fieldName)) {
            ((MidSportsHeartRate) target).setTimestamp((Long) value);
        } else if ("dataType".equals(fieldName)) {
            ((MidSportsHeartRate) target).setDataType((Long) value);
        } else if ("id".equals(fieldName)) {
            ((MidSportsHeartRate) target).setId((Long) value);
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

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
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    /**
     * Each branch casts target separately, so a target of another class throws ClassCastException
     * only after a known name has matched.
     */
    @Override
    public Object getField(Object target, String fieldName) {
        if ("heartDistribution".equals(fieldName)) {
            return ((MidSportsHeartRate) target).getHeartDistribution();
        } else if ("timestamp".equals(fieldName)) {
            return ((MidSportsHeartRate) target).getTimestamp();
        } else if ("dataType".equals(fieldName)) {
            return ((MidSportsHeartRate) target).getDataType();
        } else if ("id".equals(fieldName)) {
            return ((MidSportsHeartRate) target).getId();
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new MidSportsHeartRate();
    }
}
