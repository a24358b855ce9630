package com.huawei.pengine.util2;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.common.ioc.ServiceLocator;
import com.huawei.pengine.provider.AccessorProvider;

/**
 * 反射分析器
 */
public final class ReflectUtil {
    /**
     * ReflectUtil
     */
    private ReflectUtil() {
    }

    /**
     * 根据类型创建反射对象
     *
     * @param type 类型
     * @param <T>  泛型
     * @return 反射对象
     */
    public static <T> T newInstance(Class<T> type) {
        Assert.assertNotNull(type);
        // The cast is unchecked, so a type mismatch shows up only where the caller uses the
        // result.
        return ClassUtil.<T>cast(getAccessor(type).newInstance());
    }

    /**
     * 根据类型获取反射访问器
     *
     * @param type 类型
     * @return 反射访问器
     */
    public static Reflector getAccessor(Class<?> type) {
        Assert.assertNotNull(type);
        // Uses the accessor from the registered AccessorProvider and builds a new ReflectAccessor
        // only when that returns null.
        Reflector accessor = ServiceLocator.get(AccessorProvider.class).getAccessor(type);
        if (accessor != null) {
            return accessor;
        } else {
            return new ReflectAccessor(type);
        }
    }

    /**
     * 获取字段的类型
     *
     * @param clazz 原始类型
     * @param name  属性名称
     * @return 字段类型
     */
    public static Class<?> getFieldType(Class<?> clazz, String name) {
        Assert.assertNotNull2(clazz, name);
        // The field's type comes from loadClass on the accessor for clazz.
        return getAccessor(clazz).loadClass(name);
    }

    /**
     * 获取字段的值
     *
     * @param accessor accessor
     * @param bean     bean
     * @param name     属性名称
     * @return 字段的值
     */
    public static Object getFieldValue(Reflector accessor, Object bean, String name) {
        Assert.assertNotNull3(accessor, bean, name);
        return accessor.getField(bean, name);
    }

    /**
     * 获取属性的值
     *
     * @param bean 对象数据
     * @param name 属性名称
     * @return 属性的值
     */
    public static Object getValue(Object bean, String name) {
        Assert.assertNotNull2(bean, name);
        // The accessor is looked up from the runtime class of bean, not from any declared type.
        return getAccessor(bean.getClass()).getField(bean, name);
    }

    /**
     * 设置字段的值
     *
     * @param accessor accessor
     * @param bean     bean
     * @param name     字段名称
     * @param value    字段的值
     */
    public static void setFieldValue(Reflector accessor, Object bean, String name, Object value) {
        // accessor, bean and name must be non-null. value may be null.
        Assert.assertNotNull3(accessor, bean, name);
        // The value is passed through TypeConverter for the field's type before it is set.
        accessor.setField(bean, name, TypeConverter.convertTo(accessor.loadClass(name), value));
    }

    /**
     * 赋值对象字段为指定值
     *
     * @param bean  bean
     * @param name  字段名称
     * @param value 字段的值
     */
    public static void setValue(Object bean, String name, Object value) {
        Assert.assertNotNull2(bean, name);
        Reflector reflector = getAccessor(bean.getClass());
        reflector.setField(bean, name, TypeConverter.convertTo(reflector.loadClass(name), value));
    }
}
