package com.huawei.pengine.provider;

/**
 * Switchable interface, used to mark a class that can be switched to enable or
 * disable
 *
 */
public interface Switchable {
    /**
     * set the class to enable or disable
     * 
     * @param enabled parameter that defines enabled or not
     */
    void setEnabled(boolean enabled);
}
