/*
 * Routes four property names of a PhotoTagInfoBean (the String photoTagInfo and the Long
 * timestamp, dataType and id) to the bean's accessors. Name-driven code can then create,
 * type-check, fill and read the bean. newInstance supplies the bean, and loadClass, setField and
 * getField share one name list, throwing UtilException for names outside it.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.cap.PhotoTagInfoBean;
import com.huawei.pengine.util2.UtilException;

public final class PhotoTagInfoBeanAccessor implements Reflector {

    @Override
    public void setField(Object obj, String propertyName, Object value) {
        // photoTagInfo is passed to the setter as one String, and any structure inside that text
        // is not checked or split here. A non-String value fails the cast with ClassCastException.
        if ("photoTagInfo".equals(propertyName)) {
            ((PhotoTagInfoBean) obj).setPhotoTagInfo((String) value);
        } else if ("timestamp".equals(propertyName)) {
            ((PhotoTagInfoBean) obj).setTimestamp((Long) value);
        } else if ("dataType".equals(propertyName)) {
            ((PhotoTagInfoBean) obj).setDataType((Long) value);
        } else if ("id".equals(propertyName)) {
            ((PhotoTagInfoBean) obj).setId((Long) value);
        } else {
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    @Override
    public Class loadClass(String propertyName) {
        if ("photoTagInfo".equals(propertyName)) {
            return String.class;
        } else if ("timestamp".equals(propertyName)) {
            return Long.class;
        } else if ("dataType".equals(propertyName)) {
            return Long.class;
        } else if ("id".equals(propertyName)) {
            return Long.class;
        } else {
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    @Override
    public Object getField(Object obj, String propertyName) {
        // A null obj passes the cast, since casting null succeeds, and then throws
        // NullPointerException at the getter call.
        if ("photoTagInfo".equals(propertyName)) {
            return ((PhotoTagInfoBean) obj).getPhotoTagInfo();
        } else if ("timestamp".equals(propertyName)) {
            return ((PhotoTagInfoBean) obj).getTimestamp();
        } else if ("dataType".equals(propertyName)) {
            return ((PhotoTagInfoBean) obj).getDataType();
        } else if ("id".equals(propertyName)) {
            return ((PhotoTagInfoBean) obj).getId();
        } else {
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new PhotoTagInfoBean();
    }
}
