/*
 * Implements Reflector for CustomUserProfiling across ten names: id, parent, level, uriValue,
 * uriKey, timestamp, hwid, source, privacyLevel and udid. setField casts the value and forwards it
 * to the bean's setter, getField forwards to the getter, loadClass reports the property's type,
 * and newInstance creates the bean. The three lookups share the same name order and raise
 * UtilException for any unlisted name. The registry in this package stores this accessor under
 * CustomUserProfiling.
 */
package com.huawei.pengine.accessor;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.profiling.CustomUserProfiling;
import com.huawei.pengine.util2.UtilException;

/**
 * Static reflector giving access to the declared properties of
 * {@link CustomUserProfiling} by property name.
 *
 */
public final class UriRecordAccessor implements Reflector {

    /**
     * Casts id and timestamp to Long, source and privacyLevel to Integer, and the other six values
     * to String; for example, passing a Long for source throws ClassCastException. The name id
     * goes to setRecordId, and getField reads it back through getRecordId.
     */
    @Override
    public void setField(Object obj, String name, Object value) {
        if ("id".equals(name)) {
            ((CustomUserProfiling) obj).setRecordId((Long) value);
        } else if ("parent".equals(name)) {
            ((CustomUserProfiling) obj).setParent((String) value);
        } else if ("level".equals(name)) {
            ((CustomUserProfiling) obj).setLevel((String) value);
        } else if ("uriValue".equals(name)) {
            ((CustomUserProfiling) obj).setUriValue((String) value);
        } else if ("uriKey".equals(name)) {
            ((CustomUserProfiling) obj).setUriKey((String) value);
        } else if ("timestamp".equals(name)) {
            ((CustomUserProfiling) obj).setTimestamp((Long) value);
        } else if ("hwid".equals(name)) {
            ((CustomUserProfiling) obj).setHwid((String) value);
        } else if ("source".equals(name)) {
            ((CustomUserProfiling) obj).setSource((Integer) value);
        } else if ("privacyLevel".equals(name)) {
            ((CustomUserProfiling) obj).setPrivacyLevel((Integer) value);
        } else if ("udid".equals(name)) {
            ((CustomUserProfiling) obj).setUdid((String) value);
        } else {
            throw new UtilException("property " + name + " does not exist");
        }

    }

    /**
     * Reports timestamp as the primitive long.class and source and privacyLevel as the primitive
     * int.class. id is the boxed Long.class, and the six text properties are String.class.
     */
    @Override
    public Class loadClass(String name) {
        if ("id".equals(name)) {
            return Long.class;
        } else if ("parent".equals(name)) {
            return String.class;
        } else if ("level".equals(name)) {
            return String.class;
        } else if ("uriValue".equals(name)) {
            return String.class;
        } else if ("uriKey".equals(name)) {
            return String.class;
        } else if ("timestamp".equals(name)) {
            return long.class;
        } else if ("hwid".equals(name)) {
            return String.class;
        } else if ("source".equals(name)) {
            return int.class;
        } else if ("privacyLevel".equals(name)) {
            return int.class;
        } else if ("udid".equals(name)) {
            return String.class;
        } else {
            // Reached for a null or mistyped name, for example uriKEY, since matching is exact and
            // case-sensitive.
            throw new UtilException("property " + name + " does not exist");
        }
    }

    /**
     * Each branch returns its getter's result as Object. An unknown name throws before obj is
     * cast, so obj is never touched for unknown names.
     */
    @Override
    public Object getField(Object obj, String name) {
        if ("id".equals(name)) {
            return ((CustomUserProfiling) obj).getRecordId();
        } else if ("parent".equals(name)) {
            return ((CustomUserProfiling) obj).getParent();
        } else if ("level".equals(name)) {
            return ((CustomUserProfiling) obj).getLevel();
        } else if ("uriValue".equals(name)) {
            return ((CustomUserProfiling) obj).getUriValue();
        } else if ("uriKey".equals(name)) {
            return ((CustomUserProfiling) obj).getUriKey();
        } else if ("timestamp".equals(name)) {
            return ((CustomUserProfiling) obj).getTimestamp();
        } else if ("hwid".equals(name)) {
            return ((CustomUserProfiling) obj).getHwid();
        } else if ("source".equals(name)) {
            return ((CustomUserProfiling) obj).getSource();
        } else if ("privacyLevel".equals(name)) {
            return ((CustomUserProfiling) obj).getPrivacyLevel();
        } else if ("udid".equals(name)) {
            return ((CustomUserProfiling) obj).getUdid();
        } else {
            throw new UtilException("property " + name + " does not exist");
        }
    }

    @Override
    public Object newInstance() {
        return new CustomUserProfiling();
    }

}
