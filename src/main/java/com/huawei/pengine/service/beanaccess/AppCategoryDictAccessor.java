/*
 * Lets generic code create AppCategoryDictBean objects and read or write their four properties by
 * string name: name, timestamp, dataType and id. setField, getField and loadClass share the same
 * exact, case-sensitive name list, in which name is a String and the other three are Long. Any
 * other name, including null, throws UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.dict.AppCategoryDictBean;

public final class AppCategoryDictAccessor implements Reflector {

    /**
     * Casts the object to AppCategoryDictBean and the value to the property's type, so a wrong
     * bean or a value of the wrong class fails with ClassCastException. For example,
     * setField(bean, "timestamp", 5L) calls setTimestamp(5L).
     */
    @Override
    public void setField(Object object, String fieldName, Object value) {
        if ("name".equals(fieldName)) {
            ((AppCategoryDictBean) object).setName((String) value);
        } else if ("timestamp".equals(fieldName)) {
            ((AppCategoryDictBean) object).setTimestamp((Long) value);
        } else if ("dataType".equals(fieldName)) {
            ((AppCategoryDictBean) object).setDataType((Long) value);
        } else if ("id".equals(fieldName)) {
            ((AppCategoryDictBean) object).setId((Long) value);
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    // Returns the declared type of the named property.
    @Override
    public Class loadClass(String fieldName) {
        if ("name".equals(fieldName)) {
            return String.class;
        } else if ("timestamp".equals(fieldName)) {
            return Long.class;
        } else if ("dataType".equals(fieldName)) {
            return Long.class;
        } else if ("id".equals(fieldName)) {
            return Long.class;
        }
        throw new UtilException("property " + fieldName + " does not exist");
    }

    @Override
    public Object getField(Object object, String fieldName) {
        if ("name".equals(fieldName)) {
            return ((AppCategoryDictBean) object).getName();
        } else if ("timestamp".equals(fieldName)) {
            return ((AppCategoryDictBean) object).getTimestamp();
        } else if ("dataType".equals(fieldName)) {
            return ((AppCategoryDictBean) object).getDataType();
        } else if ("id".equals(fieldName)) {
            return ((AppCategoryDictBean) object).getId();
        }
        // Names such as "Name" or "ID" land here, since matching is case-sensitive.
        throw new UtilException("property " + fieldName + " does not exist");
    }

    /**
     * Each call returns a fresh bean for setField to fill.
     */
    @Override
    public Object newInstance() {
        return new AppCategoryDictBean();
    }

}
