/*
 * Exposes the nine properties of a UserProfiling by name, so generic code can instantiate one, set
 * and get its fields, and ask for each field's type without reflection. setField, getField and
 * loadClass share one list of names, checked in the same order by exact String.equals. Any name
 * outside that list, null included, throws UtilException. The accessor holds no fields, so one
 * instance can be shared.
 */
package com.huawei.pengine.accessor;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.util2.UtilException;

/**
 * The reflector of UserProfiling.
 *
 */
public final class UriRecordAccessor2 implements Reflector {
    @Override
    public void setField(Object obj, String property, Object value) {
        // The name id maps to setRecordId, and getField reads it back through getRecordId.
        if ("id".equals(property)) {
            ((UserProfiling) obj).setRecordId((Long) value);
            return;
        }
        if ("parent".equals(property)) {
            ((UserProfiling) obj).setParent((String) value);
            return;
        }
        if ("level".equals(property)) {
            ((UserProfiling) obj).setLevel((String) value);
            return;
        }
        if ("uriKey".equals(property)) {
            ((UserProfiling) obj).setUriKey((String) value);
            return;
        }
        if ("uriValue".equals(property)) {
            ((UserProfiling) obj).setUriValue((String) value);
            return;
        }
        if ("timestamp".equals(property)) {
            ((UserProfiling) obj).setTimestamp((Long) value);
            return;
        }
        if ("hwid".equals(property)) {
            ((UserProfiling) obj).setHwid((String) value);
            return;
        }
        // source and privacyLevel must arrive as Integer, and a Long or Short value fails the
        // cast. An int passed as Object is autoboxed to Integer, so it is accepted.
        if ("source".equals(property)) {
            ((UserProfiling) obj).setSource((Integer) value);
            return;
        }
        if ("privacyLevel".equals(property)) {
            ((UserProfiling) obj).setPrivacyLevel((Integer) value);
            return;
        }
        throw new UtilException("property " + property + " does not exist");
    }

    @Override
    public Class loadClass(String property) {
        if ("id".equals(property)) {
            return Long.class;
        }
        if ("parent".equals(property)) {
            return String.class;
        }
        if ("level".equals(property)) {
            return String.class;
        }
        if ("uriKey".equals(property)) {
            return String.class;
        }
        if ("uriValue".equals(property)) {
            return String.class;
        }
        if ("timestamp".equals(property)) {
            // timestamp is reported as primitive long, and source and privacyLevel as primitive
            // int, while setField casts to the wrappers Long and Integer. A caller comparing these
            // Class objects with a value's getClass() will therefore see long.class against
            // Long.class.
            return long.class;
        }
        if ("hwid".equals(property)) {
            return String.class;
        }
        if ("source".equals(property)) {
            return int.class;
        }
        if ("privacyLevel".equals(property)) {
            return int.class;
        }
        throw new UtilException("property " + property + " does not exist");
    }

    @Override
    public Object getField(Object obj, String property) {
        if ("id".equals(property)) {
            return ((UserProfiling) obj).getRecordId();
        }
        if ("parent".equals(property)) {
            return ((UserProfiling) obj).getParent();
        }
        if ("level".equals(property)) {
            return ((UserProfiling) obj).getLevel();
        }
        if ("uriKey".equals(property)) {
            return ((UserProfiling) obj).getUriKey();
        }
        if ("uriValue".equals(property)) {
            return ((UserProfiling) obj).getUriValue();
        }
        if ("timestamp".equals(property)) {
            return ((UserProfiling) obj).getTimestamp();
        }
        if ("hwid".equals(property)) {
            return ((UserProfiling) obj).getHwid();
        }
        if ("source".equals(property)) {
            return ((UserProfiling) obj).getSource();
        }
        if ("privacyLevel".equals(property)) {
            return ((UserProfiling) obj).getPrivacyLevel();
        }
        // Reached only after all nine names fail to match. No default value is written or
        // returned.
        throw new UtilException("property " + property + " does not exist");
    }

    @Override
    public Object newInstance() {
        // Creates a new UserProfiling on each call.
        return new UserProfiling();
    }
}
