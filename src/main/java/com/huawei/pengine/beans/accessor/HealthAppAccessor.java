/*
 * Gives name-based get, set, type lookup and construction for HealthAppBean using explicit
 * branches. Its six properties are id, timestamp, upPackageName, dataSerialNumber, appType and
 * packageName, tested in that order by every lookup; any other name throws UtilException, and a
 * matched name on another class throws ClassCastException.
 */
package com.huawei.pengine.beans.accessor;

import com.huawei.pengine.beans.bean.dict.HealthAppBean;
import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;

/**
 * Property accessor for {@link HealthAppBean}.
 *
 */
public final class HealthAppAccessor implements Reflector {

    @Override
    public void setField(Object obj, String property, Object value) {
        // Numeric fields are cast to Long and text fields to String, so passing an Integer such as
        // 5 for dataSerialNumber throws ClassCastException instead of widening.
        if ("id".equals(property)) {
            ((HealthAppBean) obj).setId((Long) value);
        } else if ("timestamp".equals(property)) {
            ((HealthAppBean) obj).setTimestamp((Long) value);
        } else if ("upPackageName".equals(property)) {
            ((HealthAppBean) obj).setUpPackageName((String) value);
        } else if ("dataSerialNumber".equals(property)) {
            ((HealthAppBean) obj).setDataSerialNumber((Long) value);
        } else if ("appType".equals(property)) {
            ((HealthAppBean) obj).setAppType((String) value);
        } else if ("packageName".equals(property)) {
            ((HealthAppBean) obj).setPackageName((String) value);
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    /**
     * dataSerialNumber alone is reported as primitive long; id and timestamp are boxed Long.
     */
    @Override
    public Class loadClass(String property) {
        if ("id".equals(property)) {
            return Long.class;
        } else if ("timestamp".equals(property)) {
            return Long.class;
        } else if ("upPackageName".equals(property)) {
            return String.class;
        } else if ("dataSerialNumber".equals(property)) {
            return long.class;
        } else if ("appType".equals(property)) {
            return String.class;
        } else if ("packageName".equals(property)) {
            return String.class;
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    /**
     * A null property matches no branch, because each test calls equals on the literal, and ends
     * in UtilException with the message "property null does not exist".
     */
    @Override
    public Object getField(Object obj, String property) {
        if ("id".equals(property)) {
            return ((HealthAppBean) obj).getId();
        } else if ("timestamp".equals(property)) {
            return ((HealthAppBean) obj).getTimestamp();
        } else if ("upPackageName".equals(property)) {
            return ((HealthAppBean) obj).getUpPackageName();
        } else if ("dataSerialNumber".equals(property)) {
            return ((HealthAppBean) obj).getDataSerialNumber();
        } else if ("appType".equals(property)) {
            return ((HealthAppBean) obj).getAppType();
        } else if ("packageName".equals(property)) {
            return ((HealthAppBean) obj).getPackageName();
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    /**
     * Returns a new HealthAppBean on every call, so no instance is shared between callers.
     */
    @Override
    public Object newInstance() {
        return new HealthAppBean();
    }


}
