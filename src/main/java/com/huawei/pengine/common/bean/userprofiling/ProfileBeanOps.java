package com.huawei.pengine.common.bean.userprofiling;

/**
 * Description: record the operation of user portrait information
 */
public interface ProfileBeanOps<F, T> {
    F reverse(T bean);

    /**
     * transform goes from F to T; reverse goes back from T to F.
     */
    T transform(F from);
}
