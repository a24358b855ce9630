/*
 * Reads and writes SystemAppBlacklistBean properties by name for generic Reflector callers.
 * newInstance creates an empty bean, setField and getField dispatch through the same exact-match
 * name chain, and loadClass gives each name's type. Five names are known: id, timestamp,
 * dataSerialNumber, upPkgName and packageName. Any other name, null included, raises
 * UtilException.
 */
package com.huawei.pengine.beans.accessor;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.beans.bean.dict.SystemAppBlacklistBean;
import com.huawei.pengine.util2.UtilException;

public final class SystemAppBlacklistAccessor implements Reflector {
    @Override
    public void setField(Object entity, String string, Object object) {
        // Values are cast before the setter call, so a value of the wrong class, or an entity that
        // is not a SystemAppBlacklistBean, throws ClassCastException rather than UtilException.
        if ("id".equals(string)) {
            ((SystemAppBlacklistBean) entity).setId((Long) object);
        } else if ("timestamp".equals(string)) {
            ((SystemAppBlacklistBean) entity).setTimestamp((Long) object);
        } else if ("dataSerialNumber".equals(string)) {
            ((SystemAppBlacklistBean) entity).setDataSerialNumber((Long) object);
        } else if ("upPkgName".equals(string)) {
            ((SystemAppBlacklistBean) entity).setUpPkgName((String) object);
        } else if ("packageName".equals(string)) {
            ((SystemAppBlacklistBean) entity).setPackageName((String) object);
        } else {
            throw new UtilException("property " + string + " does not exist");
        }
    }

    @Override
    public Class loadClass(String string) {
        // id and timestamp report boxed Long while dataSerialNumber reports primitive long, so a
        // caller comparing against Long.class matches only the first two.
        if ("id".equals(string)) {
            return Long.class;
        } else if ("timestamp".equals(string)) {
            return Long.class;
        } else if ("dataSerialNumber".equals(string)) {
            return long.class;
        } else if ("upPkgName".equals(string)) {
            return String.class;
        } else if ("packageName".equals(string)) {
            return String.class;
        }
        throw new UtilException("property " + string + " does not exist");
    }

    @Override
    public Object getField(Object entity, String string) {
        // Unknown names fall through to the throw below without touching entity.
        if ("id".equals(string)) {
            return ((SystemAppBlacklistBean) entity).getId();
        } else if ("timestamp".equals(string)) {
            return ((SystemAppBlacklistBean) entity).getTimestamp();
        } else if ("dataSerialNumber".equals(string)) {
            return ((SystemAppBlacklistBean) entity).getDataSerialNumber();
        } else if ("upPkgName".equals(string)) {
            return ((SystemAppBlacklistBean) entity).getUpPkgName();
        } else if ("packageName".equals(string)) {
            return ((SystemAppBlacklistBean) entity).getPackageName();
        }
        throw new UtilException("property " + string + " does not exist");
    }

    @Override
    public Object newInstance() {
        return new SystemAppBlacklistBean();
    }
}
