/*
 * Lets a caller set, get and look up the type of the eight properties of a
 * MidLeaveResidenceFrequencyBean by name, through the Reflector interface, and obtain blank beans
 * with newInstance. All three keyed methods compare the key against the same names in the same
 * order and call the bean's matching accessor. An unmatched key, null included, raises
 * UtilException naming the key. No state is kept between calls.
 */
package com.huawei.pengine.core.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.core.bean.shorttermprofiling.MidLeaveResidenceFrequencyBean;
import com.huawei.pengine.util2.UtilException;

public final class MidLeaveResidenceFrequencyAccessor implements Reflector {
    @Override
    public void setField(final Object bean, final String key, final Object value) {
        // isLeavedResidence must arrive as a boxed Integer, so a Boolean or a Long such as 1L
        // fails the cast with ClassCastException.
        if ("isLeavedResidence".equals(key)) {
            ((MidLeaveResidenceFrequencyBean) bean).setIsLeavedResidence((Integer) value);
        } else if ("lastHomeCity".equals(key)) {
            ((MidLeaveResidenceFrequencyBean) bean).setLastHomeCity((String) value);
        } else if ("lastCompanyCity".equals(key)) {
            ((MidLeaveResidenceFrequencyBean) bean).setLastCompanyCity((String) value);
        } else if ("departCities".equals(key)) {
            ((MidLeaveResidenceFrequencyBean) bean).setDepartCities((String) value);
        } else if ("state".equals(key)) {
            ((MidLeaveResidenceFrequencyBean) bean).setState((String) value);
        } else if ("timestamp".equals(key)) {
            ((MidLeaveResidenceFrequencyBean) bean).setTimestamp((Long) value);
        } else if ("dataType".equals(key)) {
            ((MidLeaveResidenceFrequencyBean) bean).setDataType((Long) value);
        } else if ("id".equals(key)) {
            ((MidLeaveResidenceFrequencyBean) bean).setId((Long) value);
        } else {
            throw new UtilException("property " + key + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String key) {
        if ("isLeavedResidence".equals(key)) {
            // isLeavedResidence reports the primitive int type even though setField takes a boxed
            // Integer. timestamp, dataType and id report the Long wrapper class.
            return Integer.TYPE;
        } else if ("lastHomeCity".equals(key)) {
            return String.class;
        } else if ("lastCompanyCity".equals(key)) {
            return String.class;
        } else if ("departCities".equals(key)) {
            return String.class;
        } else if ("state".equals(key)) {
            return String.class;
        } else if ("timestamp".equals(key)) {
            return Long.class;
        } else if ("dataType".equals(key)) {
            return Long.class;
        } else if ("id".equals(key)) {
            return Long.class;
        } else {
            throw new UtilException("property " + key + " does not exist");
        }
    }

    @Override
    public Object getField(final Object bean, final String key) {
        // ret is assigned on every branch that does not throw, so the single return hands back
        // exactly what the matched getter produced.
        Object ret;
        if ("isLeavedResidence".equals(key)) {
            ret = ((MidLeaveResidenceFrequencyBean) bean).getIsLeavedResidence();
        } else if ("lastHomeCity".equals(key)) {
            ret = ((MidLeaveResidenceFrequencyBean) bean).getLastHomeCity();
        } else if ("lastCompanyCity".equals(key)) {
            ret = ((MidLeaveResidenceFrequencyBean) bean).getLastCompanyCity();
        } else if ("departCities".equals(key)) {
            ret = ((MidLeaveResidenceFrequencyBean) bean).getDepartCities();
        } else if ("state".equals(key)) {
            ret = ((MidLeaveResidenceFrequencyBean) bean).getState();
        } else if ("timestamp".equals(key)) {
            ret = ((MidLeaveResidenceFrequencyBean) bean).getTimestamp();
        } else if ("dataType".equals(key)) {
            ret = ((MidLeaveResidenceFrequencyBean) bean).getDataType();
        } else if ("id".equals(key)) {
            ret = ((MidLeaveResidenceFrequencyBean) bean).getId();
        } else {
            // Adding a property means adding the same key to setField and loadClass too. Otherwise
            // the three methods disagree on which keys exist.
            throw new UtilException("property " + key + " does not exist");
        }
        return ret;
    }

    @Override
    public Object newInstance() {
        // Each call yields a new bean that is independent of earlier ones.
        return new MidLeaveResidenceFrequencyBean();
    }
}
