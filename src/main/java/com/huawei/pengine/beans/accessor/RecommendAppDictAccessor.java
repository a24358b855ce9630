/*
 * Exposes the five properties of RecommendAppDictBean by name through Reflector: id, timestamp,
 * dataSerialNumber, upPkgName and appPkgName. Each method walks the same chain of exact,
 * case-sensitive name tests, and newInstance gives an empty bean for setField to fill. An unknown
 * or null name throws UtilException with the message "property <name> does not exist".
 */
package com.huawei.pengine.beans.accessor;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.beans.bean.dict.RecommendAppDictBean;
import com.huawei.pengine.util2.UtilException;

public final class RecommendAppDictAccessor implements Reflector {
    @Override
    public void setField(Object entity, String string, Object object) {
        // Each value is cast to its setter's type: the three numeric properties take Long and the
        // two package names take String, so passing an Integer id fails with ClassCastException.
        if ("id".equals(string)) {
            ((RecommendAppDictBean) entity).setId((Long) object);
        } else if ("timestamp".equals(string)) {
            ((RecommendAppDictBean) entity).setTimestamp((Long) object);
        } else if ("dataSerialNumber".equals(string)) {
            ((RecommendAppDictBean) entity).setDataSerialNumber((Long) object);
        } else if ("upPkgName".equals(string)) {
            ((RecommendAppDictBean) entity).setUpPkgName((String) object);
        } else if ("appPkgName".equals(string)) {
            ((RecommendAppDictBean) entity).setAppPkgName((String) object);
        } else {
            throw new UtilException("property " + string + " does not exist");
        }
    }

    @Override
    public Class loadClass(String string) {
        // All three numeric properties report boxed Long here, which agrees with the Long casts in
        // setField.
        if ("id".equals(string)) {
            return Long.class;
        } else if ("timestamp".equals(string)) {
            return Long.class;
        } else if ("dataSerialNumber".equals(string)) {
            return Long.class;
        } else if ("upPkgName".equals(string)) {
            return String.class;
        } else if ("appPkgName".equals(string)) {
            return String.class;
        }
        throw new UtilException("property " + string + " does not exist");
    }

    @Override
    public Object getField(Object entity, String string) {
        // Returns whatever the matching getter returns, and the entity cast happens only after a
        // name matches.
        if ("id".equals(string)) {
            return ((RecommendAppDictBean) entity).getId();
        } else if ("timestamp".equals(string)) {
            return ((RecommendAppDictBean) entity).getTimestamp();
        } else if ("dataSerialNumber".equals(string)) {
            return ((RecommendAppDictBean) entity).getDataSerialNumber();
        } else if ("upPkgName".equals(string)) {
            return ((RecommendAppDictBean) entity).getUpPkgName();
        } else if ("appPkgName".equals(string)) {
            return ((RecommendAppDictBean) entity).getAppPkgName();
        }
        throw new UtilException("property " + string + " does not exist");
    }

    @Override
    public Object newInstance() {
        return new RecommendAppDictBean();
    }
}
