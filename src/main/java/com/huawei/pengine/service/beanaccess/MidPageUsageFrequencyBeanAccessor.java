/*
 * Maps fifteen property names of a MidPageUsageFrequencyBean onto its accessors: twelve String
 * slots, period1 to period12, plus Long timestamp, dataType and id. Generic code can then create,
 * inspect, fill and read the bean by name. newInstance yields the empty bean, loadClass reports a
 * property's class, and setField and getField route each name to the matching setter or getter.
 * All three dispatch methods list the names in the same order and end in a UtilException for any
 * other name.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.bean.userprofiling.app.MidPageUsageFrequencyBean;
import com.huawei.pengine.util2.UtilException;

public final class MidPageUsageFrequencyBeanAccessor implements Reflector {

    @Override
    public void setField(Object obj, String propertyName, Object value) {
        // Names must match exactly. "period1" and "period10" are distinct strings, so equals never
        // confuses them despite the shared prefix, and "period0", "period13" or "Period1" fall
        // through to the exception. Each period value is cast to String, so passing a number such
        // as Integer 7 throws ClassCastException.
        if ("period1".equals(propertyName)) {
            ((MidPageUsageFrequencyBean) obj).setPeriod1((String) value);
        } else if ("period2".equals(propertyName)) {
            ((MidPageUsageFrequencyBean) obj).setPeriod2((String) value);
        } else if ("period3".equals(propertyName)) {
            ((MidPageUsageFrequencyBean) obj).setPeriod3((String) value);
        } else if ("period4".equals(propertyName)) {
            ((MidPageUsageFrequencyBean) obj).setPeriod4((String) value);
        } else if ("period5".equals(propertyName)) {
            ((MidPageUsageFrequencyBean) obj).setPeriod5((String) value);
        } else if ("period6".equals(propertyName)) {
            ((MidPageUsageFrequencyBean) obj).setPeriod6((String) value);
        } else if ("period7".equals(propertyName)) {
            ((MidPageUsageFrequencyBean) obj).setPeriod7((String) value);
        } else if ("period8".equals(propertyName)) {
            ((MidPageUsageFrequencyBean) obj).setPeriod8((String) value);
        } else if ("period9".equals(propertyName)) {
            ((MidPageUsageFrequencyBean) obj).setPeriod9((String) value);
        } else if ("period10".equals(propertyName)) {
            ((MidPageUsageFrequencyBean) obj).setPeriod10((String) value);
        } else if ("period11".equals(propertyName)) {
            ((MidPageUsageFrequencyBean) obj).setPeriod11((String) value);
        } else if ("period12".equals(propertyName)) {
            ((MidPageUsageFrequencyBean) obj).setPeriod12((String) value);
        } else if ("timestamp".equals(propertyName)) {
            ((MidPageUsageFrequencyBean) obj).setTimestamp((Long) value);
        } else if ("dataType".equals(propertyName)) {
            ((MidPageUsageFrequencyBean) obj).setDataType((Long) value);
        } else if ("id".equals(propertyName)) {
            ((MidPageUsageFrequencyBean) obj).setId((Long) value);
        } else {
            // A name with surrounding spaces, such as " period3", is not trimmed and also lands
            // here. So does null, because each test calls equals on the literal; that gives the
            // message "property null does not exist".
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    @Override
    public Class loadClass(String propertyName) {
        // The twelve period branches all answer String.class and the last three answer Long.class.
        // A lookup walks the chain in order, so "id" is reached only after fourteen failed
        // comparisons.
        if ("period1".equals(propertyName)) {
            return String.class;
        } else if ("period2".equals(propertyName)) {
            return String.class;
        } else if ("period3".equals(propertyName)) {
            return String.class;
        } else if ("period4".equals(propertyName)) {
            return String.class;
        } else if ("period5".equals(propertyName)) {
            return String.class;
        } else if ("period6".equals(propertyName)) {
            return String.class;
        } else if ("period7".equals(propertyName)) {
            return String.class;
        } else if ("period8".equals(propertyName)) {
            return String.class;
        } else if ("period9".equals(propertyName)) {
            return String.class;
        } else if ("period10".equals(propertyName)) {
            return String.class;
        } else if ("period11".equals(propertyName)) {
            return String.class;
        } else if ("period12".equals(propertyName)) {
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
        // Returns the getter's result unchanged as an Object. This method adds no default for a
        // period slot that was never set and passes on whatever the getter yields.
        if ("period1".equals(propertyName)) {
            return ((MidPageUsageFrequencyBean) obj).getPeriod1();
        } else if ("period2".equals(propertyName)) {
            return ((MidPageUsageFrequencyBean) obj).getPeriod2();
        } else if ("period3".equals(propertyName)) {
            return ((MidPageUsageFrequencyBean) obj).getPeriod3();
        } else if ("period4".equals(propertyName)) {
            return ((MidPageUsageFrequencyBean) obj).getPeriod4();
        } else if ("period5".equals(propertyName)) {
            return ((MidPageUsageFrequencyBean) obj).getPeriod5();
        } else if ("period6".equals(propertyName)) {
            return ((MidPageUsageFrequencyBean) obj).getPeriod6();
        } else if ("period7".equals(propertyName)) {
            return ((MidPageUsageFrequencyBean) obj).getPeriod7();
        } else if ("period8".equals(propertyName)) {
            return ((MidPageUsageFrequencyBean) obj).getPeriod8();
        } else if ("period9".equals(propertyName)) {
            return ((MidPageUsageFrequencyBean) obj).getPeriod9();
        } else if ("period10".equals(propertyName)) {
            return ((MidPageUsageFrequencyBean) obj).getPeriod10();
        } else if ("period11".equals(propertyName)) {
            return ((MidPageUsageFrequencyBean) obj).getPeriod11();
        } else if ("period12".equals(propertyName)) {
            return ((MidPageUsageFrequencyBean) obj).getPeriod12();
        } else if ("timestamp".equals(propertyName)) {
            return ((MidPageUsageFrequencyBean) obj).getTimestamp();
        } else if ("dataType".equals(propertyName)) {
            return ((MidPageUsageFrequencyBean) obj).getDataType();
        } else if ("id".equals(propertyName)) {
            return ((MidPageUsageFrequencyBean) obj).getId();
        } else {
            // Unknown names fail here instead of returning null, so a caller cannot mistake a
            // misspelt property for an unset one.
            throw new UtilException("property " + propertyName + " does not exist");
        }
    }

    /**
     * Each call constructs a new bean with the new operator; nothing is cached here.
     */
    @Override
    public Object newInstance() {
        return new MidPageUsageFrequencyBean();
    }
}
