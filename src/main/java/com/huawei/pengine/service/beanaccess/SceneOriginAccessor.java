/*
 * Maps eight string keys onto the getters and setters of SceneOriginBean so the Reflector methods
 * can build, fill and read it: pkgName, scenarioDataId, startTime, endTime, timeoutMillis,
 * timestamp, dataType and id. setField, loadClass and getField accept exactly these keys and throw
 * UtilException for any other. The key here is pkgName, not the packageName used by the app usage
 * accessors, so callers must use this spelling. newInstance returns an empty bean, and the
 * accessor holds no state.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.scenario.SceneOriginBean;

/**
 * AccessCls For Field
 */
public final class SceneOriginAccessor implements Reflector {
    /**
     * setField
     *
     * @param object object
     * @param key    key
     * @param value  value
     */
    @Override
    public void setField(Object object, String key, Object value) {
        // All seven numeric keys are cast to Long, timeoutMillis included, so an Integer such as
        // 5000 throws ClassCastException instead of widening. A null key falls through to the
        // exception because equals runs on the literal.
        if ("pkgName".equals(key)) {
            ((SceneOriginBean) object).setPkgName((String) value);
        } else if ("scenarioDataId".equals(key)) {
            ((SceneOriginBean) object).setScenarioDataId((Long) value);
        } else if ("startTime".equals(key)) {
            ((SceneOriginBean) object).setStartTime((Long) value);
        } else if ("endTime".equals(key)) {
            ((SceneOriginBean) object).setEndTime((Long) value);
        } else if ("timeoutMillis".equals(key)) {
            ((SceneOriginBean) object).setTimeoutMillis((Long) value);
        } else if ("timestamp".equals(key)) {
            ((SceneOriginBean) object).setTimestamp((Long) value);
        } else if ("dataType".equals(key)) {
            ((SceneOriginBean) object).setDataType((Long) value);
        } else if ("id".equals(key)) {
            ((SceneOriginBean) object).setId((Long) value);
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
        if ("pkgName".equals(key)) {
            return String.class;
        } else if ("scenarioDataId".equals(key)) {
            // scenarioDataId is the only key reported as primitive long; startTime, endTime,
            // timeoutMillis and the shared keys are reported as Long.
            return long.class;
        } else if ("startTime".equals(key)) {
            return Long.class;
        } else if ("endTime".equals(key)) {
            return Long.class;
        } else if ("timeoutMillis".equals(key)) {
            return Long.class;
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
        if ("pkgName".equals(key)) {
            return ((SceneOriginBean) object).getPkgName();
        } else if ("scenarioDataId".equals(key)) {
            return ((SceneOriginBean) object).getScenarioDataId();
        } else if ("startTime".equals(key)) {
            return ((SceneOriginBean) object).getStartTime();
        } else if ("endTime".equals(key)) {
            return ((SceneOriginBean) object).getEndTime();
        } else if ("timeoutMillis".equals(key)) {
            // Returns the timeout unchanged, with no unit conversion.
            return ((SceneOriginBean) object).getTimeoutMillis();
        } else if ("timestamp".equals(key)) {
            return ((SceneOriginBean) object).getTimestamp();
        } else if ("dataType".equals(key)) {
            return ((SceneOriginBean) object).getDataType();
        } else if ("id".equals(key)) {
            return ((SceneOriginBean) object).getId();
        } else {
            // Any unmatched key ends here, including "packageName", with the key named in the
            // message.
            throw new UtilException("property " + key + " does not exist");
        }
    }

    /**
     * newInstance
     */
    @Override
    public Object newInstance() {
        // Creates a new bean on each call.
        return new SceneOriginBean();
    }
}
