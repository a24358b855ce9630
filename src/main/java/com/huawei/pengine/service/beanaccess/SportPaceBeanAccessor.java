/*
 * Maps the property names of MidSportPaceBean to its typed accessors, letting generic code create
 * the bean, check a value type, and store and read values by name. speedDistribution is a String,
 * and timestamp, dataType and id are Longs. The same four names are checked in the same order by
 * setField, loadClass and getField, and any other name throws UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSportPaceBean;

/**
 * SportPaceBeanAccessor: 按属性名读写 MidSportPaceBean 的 Accessor<br>
 */
public final class SportPaceBeanAccessor implements Reflector {
    /**
     * speedDistribution is stored through a String setter, so the value must already arrive as a
     * String; passing a list or map throws ClassCastException.
     */
    @Override
    public void setField(Object target, String fieldName, Object value) {
        if ("speedDistribution".equals(fieldName)) {
            ((MidSportPaceBean) target).setSpeedDistribution((String) value);
        } else if ("timestamp".equals(fieldName)) {
            ((MidSportPaceBean) target).setTimestamp((Long) value);
        } else if ("dataType".equals(fieldName)) {
            ((MidSportPaceBean) target).setDataType((Long) value);
        } else if ("id".equals(fieldName)) {
            ((MidSportPaceBean) target).setId((Long) value);
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    @Override
    public Class loadClass(String fieldName) {
        if ("speedDistribution".equals(fieldName)) {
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
     * An unknown name throws before target is cast, so the error names the property even when
     * target is null or of another class.
     */
    @Override
    public Object getField(Object target, String fieldName) {
        if ("speedDistribution".equals(fieldName)) {
            return ((MidSportPaceBean) target).getSpeedDistribution();
        } else if ("timestamp".equals(fieldName)) {
            return ((MidSportPaceBean) target).getTimestamp();
        } else if ("dataType".equals(fieldName)) {
            return ((MidSportPaceBean) target).getDataType();
        } else if ("id".equals(fieldName)) {
            return ((MidSportPaceBean) target).getId();
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new MidSportPaceBean();
    }
}
