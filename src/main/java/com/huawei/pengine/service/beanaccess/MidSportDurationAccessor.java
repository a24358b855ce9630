/*
 * Lets name-driven code set, get and type-check the four properties of a MidSportDurationBean and
 * create new ones. Each lookup compares the name against four literals in order and throws
 * UtilException when none match.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.MidSportDurationBean;

public final class MidSportDurationAccessor implements Reflector {

    @Override
    public void setField(Object bean, String field, Object value) {
        // Casting a null value to Long succeeds, so null reaches setSportDuration as is.
        if ("sportDuration".equals(field)) {
            ((MidSportDurationBean) bean).setSportDuration((Long) value);
            return;
        }
        if ("timestamp".equals(field)) {
            ((MidSportDurationBean) bean).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(field)) {
            ((MidSportDurationBean) bean).setDataType((Long) value);
            return;
        }
        if ("id".equals(field)) {
            ((MidSportDurationBean) bean).setId((Long) value);
            return;
        }
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Class loadClass(String field) {
        if ("sportDuration".equals(field)) {
            // sportDuration alone reports the primitive long type; the other three report
            // Long.class, though setField casts all four to Long.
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
        if ("sportDuration".equals(field)) {
            return ((MidSportDurationBean) bean).getSportDuration();
        }
        if ("timestamp".equals(field)) {
            return ((MidSportDurationBean) bean).getTimestamp();
        }
        if ("dataType".equals(field)) {
            return ((MidSportDurationBean) bean).getDataType();
        }
        if ("id".equals(field)) {
            return ((MidSportDurationBean) bean).getId();
        }
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Object newInstance() {
        return new MidSportDurationBean();
    }

}
