/*
 * Gives name-based get, set, type lookup and construction for PpsAppBlackListBean using explicit
 * branches. Each lookup tests id, timestamp, dataSerialNumber, packageName and upPkgName in that
 * order and throws UtilException for anything else; packageName comes before upPkgName here,
 * matching this bean's column order in TableDefinitions.
 */
package com.huawei.pengine.beans.accessor;

import com.huawei.pengine.beans.bean.dict.PpsAppBlackListBean;
import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;

/**
 * Property accessor for {@link PpsAppBlackListBean}.
 *
 */
public final class PpsAppBlackListAccessor implements Reflector {

    @Override
    public void setField(Object obj, String property, Object value) {
        // Values are cast, not converted: a Long is needed for the three numeric properties and a
        // String for the two names, so a wrong type throws ClassCastException.
        if ("id".equals(property)) {
            ((PpsAppBlackListBean) obj).setId((Long) value);
        } else if ("timestamp".equals(property)) {
            ((PpsAppBlackListBean) obj).setTimestamp((Long) value);
        } else if ("dataSerialNumber".equals(property)) {
            ((PpsAppBlackListBean) obj).setDataSerialNumber((Long) value);
        } else if ("packageName".equals(property)) {
            ((PpsAppBlackListBean) obj).setPackageName((String) value);
        } else if ("upPkgName".equals(property)) {
            ((PpsAppBlackListBean) obj).setUpPkgName((String) value);
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    /**
     * All five reported types are boxed classes, so they match the casts in setField.
     */
    @Override
    public Class loadClass(String property) {
        if ("id".equals(property)) {
            return Long.class;
        } else if ("timestamp".equals(property)) {
            return Long.class;
        } else if ("dataSerialNumber".equals(property)) {
            return Long.class;
        } else if ("packageName".equals(property)) {
            return String.class;
        } else if ("upPkgName".equals(property)) {
            return String.class;
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    /**
     * Matching is case-sensitive: "PackageName" finds no branch and throws UtilException before
     * obj is cast.
     */
    @Override
    public Object getField(Object obj, String property) {
        if ("id".equals(property)) {
            return ((PpsAppBlackListBean) obj).getId();
        } else if ("timestamp".equals(property)) {
            return ((PpsAppBlackListBean) obj).getTimestamp();
        } else if ("dataSerialNumber".equals(property)) {
            return ((PpsAppBlackListBean) obj).getDataSerialNumber();
        } else if ("packageName".equals(property)) {
            return ((PpsAppBlackListBean) obj).getPackageName();
        } else if ("upPkgName".equals(property)) {
            return ((PpsAppBlackListBean) obj).getUpPkgName();
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new PpsAppBlackListBean();
    }


}
