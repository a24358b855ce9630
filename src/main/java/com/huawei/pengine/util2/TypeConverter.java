/*
 * Converts a value to a requested field type for reflective writes. Null passes through,
 * assignable values are returned as they are, and others are parsed from their string form into
 * String, a numeric type or Boolean; anything else throws UtilException.
 */
package com.huawei.pengine.util2;

/**
 * Utility class for bean property conversion.
 *
 */
abstract class TypeConverter {
    static <T> T convertTo(Class<T> returnType, Object value) {
        if (value == null) {
            return null;
        }

        // A primitive target such as int.class is never assignable from a boxed Integer, so that
        // case falls through to parsing "5" back into 5.
        if (returnType.isAssignableFrom(value.getClass())) {
            return ClassUtil.cast(value);
        }

        if (String.class.isAssignableFrom(returnType)) {
            return ClassUtil.cast(String.valueOf(value));
        }

        if (Integer.class.isAssignableFrom(returnType) || int.class.isAssignableFrom(returnType)) {
            return ClassUtil.cast(Integer.valueOf(value.toString()));
        }

        if (Long.class.isAssignableFrom(returnType) || long.class.isAssignableFrom(returnType)) {
            return ClassUtil.cast(Long.valueOf(value.toString()));
        }

        if (Float.class.isAssignableFrom(returnType) || float.class.isAssignableFrom(returnType)) {
            return ClassUtil.cast(Float.valueOf(value.toString()));
        }

        if (Double.class.isAssignableFrom(returnType) || double.class.isAssignableFrom(returnType)) {
            return ClassUtil.cast(Double.valueOf(value.toString()));
        }

        if (Byte.class.isAssignableFrom(returnType) || byte.class.isAssignableFrom(returnType)) {
            return ClassUtil.cast(Byte.valueOf(value.toString()));
        }

        if (Short.class.isAssignableFrom(returnType) || short.class.isAssignableFrom(returnType)) {
            return ClassUtil.cast(Short.valueOf(value.toString()));
        }

        if (Boolean.class.isAssignableFrom(returnType) || boolean.class.isAssignableFrom(returnType)) {
            // Boolean.valueOf gives true only for "true" in any case; other text becomes false
            // rather than failing.
            return ClassUtil.cast(Boolean.valueOf(value.toString()));
        }

        throw new UtilException("unsupported type " + returnType.getCanonicalName());
    }
}
