/*
 * Gives string-keyed access to the four properties of a MidSportFrequencyBean: setField and
 * getField forward to the matching setter or getter, loadClass names the value type, and
 * newInstance creates an empty bean. Unmatched names throw UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSportFrequencyBean;

public final class MidSportFrequencyAccessor implements Reflector {

    @Override
    public void setField(Object bean, String field, Object value) {
        // The frequency must arrive as a Long object; an Integer such as 3 fails here with
        // ClassCastException instead of being widened.
        if ("sportFrequency".equals(field)) {
            ((MidSportFrequencyBean) bean).setSportFrequency((Long) value);
            return;
        }
        if ("timestamp".equals(field)) {
            ((MidSportFrequencyBean) bean).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(field)) {
            ((MidSportFrequencyBean) bean).setDataType((Long) value);
            return;
        }
        if ("id".equals(field)) {
            ((MidSportFrequencyBean) bean).setId((Long) value);
            return;
        }
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Class loadClass(String field) {
        if ("sportFrequency".equals(field)) {
            // Reports primitive long for sportFrequency, yet the setter path above requires a
            // boxed Long.
            return Long.TYPE;
        }
        if ("timestamp".equals(field)) {
            return Long.class;
        }
        if ("dataType".equals(field)) {
            return Long.class;
        }
        if ("id".equals(field)) {
            return Long.class;
        }
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Object getField(Object bean, String field) {
        if ("sportFrequency".equals(field)) {
            return ((MidSportFrequencyBean) bean).getSportFrequency();
        }
        if ("timestamp".equals(field)) {
            return ((MidSportFrequencyBean) bean).getTimestamp();
        }
        if ("dataType".equals(field)) {
            return ((MidSportFrequencyBean) bean).getDataType();
        }
        if ("id".equals(field)) {
            return ((MidSportFrequencyBean) bean).getId();
        }
        // Every branch above returns, so this throw runs only for names outside the four listed.
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Object newInstance() {
        return new MidSportFrequencyBean();
    }

}
