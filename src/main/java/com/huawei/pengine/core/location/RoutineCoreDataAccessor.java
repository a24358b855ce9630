/*
 * Reads and writes the three properties of RoutineCoreData2 by name, using explicit switches
 * instead of reflection, for callers that work through the Reflector interface. setField, getField
 * and loadClass accept the same names: id, timestamp and coreInfo. Any other name makes them throw
 * UtilException with the name in its message.
 */
package com.huawei.pengine.core.location;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.UtilException;

import java.util.Locale;

/**
 * RoutineCoreData reflector
 */
public class RoutineCoreDataAccessor implements Reflector {
    private static final String MESSAGE_PROPERTY_MISSING = "property %s does not exist";
    /**
     * This name maps to the coreData field of RoutineCoreData2, so callers must pass coreInfo, not
     * coreData.
     */
    private static final String CORE_INFO_PROPERTY = "coreInfo";

    @Override
    public void setField(Object entity, String fieldName, Object field) {
        switch (fieldName) {
            case "id": {
                // A known name with the wrong entity or value type is skipped without error. For
                // example, a timestamp passed as an Integer leaves the field unchanged.
                if (entity instanceof RoutineCoreData2 && field instanceof Long) {
                    ((RoutineCoreData2) entity).setId((Long) field);
                }
                break;
            }
            case "timestamp": {
                if (entity instanceof RoutineCoreData2 && field instanceof Long) {
                    ((RoutineCoreData2) entity).setTimestamp((Long) field);
                }
                break;
            }
            case CORE_INFO_PROPERTY: {
                if (entity instanceof RoutineCoreData2 && field instanceof String) {
                    ((RoutineCoreData2) entity).setCoreData((String) field);
                }
                break;
            }
            default: {
                throw new UtilException(String.format(Locale.ENGLISH, MESSAGE_PROPERTY_MISSING, fieldName));
            }
        }
    }

    @Override
    public Class<?> loadClass(String fieldName) {
        switch (fieldName) {
            case CORE_INFO_PROPERTY:
                return String.class;
            case "id":
                return Long.class;
            case "timestamp":
                // Reported as primitive long, while setField stores the value only when it arrives
                // as a boxed Long.
                return long.class;
            default:
                throw new UtilException(String.format(Locale.ENGLISH, MESSAGE_PROPERTY_MISSING, fieldName));
        }
    }

    @Override
    public Object getField(Object entity, String fieldName) {
        switch (fieldName) {
            case "id":
                // The entity is cast without a check, so an entity of another type raises
                // ClassCastException here instead of being skipped as in setField.
                return ((RoutineCoreData2) entity).getId();
            case "timestamp":
                return ((RoutineCoreData2) entity).getTimestamp();
            case CORE_INFO_PROPERTY:
                return ((RoutineCoreData2) entity).getCoreData();
            default:
                throw new UtilException(String.format(Locale.ENGLISH, MESSAGE_PROPERTY_MISSING, fieldName));
        }
    }

    /**
     * the method to create new instance
     *
     * @return An Object
     */
    @Override
    public Object newInstance() {
        return new RoutineCoreData2();
    }
}
