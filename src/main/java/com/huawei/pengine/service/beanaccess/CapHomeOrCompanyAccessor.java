/*
 * Maps property names to the getters and setters of CapHomeOrCompanyBean, so generic code can
 * create, fill and read the bean by name instead of through reflection. Each of setField,
 * loadClass and getField compares the name against the same eight literals in the same order. Each
 * throws UtilException for any other name, including null, because a literal's equals returns
 * false for null. newInstance supplies a fresh bean, loadClass reports the type expected for a
 * property, and setField and getField move values in and out. The accessor itself holds no state.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.cap.CapHomeOrCompanyBean;
import com.huawei.pengine.util2.UtilException;

public final class CapHomeOrCompanyAccessor implements Reflector {
    @Override
    public void setField(final Object obj, final String property, final Object target) {
        // The name is matched before the cast, so an unknown property raises UtilException even if
        // obj is not a CapHomeOrCompanyBean. For a known property, an obj or target of the wrong
        // type fails with ClassCastException.
        if ("pkgName".equals(property)) {
            ((CapHomeOrCompanyBean) obj).setPkgName((String) target);
        } else if ("addressName".equals(property)) {
            ((CapHomeOrCompanyBean) obj).setAddressName((String) target);
        } else if ("longitude".equals(property)) {
            ((CapHomeOrCompanyBean) obj).setLongitude((Double) target);
        } else if ("latitude".equals(property)) {
            ((CapHomeOrCompanyBean) obj).setLatitude((Double) target);
        } else if ("cellId".equals(property)) {
            ((CapHomeOrCompanyBean) obj).setCellId((String) target);
        } else if ("timestamp".equals(property)) {
            ((CapHomeOrCompanyBean) obj).setTimestamp((Long) target);
        } else if ("dataType".equals(property)) {
            ((CapHomeOrCompanyBean) obj).setDataType((Long) target);
        } else if ("id".equals(property)) {
            ((CapHomeOrCompanyBean) obj).setId((Long) target);
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String property) {
        if ("pkgName".equals(property)) {
            return String.class;
        } else if ("addressName".equals(property)) {
            return String.class;
        } else if ("longitude".equals(property)) {
            // Longitude and latitude are reported as primitive double, while setField casts target
            // to Double. Callers therefore pass a boxed value, for example Double.valueOf(116.4).
            return double.class;
        } else if ("latitude".equals(property)) {
            return double.class;
        } else if ("cellId".equals(property)) {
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
        if ("pkgName".equals(property)) {
            return ((CapHomeOrCompanyBean) obj).getPkgName();
        } else if ("addressName".equals(property)) {
            return ((CapHomeOrCompanyBean) obj).getAddressName();
        } else if ("longitude".equals(property)) {
            return ((CapHomeOrCompanyBean) obj).getLongitude();
        } else if ("latitude".equals(property)) {
            return ((CapHomeOrCompanyBean) obj).getLatitude();
        } else if ("cellId".equals(property)) {
            return ((CapHomeOrCompanyBean) obj).getCellId();
        } else if ("timestamp".equals(property)) {
            return ((CapHomeOrCompanyBean) obj).getTimestamp();
        } else if ("dataType".equals(property)) {
            return ((CapHomeOrCompanyBean) obj).getDataType();
        } else if ("id".equals(property)) {
            return ((CapHomeOrCompanyBean) obj).getId();
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new CapHomeOrCompanyBean();
    }
}
