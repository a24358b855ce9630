/*
 * Gives name-based access to the six properties of a SwitchHistoryBean. newInstance creates an
 * empty bean, setField and getField route each name to its setter or getter, and loadClass states
 * the expected type. Each method compares the name against the same list in the same order with
 * case-sensitive equals. When nothing matches, it throws UtilException. The accessor keeps no
 * state between calls.
 */
package com.huawei.pengine.accessor;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.common.bean.SwitchHistoryBean;
import com.huawei.pengine.util2.UtilException;

/**
 * The reflector of SwitchHistoryBean.
 *
 */
public final class SwitchHistoryAccessor implements Reflector {
    @Override
    public void setField(Object obj, String property, Object value) {
        // id and timeStamp values must be boxed Long. Another Number subtype, such as Integer,
        // fails the cast with ClassCastException.
        if ("id".equals(property)) {
            ((SwitchHistoryBean) obj).setId((Long) value);
            return;
        }
        // The key is timeStamp with a capital S. The lower-case timestamp accepted by other
        // accessors in this package is rejected here with UtilException.
        if ("timeStamp".equals(property)) {
            ((SwitchHistoryBean) obj).setTimeStamp((Long) value);
            return;
        }
        if ("switchStatus".equals(property)) {
            ((SwitchHistoryBean) obj).setSwitchStatus((String) value);
            return;
        }
        if ("switchName".equals(property)) {
            ((SwitchHistoryBean) obj).setSwitchName((String) value);
            return;
        }
        if ("packageName".equals(property)) {
            ((SwitchHistoryBean) obj).setPackageName((String) value);
            return;
        }
        if ("content".equals(property)) {
            ((SwitchHistoryBean) obj).setContent((String) value);
            return;
        }
        throw new UtilException("property " + property + " does not exist");
    }

    @Override
    public Class loadClass(String property) {
        if ("id".equals(property)) {
            return Long.class;
        }
        if ("timeStamp".equals(property)) {
            // timeStamp is reported as primitive long while id is the wrapper Long, yet setField
            // casts both to Long.
            return long.class;
        }
        if ("switchStatus".equals(property)) {
            return String.class;
        }
        if ("switchName".equals(property)) {
            return String.class;
        }
        if ("packageName".equals(property)) {
            return String.class;
        }
        if ("content".equals(property)) {
            return String.class;
        }
        throw new UtilException("property " + property + " does not exist");
    }

    @Override
    public Object getField(Object obj, String property) {
        if ("id".equals(property)) {
            return ((SwitchHistoryBean) obj).getId();
        }
        if ("timeStamp".equals(property)) {
            return ((SwitchHistoryBean) obj).getTimeStamp();
        }
        if ("switchStatus".equals(property)) {
            return ((SwitchHistoryBean) obj).getSwitchStatus();
        }
        if ("switchName".equals(property)) {
            return ((SwitchHistoryBean) obj).getSwitchName();
        }
        if ("packageName".equals(property)) {
            return ((SwitchHistoryBean) obj).getPackageName();
        }
        if ("content".equals(property)) {
            return ((SwitchHistoryBean) obj).getContent();
        }
        throw new UtilException("property " + property + " does not exist");
    }

    @Override
    public Object newInstance() {
        // Creates a new empty SwitchHistoryBean for each call.
        return new SwitchHistoryBean();
    }
}
