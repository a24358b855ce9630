/*
 * Maps property names of a PreferredDeviceWhitelistAppBean to its setters, getters and value types
 * through the Reflector interface, so generic code can read and write the bean by name.
 * newInstance supplies an empty bean for setField to fill. setField and getField send a name
 * through an if-else chain of exact, case-sensitive string matches. loadClass reports the Java
 * type for the same six names. Any other name, null included, ends in a UtilException naming the
 * property.
 */
package com.huawei.pengine.beans.accessor;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.beans.bean.dict.PreferredDeviceWhitelistAppBean;
import com.huawei.pengine.util2.UtilException;

public final class PreferredDeviceWhitelistAppAccessor implements Reflector {
    @Override
    public void setField(Object entity, String string, Object object) {
        // Entity and value are cast without checks, so a value of the wrong class or an entity of
        // another class raises ClassCastException rather than UtilException; for example,
        // setField(bean, "appType", 5L) fails on the String cast.
        if ("id".equals(string)) {
            ((PreferredDeviceWhitelistAppBean) entity).setId((Long) object);
        } else if ("timestamp".equals(string)) {
            ((PreferredDeviceWhitelistAppBean) entity).setTimestamp((Long) object);
        } else if ("dataSerialNumber".equals(string)) {
            ((PreferredDeviceWhitelistAppBean) entity).setDataSerialNumber((Long) object);
        } else if ("upPackageName".equals(string)) {
            ((PreferredDeviceWhitelistAppBean) entity).setUpPackageName((String) object);
        } else if ("packageName".equals(string)) {
            ((PreferredDeviceWhitelistAppBean) entity).setPackageName((String) object);
        } else if ("appType".equals(string)) {
            ((PreferredDeviceWhitelistAppBean) entity).setAppType((String) object);
        } else {
            throw new UtilException("property " + string + " does not exist");
        }
    }

    /**
     * id reports boxed Long while timestamp and dataSerialNumber report primitive long, so a
     * caller comparing these types sees different classes for the three numeric names; setField
     * casts all three values to Long.
     */
    @Override
    public Class loadClass(String string) {
        if ("id".equals(string)) {
            return Long.class;
        } else if ("timestamp".equals(string)) {
            return long.class;
        } else if ("dataSerialNumber".equals(string)) {
            return long.class;
        } else if ("upPackageName".equals(string)) {
            return String.class;
        } else if ("packageName".equals(string)) {
            return String.class;
        } else if ("appType".equals(string)) {
            return String.class;
        }
        throw new UtilException("property " + string + " does not exist");
    }

    @Override
    public Object getField(Object entity, String string) {
        // The entity is cast only after a name matches, so an unknown name raises UtilException
        // before the entity's class is checked.
        if ("id".equals(string)) {
            return ((PreferredDeviceWhitelistAppBean) entity).getId();
        } else if ("timestamp".equals(string)) {
            return ((PreferredDeviceWhitelistAppBean) entity).getTimestamp();
        } else if ("dataSerialNumber".equals(string)) {
            return ((PreferredDeviceWhitelistAppBean) entity).getDataSerialNumber();
        } else if ("upPackageName".equals(string)) {
            return ((PreferredDeviceWhitelistAppBean) entity).getUpPackageName();
        } else if ("packageName".equals(string)) {
            return ((PreferredDeviceWhitelistAppBean) entity).getPackageName();
        } else if ("appType".equals(string)) {
            return ((PreferredDeviceWhitelistAppBean) entity).getAppType();
        }
        throw new UtilException("property " + string + " does not exist");
    }

    @Override
    public Object newInstance() {
        return new PreferredDeviceWhitelistAppBean();
    }
}
