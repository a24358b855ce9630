/*
 * Exposes the four properties of a MidContextualRoutineBean to name-driven code: set, get and type
 * lookup each branch on the property name, and newInstance returns a fresh bean for setField to
 * populate. Names are matched case-sensitively with String.equals, so "ID" or "Timestamp" fall
 * through to UtilException.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.service.bean.shorttermprofiling.MidContextualRoutineBean;

public final class MidContextualRoutineAccessor implements Reflector {

    @Override
    public void setField(Object bean, String field, Object value) {
        // The routine is stored as one String; this accessor passes it on unchanged and does not
        // parse it.
        if ("midContextualRoutineStr".equals(field)) {
            ((MidContextualRoutineBean) bean).setMidContextualRoutineStr((String) value);
            return;
        }
        if ("timestamp".equals(field)) {
            ((MidContextualRoutineBean) bean).setTimestamp((Long) value);
            return;
        }
        if ("dataType".equals(field)) {
            ((MidContextualRoutineBean) bean).setDataType((Long) value);
            return;
        }
        if ("id".equals(field)) {
            ((MidContextualRoutineBean) bean).setId((Long) value);
            return;
        }
        throw new UtilException("property " + field + " does not exist");
    }

    /**
     * Every property here reports a class type, String or Long, none of them primitive, matching
     * the casts in setField.
     */
    @Override
    public Class loadClass(String field) {
        if ("midContextualRoutineStr".equals(field)) {
            return String.class;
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
        if ("midContextualRoutineStr".equals(field)) {
            return ((MidContextualRoutineBean) bean).getMidContextualRoutineStr();
        }
        if ("timestamp".equals(field)) {
            return ((MidContextualRoutineBean) bean).getTimestamp();
        }
        if ("dataType".equals(field)) {
            return ((MidContextualRoutineBean) bean).getDataType();
        }
        if ("id".equals(field)) {
            return ((MidContextualRoutineBean) bean).getId();
        }
        throw new UtilException("property " + field + " does not exist");
    }

    @Override
    public Object newInstance() {
        return new MidContextualRoutineBean();
    }

}
