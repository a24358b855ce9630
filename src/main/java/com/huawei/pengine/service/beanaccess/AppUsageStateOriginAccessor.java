/*
 * Gives keyed access to AppUsageStateOriginBean through the Reflector methods by calling its
 * getters and setters directly. setField, loadClass and getField share one set of seven keys:
 * packageName, activityName, appType, appUid, timestamp, dataType and id. Each of these three
 * methods throws UtilException for any other key. newInstance returns an empty bean for setField
 * to fill one key at a time, and no state is kept between calls.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.scenario.AppUsageStateOriginBean;

/**
 * AccessCls For Field
 */
public final class AppUsageStateOriginAccessor implements Reflector {
    /**
     * setField
     *
     * @param object object
     * @param key    key
     * @param value  value
     */
    @Override
    public void setField(Object object, String key, Object value) {
        // Branches are tried in order with the constant on the left of equals, so a null key fails
        // every test and reaches the exception. The cast on value does no conversion: appType
        // needs a String, appUid an Integer and the other numeric keys a Long, so passing 5 as an
        // Integer for id throws ClassCastException.
        if ("packageName".equals(key)) {
            ((AppUsageStateOriginBean) object).setPackageName((String) value);
        } else if ("activityName".equals(key)) {
            ((AppUsageStateOriginBean) object).setActivityName((String) value);
        } else if ("appType".equals(key)) {
            ((AppUsageStateOriginBean) object).setAppType((String) value);
        } else if ("appUid".equals(key)) {
            ((AppUsageStateOriginBean) object).setAppUid((Integer) value);
        } else if ("timestamp".equals(key)) {
            ((AppUsageStateOriginBean) object).setTimestamp((Long) value);
        } else if ("dataType".equals(key)) {
            ((AppUsageStateOriginBean) object).setDataType((Long) value);
        } else if ("id".equals(key)) {
            ((AppUsageStateOriginBean) object).setId((Long) value);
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
        } else if ("activityName".equals(key)) {
            return String.class;
        } else if ("appType".equals(key)) {
            return String.class;
        } else if ("appUid".equals(key)) {
            // appUid is reported as primitive int, while timestamp, dataType and id are reported
            // as the wrapper Long.
            return int.class;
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
            return ((AppUsageStateOriginBean) object).getPackageName();
        } else if ("activityName".equals(key)) {
            return ((AppUsageStateOriginBean) object).getActivityName();
        } else if ("appType".equals(key)) {
            return ((AppUsageStateOriginBean) object).getAppType();
        } else if ("appUid".equals(key)) {
            return ((AppUsageStateOriginBean) object).getAppUid();
        } else if ("timestamp".equals(key)) {
            return ((AppUsageStateOriginBean) object).getTimestamp();
        } else if ("dataType".equals(key)) {
            return ((AppUsageStateOriginBean) object).getDataType();
        } else if ("id".equals(key)) {
            return ((AppUsageStateOriginBean) object).getId();
        } else {
            // Names the unmatched key in the message, so a null key produces "property null does
            // not exist".
            throw new UtilException("property " + key + " does not exist");
        }
    }

    /**
     * newInstance
     */
    @Override
    public Object newInstance() {
        return new AppUsageStateOriginBean();
    }
}
