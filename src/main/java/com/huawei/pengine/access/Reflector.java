package com.huawei.pengine.access;

/**
 * 反射工具.
 *
 */
public interface Reflector {
    /**
     * 取类变量.
     *
     * @param object 类实例.
     * @param name 变量名称.
     * @return 变量值.
     */
    Object getField(Object object, String name);

    /**
     * 实例化.
     *
     * @return 类实例.
     */
    Object newInstance();

    /**
     * 加载类.
     *
     * @param classname 类名称.
     * @return 类对象.
     */
    Class<?> loadClass(String classname);

    /**
     * 赋值变量.
     *
     * @param object 类实例.
     * @param name 变量名称.
     * @param value 变量值.
     */
    void setField(Object object, String name, Object value);
}
