/*
 * Maps ten property names of a MidCommutingDurationBean to its typed setters and getters: weekDay,
 * the source and destination coordinates, duration, commuteType and the shared timestamp, dataType
 * and id. newInstance supplies an empty bean, loadClass tells a caller which type each name
 * expects, setField stores a value after casting it to that name's class, and getField returns the
 * current value. The three lookups must list the same names. A name added to only one of them is
 * accepted there and rejected with a UtilException by the others.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.shorttermprofiling.MidCommutingDurationBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Reads and writes {@link MidCommutingDurationBean} properties by name.
 */
public final class MidCommutingDurationBeanAccessor implements Reflector {
    @Override
    public void setField(final Object target, final String property, final Object value) {
        // Branches are tried top to bottom and stop at the first equal name. Because the names are
        // distinct, the order only sets how many comparisons a lookup costs, for example ten for
        // id. A null value passes the cast and reaches the setter unchanged.
        if ("weekDay".equals(property)) {
            ((MidCommutingDurationBean) target).setWeekDay((Integer) value);
        } else if ("srcLng".equals(property)) {
            ((MidCommutingDurationBean) target).setSrcLng((Double) value);
        } else if ("srcLat".equals(property)) {
            ((MidCommutingDurationBean) target).setSrcLat((Double) value);
        } else if ("dstLng".equals(property)) {
            ((MidCommutingDurationBean) target).setDstLng((Double) value);
        } else if ("dstLat".equals(property)) {
            ((MidCommutingDurationBean) target).setDstLat((Double) value);
        } else if ("duration".equals(property)) {
            ((MidCommutingDurationBean) target).setDuration((Long) value);
        } else if ("commuteType".equals(property)) {
            ((MidCommutingDurationBean) target).setCommuteType((String) value);
        } else if ("timestamp".equals(property)) {
            ((MidCommutingDurationBean) target).setTimestamp((Long) value);
        } else if ("dataType".equals(property)) {
            ((MidCommutingDurationBean) target).setDataType((Long) value);
        } else if ("id".equals(property)) {
            ((MidCommutingDurationBean) target).setId((Long) value);
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String property) {
        if ("weekDay".equals(property)) {
            // weekDay is reported as primitive int and duration as primitive long, while setField
            // casts them to Integer and Long. The coordinates report double, and timestamp,
            // dataType and id report boxed Long.
            return int.class;
        } else if ("srcLng".equals(property)) {
            return double.class;
        } else if ("srcLat".equals(property)) {
            return double.class;
        } else if ("dstLng".equals(property)) {
            return double.class;
        } else if ("dstLat".equals(property)) {
            return double.class;
        } else if ("duration".equals(property)) {
            return long.class;
        } else if ("commuteType".equals(property)) {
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
        // Values come straight from the bean's getters, and any primitive result is boxed into an
        // Object by the return.
        if ("weekDay".equals(property)) {
            return ((MidCommutingDurationBean) target).getWeekDay();
        } else if ("srcLng".equals(property)) {
            return ((MidCommutingDurationBean) target).getSrcLng();
        } else if ("srcLat".equals(property)) {
            return ((MidCommutingDurationBean) target).getSrcLat();
        } else if ("dstLng".equals(property)) {
            return ((MidCommutingDurationBean) target).getDstLng();
        } else if ("dstLat".equals(property)) {
            return ((MidCommutingDurationBean) target).getDstLat();
        } else if ("duration".equals(property)) {
            return ((MidCommutingDurationBean) target).getDuration();
        } else if ("commuteType".equals(property)) {
            return ((MidCommutingDurationBean) target).getCommuteType();
        } else if ("timestamp".equals(property)) {
            return ((MidCommutingDurationBean) target).getTimestamp();
        } else if ("dataType".equals(property)) {
            return ((MidCommutingDurationBean) target).getDataType();
        } else if ("id".equals(property)) {
            return ((MidCommutingDurationBean) target).getId();
        } else {
            // The message embeds the requested name, so a request for "speed" reports "property
            // speed does not exist".
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new MidCommutingDurationBean();
    }

}
