package com.huawei.pengine.service.func;

/**
 * 可以抛出异常的Supplier
 *
 * @param <T> 返回值类型
 * @param <E> 异常类型
 */
@FunctionalInterface
public interface ThrowingSupplier<T, E extends Throwable> {
    /**
     * 获取T类型返回值
     *
     * @return T类型返回值
     * @throws E 异常对象
     */
    T get() throws E;
}
