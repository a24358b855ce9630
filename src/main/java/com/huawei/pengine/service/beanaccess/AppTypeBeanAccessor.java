/*
 * Exposes the nine properties of an AppTypeBean by name: six text properties (packageName,
 * appName, isSystem, type, subType, tag) and three Long ones (timestamp, dataType, id). Generic
 * code gets a fresh bean from newInstance, learns a property's class from loadClass and moves
 * values in and out with setField and getField. The same nine names appear in the same order in
 * all three dispatch methods, so adding a property means adding a branch to each. Otherwise the
 * method without the branch throws UtilException for that name.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.cap.AppTypeBean;
import com.huawei.pengine.util2.UtilException;

public final class AppTypeBeanAccessor implements Reflector {

    @Override
    public void setField(Object obj, String propertyName, Object value) {
        // Each branch casts the value to the setter's type. "isSystem" is treated as text, so
        // Boolean.TRUE passed for it throws ClassCastException, while the String "true" passes the
        // cast. Names are matched exactly, so "Type" or "packagename" fall through to the
        // exception.
        if ("packageName".equals(propertyName)) {
            ((AppTypeBean) obj).setPackageName((String) value);
        } else if ("appName".equals(propertyName)) {
            ((AppTypeBean) obj).setAppName((String) value);
        } else if ("isSystem".equals(propertyName)) {
            ((AppTypeBean) obj).setIsSystem((String) value);
        } else if ("type".equals(propertyName)) {
            ((AppTypeBean) obj).setType((String) value);
        } else if ("subType".equals(propertyName)) {
            ((AppTypeBean) obj).setSubType((String) value);
        } else if ("tag".equals(propertyName)) {
            ((AppTypeBean) obj).setTag((String) value);
        } else if ("timestamp".equals(propertyName)) {
            ((AppTypeBean) obj).setTimestamp((Long) value);
        } else if ("dataType".equals(propertyName)) {
            ((AppTypeBean) obj).setDataType((Long) value);
        } else if ("id".equals(propertyName)) {
            ((AppTypeBean) obj).setId((Long) value);
        } else {
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    @Override
    public Class loadClass(String propertyName) {
        // Each name here mirrors a setField branch. The results pair with setField's casts:
        // String.class for the first six names and Long.class for the last three.
        if ("packageName".equals(propertyName)) {
            return String.class;
        } else if ("appName".equals(propertyName)) {
            return String.class;
        } else if ("isSystem".equals(propertyName)) {
            return String.class;
        } else if ("type".equals(propertyName)) {
            return String.class;
        } else if ("subType".equals(propertyName)) {
            return String.class;
        } else if ("tag".equals(propertyName)) {
            return String.class;
        } else if ("timestamp".equals(propertyName)) {
            return Long.class;
        } else if ("dataType".equals(propertyName)) {
            return Long.class;
        } else if ("id".equals(propertyName)) {
            return Long.class;
        } else {
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    @Override
    public Object getField(Object obj, String propertyName) {
        // Returns the getter's result as a plain Object, so the caller casts it back using the
        // class that loadClass reports for the same name.
        if ("packageName".equals(propertyName)) {
            return ((AppTypeBean) obj).getPackageName();
        } else if ("appName".equals(propertyName)) {
            return ((AppTypeBean) obj).getAppName();
        } else if ("isSystem".equals(propertyName)) {
            return ((AppTypeBean) obj).getIsSystem();
        } else if ("type".equals(propertyName)) {
            return ((AppTypeBean) obj).getType();
        } else if ("subType".equals(propertyName)) {
            return ((AppTypeBean) obj).getSubType();
        } else if ("tag".equals(propertyName)) {
            return ((AppTypeBean) obj).getTag();
        } else if ("timestamp".equals(propertyName)) {
            return ((AppTypeBean) obj).getTimestamp();
        } else if ("dataType".equals(propertyName)) {
            return ((AppTypeBean) obj).getDataType();
        } else if ("id".equals(propertyName)) {
            return ((AppTypeBean) obj).getId();
        } else {
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new AppTypeBean();
    }
}
