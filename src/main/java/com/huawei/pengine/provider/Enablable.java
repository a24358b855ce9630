package com.huawei.pengine.provider;

/**
 * interface used to tell whether an implementation is enabled or not
 *
 */
public interface Enablable {
    /**
     * mark whether this class implementation is enable or not
     * 
     * @return true if enabled, otherwise false
     */
    boolean isEnabled();
}
