/*
 * Gives name-based read and write access to the nine properties of a CommutingDurationBean, and
 * creates empty instances of it. setField, loadClass and getField each test the name against the
 * same list in the same order and call the matching typed setter or getter, or return its type.
 * Any other name throws UtilException. Adding or renaming a property means changing all three
 * chains together, or one lookup will accept a name that another rejects.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.cap.CommutingDurationBean;
import com.huawei.pengine.util2.UtilException;

/**
 * Property accessor for CommutingDurationBean.
 */
public final class CommutingDurationAccessor implements Reflector {
    /**
     * The value is cast to the boxed type the setter expects, so it must already be a Double, Long
     * or String as listed; an Integer passed for "id" throws ClassCastException instead of being
     * widened. A null name matches no branch and ends at the exception with the message "property
     * null does not exist".
     */
    @Override
    public void setField(Object obj, String name, Object value) {
        if ("srcLng".equals(name)) {
            ((CommutingDurationBean) obj).setSrcLng((Double) value);
            return;
        }
        if ("srcLat".equals(name)) {
            ((CommutingDurationBean) obj).setSrcLat((Double) value);
            return;
        }
        if ("dstLng".equals(name)) {
            ((CommutingDurationBean) obj).setDstLng((Double) value);
            return;
        }
        if ("dstLat".equals(name)) {
            ((CommutingDurationBean) obj).setDstLat((Double) value);
            return;
        }
        // The name "duraion" is matched exactly as spelled, so "duration" matches no branch and
        // reaches the exception.
        if ("duraion".equals(name)) {
            ((CommutingDurationBean) obj).setDuraion((Long) value);
            return;
        }
        if ("commuteType".equals(name)) {
            ((CommutingDurationBean) obj).setCommuteType((String) value);
            return;
        }
        if ("timestamp".equals(name)) {
            ((CommutingDurationBean) obj).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(name)) {
            ((CommutingDurationBean) obj).setDataType((Long) value);
            return;
        }
        if ("id".equals(name)) {
            ((CommutingDurationBean) obj).setId((Long) value);
            return;
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * Returns the declared type for a name without touching any bean. The four coordinates report
     * primitive double and "duraion" reports primitive long, while setField casts to Double and
     * Long. A caller converting raw input by this type must therefore pass a boxed value to
     * setField.
     */
    @Override
    public Class loadClass(String name) {
        if ("srcLng".equals(name)) {
            return double.class;
        }
        if ("srcLat".equals(name)) {
            return double.class;
        }
        if ("dstLng".equals(name)) {
            return double.class;
        }
        if ("dstLat".equals(name)) {
            return double.class;
        }
        if ("duraion".equals(name)) {
            return long.class;
        }
        if ("commuteType".equals(name)) {
            return String.class;
        }
        if ("timestamp".equals(name)) {
            return Long.class;
        }
        if ("dataType".equals(name)) {
            return Long.class;
        }
        if ("id".equals(name)) {
            return Long.class;
        }
        throw new UtilException("property " + name + " does not exist");
    }

    @Override
    public Object getField(Object obj, String name) {
        if ("srcLng".equals(name)) {
            return ((CommutingDurationBean) obj).getSrcLng();
        }
        if ("srcLat".equals(name)) {
            return ((CommutingDurationBean) obj).getSrcLat();
        }
        if ("dstLng".equals(name)) {
            return ((CommutingDurationBean) obj).getDstLng();
        }
        if ("dstLat".equals(name)) {
            return ((CommutingDurationBean) obj).getDstLat();
        }
        if ("duraion".equals(name)) {
            return ((CommutingDurationBean) obj).getDuraion();
        }
        if ("commuteType".equals(name)) {
            return ((CommutingDurationBean) obj).getCommuteType();
        }
        if ("timestamp".equals(name)) {
            return ((CommutingDurationBean) obj).getTimestamp();
        }
        if ("dataType".equals(name)) {
            return ((CommutingDurationBean) obj).getDataType();
        }
        if ("id".equals(name)) {
            return ((CommutingDurationBean) obj).getId();
        }
        throw new UtilException("property " + name + " does not exist");
    }

    /**
     * Builds a new, unfilled bean on every call; the accessor keeps no state between calls.
     */
    @Override
    public Object newInstance() {
        return new CommutingDurationBean();
    }
}
