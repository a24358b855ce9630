/*
 * Gives name-based access to MidCarLeaveHomeOrCompanyTimeBean, pairing each of six property names
 * with its setter, getter and value type. A caller can take an empty bean from newInstance, ask
 * loadClass what type a property holds, write with setField and read back with getField. The three
 * name-taking methods share one list of names and throw UtilException for any name outside it,
 * null included.
 */
package com.huawei.pengine.service.beanaccess;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.service.automotive.bean.shorttermprofiling.MidCarLeaveHomeOrCompanyTimeBean;
import com.huawei.pengine.util2.UtilException;

public final class CarLeaveHomeOrCompanyTimeAccessor implements Reflector {
    @Override
    public void setField(final Object obj, final String property, final Object target) {
        // leaveTime and isWeekDay are unboxed with longValue and booleanValue before the setter
        // call, so a null target for either throws NullPointerException. hwid, timestamp, dataType
        // and id pass the cast reference straight to their setters.
        if ("hwid".equals(property)) {
            ((MidCarLeaveHomeOrCompanyTimeBean) obj).setHwid((String) target);
        } else if ("leaveTime".equals(property)) {
            ((MidCarLeaveHomeOrCompanyTimeBean) obj).setLeaveTime(((Long) target).longValue());
        } else if ("isWeekDay".equals(property)) {
            ((MidCarLeaveHomeOrCompanyTimeBean) obj).setIsWeekDay(((Boolean) target).booleanValue());
        } else if ("timestamp".equals(property)) {
            ((MidCarLeaveHomeOrCompanyTimeBean) obj).setTimestamp((Long) target);
        } else if ("dataType".equals(property)) {
            ((MidCarLeaveHomeOrCompanyTimeBean) obj).setDataType((Long) target);
        } else if ("id".equals(property)) {
            ((MidCarLeaveHomeOrCompanyTimeBean) obj).setId((Long) target);
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Class loadClass(final String property) {
        if ("hwid".equals(property)) {
            return String.class;
        } else if ("leaveTime".equals(property)) {
            // Primitive long here and boolean below match the unboxing in setField. The caller
            // still passes a Long or Boolean object, because setField takes an Object.
            return long.class;
        } else if ("isWeekDay".equals(property)) {
            return boolean.class;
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
        if ("hwid".equals(property)) {
            return ((MidCarLeaveHomeOrCompanyTimeBean) obj).getHwid();
        } else if ("leaveTime".equals(property)) {
            // If the getter returns a primitive, the value comes back boxed by autoboxing.
            return ((MidCarLeaveHomeOrCompanyTimeBean) obj).getLeaveTime();
        } else if ("isWeekDay".equals(property)) {
            return ((MidCarLeaveHomeOrCompanyTimeBean) obj).getIsWeekDay();
        } else if ("timestamp".equals(property)) {
            return ((MidCarLeaveHomeOrCompanyTimeBean) obj).getTimestamp();
        } else if ("dataType".equals(property)) {
            return ((MidCarLeaveHomeOrCompanyTimeBean) obj).getDataType();
        } else if ("id".equals(property)) {
            return ((MidCarLeaveHomeOrCompanyTimeBean) obj).getId();
        } else {
            throw new UtilException("property " + property + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new MidCarLeaveHomeOrCompanyTimeBean();
    }
}
