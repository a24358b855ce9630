/*
 * Maps the seven property names of MidGenderFromTextHistoryBean onto its typed accessors, so
 * generic code can create the bean with newInstance, query value types with loadClass and then
 * write or read values by name. Judged by setField's casts, gender and genderTextHistory are
 * Strings, confidence is a Double, and dataTime, timestamp, dataType and id are Longs. All three
 * lookups test the names in the same order and throw UtilException for any name outside the seven.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.gender.MidGenderFromTextHistoryBean;

/**
 * GenderFromTextHistoryBeanAccessor: 按属性名读写 MidGenderFromTextHistoryBean 的 Accessor<br>
 */
public final class GenderFromTextHistoryBeanAccessor implements Reflector {
    /**
     * confidence is cast to Double and dataTime to Long, so a Float confidence or an Integer
     * dataTime throws ClassCastException even though the number would fit.
     */
    @Override
    public void setField(Object target, String fieldName, Object value) {
        if ("gender".equals(fieldName)) {
            ((MidGenderFromTextHistoryBean) target).setGender((String) value);
        } else if ("confidence".equals(fieldName)) {
            ((MidGenderFromTextHistoryBean) target).setConfidence((Double) value);
        } else if ("genderTextHistory".equals(fieldName)) {
            ((MidGenderFromTextHistoryBean) target).setGenderTextHistory((String) value);
        } else if ("dataTime".equals(fieldName)) {
            ((MidGenderFromTextHistoryBean) target).setDataTime((Long) value);
        } else if ("timestamp".equals(fieldName)) {
            ((MidGenderFromTextHistoryBean) target).setTimestamp((Long) value);
        } else if ("dataType".equals(fieldName)) {
            ((MidGenderFromTextHistoryBean) target).setDataType((Long) value);
        } else if ("id".equals(fieldName)) {
            ((MidGenderFromTextHistoryBean) target).setId((Long) value);
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    /**
     * confidence and dataTime report the primitive classes double.class and long.class, while
     * setField casts their values to the Double and Long wrappers. Timestamp, dataType and id
     * report Long.class, so code that branches on the returned Class sees these two properties
     * differently from the other numeric ones.
     */
    @Override
    public Class loadClass(String fieldName) {
        if ("gender".equals(fieldName)) {
            return String.class;
        } else if ("confidence".equals(fieldName)) {
            return double.class;
        } else if ("genderTextHistory".equals(fieldName)) {
            return String.class;
        } else if ("dataTime".equals(fieldName)) {
            return long.class;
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

    /**
     * Returns the getter's result as Object, so a primitive return value from any getter reaches
     * the caller autoboxed.
     */
    @Override
    public Object getField(Object target, String fieldName) {
        if ("gender".equals(fieldName)) {
            return ((MidGenderFromTextHistoryBean) target).getGender();
        } else if ("confidence".equals(fieldName)) {
            return ((MidGenderFromTextHistoryBean) target).getConfidence();
        } else if ("genderTextHistory".equals(fieldName)) {
            return ((MidGenderFromTextHistoryBean) target).getGenderTextHistory();
        } else if ("dataTime".equals(fieldName)) {
            return ((MidGenderFromTextHistoryBean) target).getDataTime();
        } else if ("timestamp".equals(fieldName)) {
            return ((MidGenderFromTextHistoryBean) target).getTimestamp();
        } else if ("dataType".equals(fieldName)) {
            return ((MidGenderFromTextHistoryBean) target).getDataType();
        } else if ("id".equals(fieldName)) {
            return ((MidGenderFromTextHistoryBean) target).getId();
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new MidGenderFromTextHistoryBean();
    }
}
