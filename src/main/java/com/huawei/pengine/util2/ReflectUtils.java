package com.huawei.pengine.util2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Collection of reflection-related utility methods.
 *
 */
public abstract class ReflectUtils {
    /**
     * Prefix for error message.
     */
    private static final String PROPERTY_PREFIX = "property ";

    /**
     * Suffix for error message.
     */
    private static final String TYPE_MISSING_SUFFIX = " does not exist in type ";

    /**
     * Each map holds the type's own and inherited fields by name. Two threads may both miss and
     * rebuild an entry; the later put wins.
     */
    private static final Map<Class<?>, Map<String, Field>> fieldCache = new ConcurrentHashMap<>(256);

    private static final Map<Class<?>, Constructor<?>> constructorCache = new ConcurrentHashMap<>(64);

    /**
     * Instantiates an object of given type using default constructor.
     *
     * @param type object type
     * @param <T> generic type
     * @return instantiated object
     * @throws UtilException if error occurs during instantiation
     */
    public static <T> T newInstance2(Class<T> type) {
        Assert.assertNotNull(type);

        // The constructor is resolved once per type and reused. newPublicInstance looks it up
        // again on every call.
        Constructor<T> constructor = getCachedConstructor(type);

        try {
            return constructor.newInstance();
        } catch (InstantiationException | IllegalAccessException | IllegalArgumentException
            | InvocationTargetException e) {
            throw new UtilException("failed to create object of type " + type.getSimpleName(), e);
        }
    }

    private static <T> Constructor<T> getCachedConstructor(Class<T> type) {
        Constructor<?> constructor = constructorCache.get(type);
        if (constructor != null) {
            return ClassUtil.cast(constructor);
        }

        // Filling the field cache also stores the constructor when the type has one, so both caches
        // are populated by one pass.
        cacheFields(type);
        constructor = constructorCache.get(type);
        if (constructor == null) {
            throw new UtilException("type " + type.getSimpleName() + " missing default constructor");
        }
        return ClassUtil.cast(constructor);
    }

    /**
     * Reads property value from the given object.
     *
     * @param obj object
     * @param key bean property key
     * @return property value
     * @throws UtilException if no such bean property exists. <br>
     */
    public static Object getFieldValue(Object obj, String key) {
        // Fields are resolved on the runtime class of obj, so subclass fields are reachable too.
        Assert.assertNotNull2(obj, key);
        Map<String, Field> fields = getFieldMap(obj.getClass());
        Field field = fields.get(key);
        if (field == null) {
            throw new UtilException(PROPERTY_PREFIX + key + TYPE_MISSING_SUFFIX + obj.getClass().getSimpleName());
        }

        Object value;
        try {
            value = field.get(obj);
        } catch (IllegalAccessException e) {
            throw new UtilException(
                "failed to read " + key + " of type " + obj.getClass().getSimpleName(), e);
        }

        return value;
    }

    private static Map<String, Field> getFieldMap(Class<?> type) {
        Map<String, Field> fieldMap = fieldCache.get(type);
        if (fieldMap != null) {
            return fieldMap;
        }

        cacheFields(type);
        fieldMap = fieldCache.get(type);
        return fieldMap;
    }

    /**
     * Gets compile-time type of property.
     *
     * @param type bean type
     * @param key bean property name
     * @return compile-time bean property type
     * @throws UtilException if no such bean property exists
     */
    public static Class<?> getFieldType(Class<?> type, String key) {
        Assert.assertNotNull2(type, key);
        Map<String, Field> fields = getFieldMap(type);

        Field field = fields.get(key);
        if (field == null) {
            throw new UtilException(PROPERTY_PREFIX + key + TYPE_MISSING_SUFFIX + type.getSimpleName());
        }

        return field.getType();
    }

    private static void cacheFields(Class<?> type) {
        Map<String, Field> fields = CollectionUtil.emptyMap();
        Class<?> currentTpe = type;
        // The walk starts at the type itself and moves up the hierarchy. Because names already
        // present are skipped, a subclass field shadows a superclass field of the same name.
        // Fields declared on Object are never included.
        while (currentTpe != null && currentTpe != Object.class) {
            Field[] fieldList = currentTpe.getDeclaredFields();
            for (Field field : fieldList) {
                if (fields.containsKey(field.getName())) {
                    continue;
                }
                // Lets private and protected fields be read and written without their accessors.
                field.setAccessible(true);
                fields.put(field.getName(), field);
            }
            currentTpe = currentTpe.getSuperclass();
        }
        fieldCache.put(type, fields);

        try {
            // getConstructor finds only a public no-arg constructor.
            constructorCache.put(type, type.getConstructor());
        } catch (NoSuchMethodException e) {
            // A type without one caches no constructor: its fields stay usable, and newInstance2
            // fails for it.
        }
    }

    /**
     * 通过反射使用无参public构造函数生成实例
     *
     * @param classType 类型
     * @param <T> 类型
     * @return 实例
     */
    public static <T> T newPublicInstance(Class<T> classType) {
        Assert.assertNotNull(classType);
        try {
            Constructor<T> constructor = classType.getConstructor();
            return ClassUtil.cast(constructor.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new UtilException("failed to create instance", e);
        }
    }

    /**
     * Writes property value to target object.
     *
     * @param obj object object
     * @param key bean property
     * @param value new property value
     * @throws UtilException if error occurs during property set operation
     */
    public static void setFieldValue(Object obj, String key, Object value) {
        Assert.assertNotNull2(obj, key);
        final Map<String, Field> fields = getFieldMap(obj.getClass());

        final Field field = fields.get(key);
        if (field == null) {
            throw new UtilException(PROPERTY_PREFIX + key + TYPE_MISSING_SUFFIX + obj.getClass().getSimpleName());
        }

        try {
            final Class<?> type = getFieldType(obj.getClass(), key);
            // The value is converted to the field's declared type first. For example, the string
            // "42" becomes 42 for an int field.
            field.set(obj, TypeConverter.convertTo(type, value));
        } catch (IllegalAccessException e) {
            throw new UtilException("failed to set " + key + " of type " + obj.getClass().getSimpleName(), e);
        }
    }
}
