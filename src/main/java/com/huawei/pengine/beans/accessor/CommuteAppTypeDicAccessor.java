/*
 * Gives name-based get, set, type lookup and construction for CommuteAppTypeDicBean using explicit
 * branches. The three lookups check id, timestamp, dataType, upPkgName and packageName in the same
 * order and throw UtilException for anything else; this bean has a dataType property where its
 * siblings have dataSerialNumber.
 */
package com.huawei.pengine.beans.accessor;

import com.huawei.pengine.beans.bean.dict.CommuteAppTypeDicBean;
import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;

/**
 * Property accessor for {@link CommuteAppTypeDicBean}.
 *
 */
public final class CommuteAppTypeDicAccessor implements Reflector {

    @Override
    public void setField(Object obj, String property, Object value) {
        // TableDefinitions pairs the dataSerialNumber name with this dataType property; the value
        // is cast to Long like the other numeric fields.
        if ("id".equals(property)) {
            ((CommuteAppTypeDicBean) obj).setId((Long) value);
        } else if ("timestamp".equals(property)) {
            ((CommuteAppTypeDicBean) obj).setTimestamp((Long) value);
        } else if ("dataType".equals(property)) {
            ((CommuteAppTypeDicBean) obj).setDataType((Long) value);
        } else if ("upPkgName".equals(property)) {
            ((CommuteAppTypeDicBean) obj).setUpPkgName((String) value);
        } else if ("packageName".equals(property)) {
            ((CommuteAppTypeDicBean) obj).setPackageName((String) value);
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    /**
     * Only dataType is reported as primitive long; id and timestamp are boxed Long, though
     * setField casts all three to Long.
     */
    @Override
    public Class loadClass(String property) {
        if ("id".equals(property)) {
            return Long.class;
        } else if ("timestamp".equals(property)) {
            return Long.class;
        } else if ("dataType".equals(property)) {
            return long.class;
        } else if ("upPkgName".equals(property)) {
            return String.class;
        } else if ("packageName".equals(property)) {
            return String.class;
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    /**
     * Mirrors setField's order; a null or unknown name falls through to UtilException without obj
     * being cast, and a matched name on an object that is not a CommuteAppTypeDicBean throws
     * ClassCastException.
     */
    @Override
    public Object getField(Object obj, String property) {
        if ("id".equals(property)) {
            return ((CommuteAppTypeDicBean) obj).getId();
        } else if ("timestamp".equals(property)) {
            return ((CommuteAppTypeDicBean) obj).getTimestamp();
        } else if ("dataType".equals(property)) {
            return ((CommuteAppTypeDicBean) obj).getDataType();
        } else if ("upPkgName".equals(property)) {
            return ((CommuteAppTypeDicBean) obj).getUpPkgName();
        } else if ("packageName".equals(property)) {
            return ((CommuteAppTypeDicBean) obj).getPackageName();
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new CommuteAppTypeDicBean();
    }


}
