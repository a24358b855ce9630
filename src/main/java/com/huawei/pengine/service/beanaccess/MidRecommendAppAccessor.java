/*
 * Gives the Reflector methods keyed access to MidRecommendAppBean: setField writes, getField reads
 * and loadClass reports the type of five keys, packageName, counts, timestamp, dataType and id.
 * Each of these three methods throws UtilException for any other key, and newInstance returns an
 * empty bean to fill by key.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.MidRecommendAppBean;

/**
 * AccessCls For Field
 */
public final class MidRecommendAppAccessor implements Reflector {
    /**
     * setField
     *
     * @param object object
     * @param key    key
     * @param value  value
     */
    @Override
    public void setField(Object object, String key, Object value) {
        // counts is cast to Long like the id-style keys, so an Integer count such as 12 throws
        // ClassCastException instead of widening. A null key matches nothing because equals runs
        // on the literal.
        if ("packageName".equals(key)) {
            ((MidRecommendAppBean) object).setPackageName((String) value);
        } else if ("counts".equals(key)) {
            ((MidRecommendAppBean) object).setCounts((Long) value);
        } else if ("timestamp".equals(key)) {
            ((MidRecommendAppBean) object).setTimestamp((Long) value);
        } else if ("dataType".equals(key)) {
            ((MidRecommendAppBean) object).setDataType((Long) value);
        } else if ("id".equals(key)) {
            ((MidRecommendAppBean) object).setId((Long) value);
        } else {
            throw new UtilException("property " + key + " does not exist");
        }
    }

    /**
     * loadClass
     *
     * @param key key
     */
    @Override
    public Class loadClass(String key) {
        if ("packageName".equals(key)) {
            return String.class;
        } else if ("counts".equals(key)) {
            // counts is reported as primitive long, whereas timestamp, dataType and id are
            // reported as Long.
            return long.class;
        } else if ("timestamp".equals(key)) {
            return Long.class;
        } else if ("dataType".equals(key)) {
            return Long.class;
        } else if ("id".equals(key)) {
            return Long.class;
        } else {
            throw new UtilException("property " + key + " does not exist");
        }
    }

    /**
     * getField
     *
     * @param object object
     * @param key    key
     */
    @Override
    public Object getField(Object object, String key) {
        if ("packageName".equals(key)) {
            return ((MidRecommendAppBean) object).getPackageName();
        } else if ("counts".equals(key)) {
            // The count comes back as Object and is boxed if the getter returns a primitive.
            return ((MidRecommendAppBean) object).getCounts();
        } else if ("timestamp".equals(key)) {
            return ((MidRecommendAppBean) object).getTimestamp();
        } else if ("dataType".equals(key)) {
            return ((MidRecommendAppBean) object).getDataType();
        } else if ("id".equals(key)) {
            return ((MidRecommendAppBean) object).getId();
        } else {
            throw new UtilException("property " + key + " does not exist");
        }
    }

    /**
     * newInstance
     */
    @Override
    public Object newInstance() {
        // Each call creates a new bean with whatever defaults its constructor sets.
        return new MidRecommendAppBean();
    }
}
