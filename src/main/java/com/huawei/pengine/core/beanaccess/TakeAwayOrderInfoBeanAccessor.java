/*
 * Gives name-based access to the nine properties of a TakeAwayOrderInfoBean. Six are String fields
 * (packageName, standName, shippingAddress, phoneNumber, storeName and orderTime), and the other
 * three are the shared timestamp, dataType and id. newInstance creates an empty bean, loadClass
 * reports each property's type, setField casts a value to that type and hands it to the setter,
 * and getField returns the getter's result. All three lookups check the same nine names in the
 * same order, and any other name throws UtilException.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.cap.TakeAwayOrderInfoBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Reads and writes {@link TakeAwayOrderInfoBean} properties by name.
 */
public final class TakeAwayOrderInfoBeanAccessor implements Reflector {
    @Override
    public void setField(final Object target, final String property, final Object value) {
        // orderTime is set as a String, not as a Long like timestamp, so passing a numeric time
        // such as 1000L throws ClassCastException.
        if ("packageName".equals(property)) {
            ((TakeAwayOrderInfoBean) target).setPackageName((String) value);
        } else if ("standName".equals(property)) {
            ((TakeAwayOrderInfoBean) target).setStandName((String) value);
        } else if ("shippingAddress".equals(property)) {
            ((TakeAwayOrderInfoBean) target).setShippingAddress((String) value);
        } else if ("phoneNumber".equals(property)) {
            ((TakeAwayOrderInfoBean) target).setPhoneNumber((String) value);
        } else if ("storeName".equals(property)) {
            ((TakeAwayOrderInfoBean) target).setStoreName((String) value);
        } else if ("orderTime".equals(property)) {
            ((TakeAwayOrderInfoBean) target).setOrderTime((String) value);
        } else if ("timestamp".equals(property)) {
            ((TakeAwayOrderInfoBean) target).setTimestamp((Long) value);
        } else if ("dataType".equals(property)) {
            ((TakeAwayOrderInfoBean) target).setDataType((Long) value);
        } else if ("id".equals(property)) {
            ((TakeAwayOrderInfoBean) target).setId((Long) value);
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String property) {
        // The first six names all report java.lang.String and the last three report
        // java.lang.Long, the same classes setField casts to.
        if ("packageName".equals(property)) {
            return java.lang.String.class;
        } else if ("standName".equals(property)) {
            return java.lang.String.class;
        } else if ("shippingAddress".equals(property)) {
            return java.lang.String.class;
        } else if ("phoneNumber".equals(property)) {
            return java.lang.String.class;
        } else if ("storeName".equals(property)) {
            return java.lang.String.class;
        } else if ("orderTime".equals(property)) {
            return java.lang.String.class;
        } else if ("timestamp".equals(property)) {
            return java.lang.Long.class;
        } else if ("dataType".equals(property)) {
            return java.lang.Long.class;
        } else if ("id".equals(property)) {
            return java.lang.Long.class;
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object getField(final Object target, final String property) {
        // getField adds no conversion of its own; whatever String or Long the matched getter
        // returns is handed back unchanged as an Object.
        if ("packageName".equals(property)) {
            return ((TakeAwayOrderInfoBean) target).getPackageName();
        } else if ("standName".equals(property)) {
            return ((TakeAwayOrderInfoBean) target).getStandName();
        } else if ("shippingAddress".equals(property)) {
            return ((TakeAwayOrderInfoBean) target).getShippingAddress();
        } else if ("phoneNumber".equals(property)) {
            return ((TakeAwayOrderInfoBean) target).getPhoneNumber();
        } else if ("storeName".equals(property)) {
            return ((TakeAwayOrderInfoBean) target).getStoreName();
        } else if ("orderTime".equals(property)) {
            return ((TakeAwayOrderInfoBean) target).getOrderTime();
        } else if ("timestamp".equals(property)) {
            return ((TakeAwayOrderInfoBean) target).getTimestamp();
        } else if ("dataType".equals(property)) {
            return ((TakeAwayOrderInfoBean) target).getDataType();
        } else if ("id".equals(property)) {
            return ((TakeAwayOrderInfoBean) target).getId();
        } else {
            // A null name also ends here, since every test calls equals on the literal rather than
            // on property. The message then reads "property null does not exist".
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        // The bean is returned as Object, so callers either cast it or pass it back to setField
        // and getField, which cast it themselves.
        return new TakeAwayOrderInfoBean();
    }

}
