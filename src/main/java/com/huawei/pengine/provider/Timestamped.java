package com.huawei.pengine.provider;

/**
 * mark the object which has timestamp and can tell whether it is expired
 *
 */
public interface Timestamped {
    /**
     * check whether this implementation expired
     * 
     * @return true if this implementation expires, otherwise false
     */
    boolean isExpired();

    /**
     * get timestamp of the instance
     * 
     * @return timestamp of the instance
     */
    long getTimestamp();
}
