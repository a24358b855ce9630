/*
 * Exposes the three Long properties of FullyChargedRecordBean, timestamp, dataType and id, by
 * name, so generic code can create the bean with newInstance, check types with loadClass and then
 * use setField and getField. Each method checks the same three names and throws UtilException for
 * any other, including null.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.cap.FullyChargedRecordBean;

/**
 * FullyChargedRecordBeanAccessor: 按属性名读写 FullyChargedRecordBean 的 Accessor<br>
 */
public final class FullyChargedRecordBeanAccessor implements Reflector {
    /**
     * Every accepted value is cast to Long, so a primitive long argument arrives autoboxed and
     * works, but an Integer such as 5 throws ClassCastException.
     */
    @Override
    public void setField(Object target, String fieldName, Object value) {
        if ("timestamp".equals(fieldName)) {
            ((FullyChargedRecordBean) target).setTimestamp((Long) value);
        } else if ("dataType".equals(fieldName)) {
            ((FullyChargedRecordBean) target).setDataType((Long) value);
        } else if ("id".equals(fieldName)) {
            ((FullyChargedRecordBean) target).setId((Long) value);
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    /**
     * All three names map to Long.class, the wrapper class rather than the primitive long.class.
     */
    @Override
    public Class loadClass(String fieldName) {
        if ("timestamp".equals(fieldName)) {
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
        if ("timestamp".equals(fieldName)) {
            return ((FullyChargedRecordBean) target).getTimestamp();
        } else if ("dataType".equals(fieldName)) {
            return ((FullyChargedRecordBean) target).getDataType();
        } else if ("id".equals(fieldName)) {
            return ((FullyChargedRecordBean) target).getId();
        } else {
            throw new UtilException("property " + fieldName + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new FullyChargedRecordBean();
    }
}
