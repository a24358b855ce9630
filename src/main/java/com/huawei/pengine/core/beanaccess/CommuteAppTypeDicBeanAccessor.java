/*
 * Exposes the five properties of a CommuteAppTypeDicBean by name: id, timestamp, dataType and two
 * package-name strings. setField and getField dispatch on string equality to the matching
 * accessor, loadClass names each property's class, and newInstance returns an empty bean. These
 * chains begin with "id" rather than ending with it, but since every name is distinct the order
 * changes only how many comparisons run, not the match.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.dict.CommuteAppTypeDicBean;
import com.huawei.pengine.util2.UtilException;

public final class CommuteAppTypeDicBeanAccessor implements Reflector {

    @Override
    public void setField(Object bean, String field, Object value) {
        // setField casts "dataType" to Long while loadClass reports long.class for it. A caller
        // that builds a long from the reported class still passes a Long, because the Object
        // parameter autoboxes it.
        if ("id".equals(field)) {
            ((CommuteAppTypeDicBean) bean).setId((Long) value);
        } else if ("timestamp".equals(field)) {
            ((CommuteAppTypeDicBean) bean).setTimestamp((Long) value);
        } else if ("dataType".equals(field)) {
            ((CommuteAppTypeDicBean) bean).setDataType((Long) value);
        } else if ("upPkgName".equals(field)) {
            ((CommuteAppTypeDicBean) bean).setUpPkgName((String) value);
        } else if ("packageName".equals(field)) {
            ((CommuteAppTypeDicBean) bean).setPackageName((String) value);
        } else {
            throw new UtilException("property " + field + " does not exist");
        }
    }

    // Declared type of the named property.
    @Override
    public Class loadClass(String field) {
        if ("id".equals(field)) {
            return Long.class;
        } else if ("timestamp".equals(field)) {
            return Long.class;
        } else if ("dataType".equals(field)) {
            return long.class;
        } else if ("upPkgName".equals(field)) {
            return String.class;
        } else if ("packageName".equals(field)) {
            return String.class;
        } else {
            throw new UtilException("property " + field + " does not exist");
        }
    }

    @Override
    public Object getField(Object bean, String field) {
        if ("id".equals(field)) {
            return ((CommuteAppTypeDicBean) bean).getId();
        } else if ("timestamp".equals(field)) {
            return ((CommuteAppTypeDicBean) bean).getTimestamp();
        } else if ("dataType".equals(field)) {
            return ((CommuteAppTypeDicBean) bean).getDataType();
        } else if ("upPkgName".equals(field)) {
            return ((CommuteAppTypeDicBean) bean).getUpPkgName();
        } else if ("packageName".equals(field)) {
            return ((CommuteAppTypeDicBean) bean).getPackageName();
        }
        // Thrown for any name not matched above, including null and names that differ only in
        // case, such as "PackageName".
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Object newInstance() {
        return new CommuteAppTypeDicBean();
    }
}
