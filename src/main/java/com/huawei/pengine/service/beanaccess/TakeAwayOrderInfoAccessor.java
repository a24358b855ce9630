/*
 * Lets generic code create TakeAwayOrderInfoBean and set or get its nine properties by name
 * instead of through reflection. setField, getField and loadClass share one chain of name checks
 * in the same order. A name that matches none of them, including null, ends in a UtilException
 * with the name in its message. newInstance supplies the empty bean that these methods fill.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.cap.TakeAwayOrderInfoBean;
import com.huawei.pengine.util2.UtilException;

public final class TakeAwayOrderInfoAccessor implements Reflector {
    @Override
    public void setField(final Object obj, final String property, final Object target) {
        // Six properties take a String, orderTime included, so a time value must already be text;
        // timestamp, dataType and id take a Long. A target of the wrong class fails the cast with
        // ClassCastException. An obj that is not the bean fails the same way once a name has
        // matched.
        if ("packageName".equals(property)) {
            ((TakeAwayOrderInfoBean) obj).setPackageName((String) target);
        } else if ("standName".equals(property)) {
            ((TakeAwayOrderInfoBean) obj).setStandName((String) target);
        } else if ("shippingAddress".equals(property)) {
            ((TakeAwayOrderInfoBean) obj).setShippingAddress((String) target);
        } else if ("phoneNumber".equals(property)) {
            ((TakeAwayOrderInfoBean) obj).setPhoneNumber((String) target);
        } else if ("storeName".equals(property)) {
            ((TakeAwayOrderInfoBean) obj).setStoreName((String) target);
        } else if ("orderTime".equals(property)) {
            ((TakeAwayOrderInfoBean) obj).setOrderTime((String) target);
        } else if ("timestamp".equals(property)) {
            ((TakeAwayOrderInfoBean) obj).setTimestamp((Long) target);
        } else if ("dataType".equals(property)) {
            ((TakeAwayOrderInfoBean) obj).setDataType((Long) target);
        } else if ("id".equals(property)) {
            ((TakeAwayOrderInfoBean) obj).setId((Long) target);
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String property) {
        // Every property before timestamp reports String.class, matching the casts in setField. No
        // property of this bean is reported as a primitive type.
        if ("packageName".equals(property)) {
            return String.class;
        } else if ("standName".equals(property)) {
            return String.class;
        } else if ("shippingAddress".equals(property)) {
            return String.class;
        } else if ("phoneNumber".equals(property)) {
            return String.class;
        } else if ("storeName".equals(property)) {
            return String.class;
        } else if ("orderTime".equals(property)) {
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
        // Each value is returned as the getter gives it, so orderTime comes back as text, like the
        // other String fields, rather than as a number.
        if ("packageName".equals(property)) {
            return ((TakeAwayOrderInfoBean) obj).getPackageName();
        } else if ("standName".equals(property)) {
            return ((TakeAwayOrderInfoBean) obj).getStandName();
        } else if ("shippingAddress".equals(property)) {
            return ((TakeAwayOrderInfoBean) obj).getShippingAddress();
        } else if ("phoneNumber".equals(property)) {
            return ((TakeAwayOrderInfoBean) obj).getPhoneNumber();
        } else if ("storeName".equals(property)) {
            return ((TakeAwayOrderInfoBean) obj).getStoreName();
        } else if ("orderTime".equals(property)) {
            return ((TakeAwayOrderInfoBean) obj).getOrderTime();
        } else if ("timestamp".equals(property)) {
            return ((TakeAwayOrderInfoBean) obj).getTimestamp();
        } else if ("dataType".equals(property)) {
            return ((TakeAwayOrderInfoBean) obj).getDataType();
        } else if ("id".equals(property)) {
            return ((TakeAwayOrderInfoBean) obj).getId();
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    /**
     * A new bean is created on each call, so values set on one instance do not reach another.
     */
    @Override
    public Object newInstance() {
        return new TakeAwayOrderInfoBean();
    }
}
