package com.huawei.pengine.provider;

/**
 * Flags for pengine config handling.
 *
 */
public interface ConfigFlags {
    /**
     * method to check whether this config on or not
     * 
     * @return true if config is enabled, false otherwise
     */
    boolean isEnabled();

    /**
     * method to check whether this config is debug or not
     * 
     * @return whether this config is debug or not
     */
    boolean isDebug();

    /**
     * method to check whether this config is recording
     * 
     * @return whether this config is recording or not
     */
    boolean isRecording();

    /**
     * method to get config profile
     * 
     * @return get config profile value
     */
    String getProfile();
}
