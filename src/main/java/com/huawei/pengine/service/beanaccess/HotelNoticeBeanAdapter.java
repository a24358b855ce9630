/*
 * Lets generic code create HotelNoticeBean objects and read, write and type their eleven
 * properties by string name. setField and getField test the name against each property in an
 * if-else chain and call the matching setter or getter. loadClass reports which Java type a
 * property holds, which is the type setField's cast expects. newInstance supplies the empty bean
 * to fill.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.notice.HotelNoticeBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Holds no state, so the single instance kept in BeanAdapterRegistry can serve every caller.
 */
public final class HotelNoticeBeanAdapter implements Reflector {

    /**
     * The bean must be a HotelNoticeBean and the value must already have the type loadClass
     * reports for the name, or the cast throws ClassCastException; a null value passes the cast
     * and reaches the setter as null. For example, setField(bean, "column3", "x") fails the
     * column1 and column0 tests, matches column3 and calls setColumn3("x").
     */
    @Override
    public void setField(Object bean, String name, Object value) {
        if ("column1".equals(name)) {
            ((HotelNoticeBean) bean).setColumn1((java.lang.String) value);
        } else if ("column0".equals(name)) {
            ((HotelNoticeBean) bean).setColumn0((java.lang.String) value);
        } else if ("column3".equals(name)) {
            ((HotelNoticeBean) bean).setColumn3((java.lang.String) value);
        } else if ("column2".equals(name)) {
            ((HotelNoticeBean) bean).setColumn2((java.lang.String) value);
        } else if ("column4".equals(name)) {
            ((HotelNoticeBean) bean).setColumn4((java.lang.String) value);
        } else if ("column5".equals(name)) {
            ((HotelNoticeBean) bean).setColumn5((java.lang.String) value);
        } else if ("column7".equals(name)) {
            ((HotelNoticeBean) bean).setColumn7((java.lang.String) value);
        } else if ("column6".equals(name)) {
            ((HotelNoticeBean) bean).setColumn6((java.lang.String) value);
        } else if ("timestamp".equals(name)) {
            ((HotelNoticeBean) bean).setTimestamp((java.lang.Long) value);
        } else if ("dataType".equals(name)) {
            ((HotelNoticeBean) bean).setDataType((java.lang.Long) value);
        } else if ("id".equals(name)) {
            ((HotelNoticeBean) bean).setId((java.lang.Long) value);
        } else {
            // Name matching is exact and case-sensitive, so "Column1" lands here. A null name also
            // lands here, because each test calls equals on the literal, and the message then
            // reads "property null does not exist".
            throw new UtilException("property " + name + " does not exist");
        }
    }

    // Returns the declared type of the named property.
    @Override
    public Class loadClass(String name) {
        if ("column1".equals(name)) {
            return java.lang.String.class;
        } else if ("column0".equals(name)) {
            return java.lang.String.class;
        } else if ("column3".equals(name)) {
            return java.lang.String.class;
        } else if ("column2".equals(name)) {
            return java.lang.String.class;
        } else if ("column4".equals(name)) {
            return java.lang.String.class;
        } else if ("column5".equals(name)) {
            return java.lang.String.class;
        } else if ("column7".equals(name)) {
            return java.lang.String.class;
        } else if ("column6".equals(name)) {
            return java.lang.String.class;
        } else if ("timestamp".equals(name)) {
            // The three numeric properties are all reported as the wrapper Long, matching the Long
            // cast in setField.
            return java.lang.Long.class;
        } else if ("dataType".equals(name)) {
            return java.lang.Long.class;
        } else if ("id".equals(name)) {
            return java.lang.Long.class;
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    /**
     * Uses the same names and the same exception as setField. The bean is cast to HotelNoticeBean
     * before the getter runs, so a bean of another type throws ClassCastException.
     */
    @Override
    public Object getField(Object bean, String name) {
        if ("column1".equals(name)) {
            return ((HotelNoticeBean) bean).getColumn1();
        } else if ("column0".equals(name)) {
            return ((HotelNoticeBean) bean).getColumn0();
        } else if ("column3".equals(name)) {
            return ((HotelNoticeBean) bean).getColumn3();
        } else if ("column2".equals(name)) {
            return ((HotelNoticeBean) bean).getColumn2();
        } else if ("column4".equals(name)) {
            return ((HotelNoticeBean) bean).getColumn4();
        } else if ("column5".equals(name)) {
            return ((HotelNoticeBean) bean).getColumn5();
        } else if ("column7".equals(name)) {
            return ((HotelNoticeBean) bean).getColumn7();
        } else if ("column6".equals(name)) {
            return ((HotelNoticeBean) bean).getColumn6();
        } else if ("timestamp".equals(name)) {
            return ((HotelNoticeBean) bean).getTimestamp();
        } else if ("dataType".equals(name)) {
            return ((HotelNoticeBean) bean).getDataType();
        } else if ("id".equals(name)) {
            return ((HotelNoticeBean) bean).getId();
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        // Each call returns a new, separate bean.
        return new HotelNoticeBean();
    }
}
