package com.huawei.pengine.provider;

/**
 * interface used to tell whether a category of event is available
 *
 */
public interface Availability {
    /**
     * check whether event available or not
     *
     * @return true if the event is available, otherwise false
     */
    boolean isAvailable();
}
