/*
 * Maps string property keys onto AppUsageStateBean getters and setters by direct calls, so the
 * Reflector methods can create, fill and read the bean by key. setField, loadClass and getField
 * each recognize the same seven keys: packageName, appName, activityName, appUid, timestamp,
 * dataType and id. Each of these three methods throws UtilException for any other key. newInstance
 * supplies an empty bean that setField can fill key by key, and the class holds no state of its
 * own.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.AppUsageStateBean;

/**
 * AccessCls For Field
 */
public final class AppUsageStateAccessor implements Reflector {
    /**
     * setField
     *
     * @param object object
     * @param key    key
     * @param value  value
     */
    @Override
    public void setField(Object object, String key, Object value) {
        // The literal is compared first, so a null key matches no branch and ends in the
        // exception. Values are cast, not converted: the object must be an AppUsageStateBean, and
        // an Integer passed for timestamp throws ClassCastException instead of widening to Long.
        if ("packageName".equals(key)) {
            ((AppUsageStateBean) object).setPackageName((String) value);
        } else if ("appName".equals(key)) {
            ((AppUsageStateBean) object).setAppName((String) value);
        } else if ("activityName".equals(key)) {
            ((AppUsageStateBean) object).setActivityName((String) value);
        } else if ("appUid".equals(key)) {
            ((AppUsageStateBean) object).setAppUid((Integer) value);
        } else if ("timestamp".equals(key)) {
            ((AppUsageStateBean) object).setTimestamp((Long) value);
        } else if ("dataType".equals(key)) {
            ((AppUsageStateBean) object).setDataType((Long) value);
        } else if ("id".equals(key)) {
            ((AppUsageStateBean) object).setId((Long) value);
        } else {
            // Any unmatched key ends here, including one that differs only in case: "PackageName"
            // gives "property PackageName does not exist".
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
        // Answers from the key alone, without any bean; appUid is reported as primitive int and
        // the other numeric keys as Long.
        if ("packageName".equals(key)) {
            return String.class;
        } else if ("appName".equals(key)) {
            return String.class;
        } else if ("activityName".equals(key)) {
            return String.class;
        } else if ("appUid".equals(key)) {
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
            return ((AppUsageStateBean) object).getPackageName();
        } else if ("appName".equals(key)) {
            return ((AppUsageStateBean) object).getAppName();
        } else if ("activityName".equals(key)) {
            return ((AppUsageStateBean) object).getActivityName();
        } else if ("appUid".equals(key)) {
            return ((AppUsageStateBean) object).getAppUid();
        } else if ("timestamp".equals(key)) {
            return ((AppUsageStateBean) object).getTimestamp();
        } else if ("dataType".equals(key)) {
            return ((AppUsageStateBean) object).getDataType();
        } else if ("id".equals(key)) {
            return ((AppUsageStateBean) object).getId();
        } else {
            throw new UtilException("property " + key + " does not exist");
        }
    }

    /**
     * newInstance
     */
    @Override
    public Object newInstance() {
        return new AppUsageStateBean();
    }
}
