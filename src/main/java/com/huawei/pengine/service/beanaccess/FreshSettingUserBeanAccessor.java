/*
 * Maps names to the typed accessors of MidFreshSettingUserBean, so generic code can build,
 * type-check, fill and read that bean by property name. midScoreListString holds a String, and
 * timestamp, dataType and id hold Longs. setField, loadClass and getField test these same four
 * names in the same order and throw UtilException for any other.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.MidFreshSettingUserBean;

/**
 * FreshSettingUserBeanAccessor: 按属性名读写 MidFreshSettingUserBean 的 Accessor<br>
 */
public final class FreshSettingUserBeanAccessor implements Reflector {
    /**
     * Casts value to the type loadClass gives for the name. A null value passes the cast
     * unchanged, while a value of another type raises ClassCastException.
     */
    @Override
    public void setField(Object target, String fieldName, Object value) {
        if ("midScoreListString".equals(fieldName)) {
            ((MidFreshSettingUserBean) target).setMidScoreListString((String) value);
        } else if ("timestamp".equals(fieldName)) {
            ((MidFreshSettingUserBean) target).setTimestamp((Long) value);
        } else if ("dataType".equals(fieldName)) {
            ((MidFreshSettingUserBean) target).setDataType((Long) value);
        } else if ("id".equals(fieldName)) {
            ((MidFreshSettingUserBean) target).setId((Long) value);
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    @Override
    public Class loadClass(String fieldName) {
        if ("midScoreListString".equals(fieldName)) {
            return String.class;
        } else if ("timestamp".equals(fieldName)) {
            return Long.class;
        } else if ("dataType".equals(fieldName)) {
            return Long.class;
        } else if ("id".equals(fieldName)) {
            return Long.class;
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    @Override
    public Object getField(Object target, String fieldName) {
        if ("midScoreListString".equals(fieldName)) {
            return ((MidFreshSettingUserBean) target).getMidScoreListString();
        } else if ("timestamp".equals(fieldName)) {
            return ((MidFreshSettingUserBean) target).getTimestamp();
        } else if ("dataType".equals(fieldName)) {
            return ((MidFreshSettingUserBean) target).getDataType();
        } else if ("id".equals(fieldName)) {
            return ((MidFreshSettingUserBean) target).getId();
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    /**
     * Creates a MidFreshSettingUserBean, the class every branch of setField and getField casts its
     * target to, so objects built here are the ones those methods accept.
     */
    @Override
    public Object newInstance() {
        return new MidFreshSettingUserBean();
    }
}
