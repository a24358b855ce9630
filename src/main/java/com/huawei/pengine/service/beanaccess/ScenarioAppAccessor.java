/*
 * Gives name-based creation, writing and reading of MidScenarioAppBean through the Reflector
 * interface. newInstance yields an empty bean, loadClass names the type each of the five
 * properties expects, and setField and getField route each name to the matching setter or getter.
 * Any other name, null included, throws a UtilException that carries the name.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.scenario.MidScenarioAppBean;
import com.huawei.pengine.util2.UtilException;

public final class ScenarioAppAccessor implements Reflector {
    @Override
    public void setField(final Object obj, final String property, final Object target) {
        // scenarioDataId is unboxed with longValue, so it needs a non-null Long. apps takes a
        // String and is passed on as is. A target of any other type fails the cast.
        if ("scenarioDataId".equals(property)) {
            ((MidScenarioAppBean) obj).setScenarioDataId(((Long) target).longValue());
        } else if ("apps".equals(property)) {
            ((MidScenarioAppBean) obj).setApps((String) target);
        } else if ("timestamp".equals(property)) {
            ((MidScenarioAppBean) obj).setTimestamp((Long) target);
        } else if ("dataType".equals(property)) {
            ((MidScenarioAppBean) obj).setDataType((Long) target);
        } else if ("id".equals(property)) {
            ((MidScenarioAppBean) obj).setId((Long) target);
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String property) {
        if ("scenarioDataId".equals(property)) {
            // Primitive long agrees with the unboxing in setField. Because setField takes an
            // Object, the value still arrives boxed as a Long, for example Long.valueOf(42).
            return long.class;
        } else if ("apps".equals(property)) {
            return String.class;
        } else if ("timestamp".equals(property)) {
            return Long.class;
        } else if ("dataType".equals(property)) {
            return Long.class;
        } else if ("id".equals(property)) {
            return Long.class;
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object getField(final Object obj, final String property) {
        if ("scenarioDataId".equals(property)) {
            return ((MidScenarioAppBean) obj).getScenarioDataId();
        } else if ("apps".equals(property)) {
            return ((MidScenarioAppBean) obj).getApps();
        } else if ("timestamp".equals(property)) {
            return ((MidScenarioAppBean) obj).getTimestamp();
        } else if ("dataType".equals(property)) {
            return ((MidScenarioAppBean) obj).getDataType();
        } else if ("id".equals(property)) {
            return ((MidScenarioAppBean) obj).getId();
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new MidScenarioAppBean();
    }
}
