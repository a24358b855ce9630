/*
 * Groups the status codes, keys, sentinel values and limits used by the dispatch package in a
 * holder class that cannot be instantiated.
 */
package com.huawei.hiai.pdk.dispatch;

/**
 * constants of distributed abilities
 *
 */
public class DispatchConstants {
    /**
     * The four status codes are consecutive ints 0 to 3, so a status stored or received elsewhere
     * is compared with these by value.
     */
    public static final int STATUS_IDLE  = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_BUSY = 2;
    public static final int STATUS_READY = 3;

    public static final String BLUETOOTH_NAME_KEY = "bluetooth_name";
    public static final String LOCAL_HOST_ID = "localHost";

    /**
     * NO_NAME is null, so checking a name against it needs == or a null check; calling equals on
     * this constant would throw.
     */
    public static final String NO_NAME = null;
    public static final boolean FLAG_ONE = false;
    public static final boolean FLAG_TWO = false;
    /**
     * Many sentinels below share the value -1, so a stored -1 alone does not show which of them
     * produced it.
     */
    public static final int INVALID_ID = -1;
    public static final long INVALID_TIMESTAMP = -1;
    public static final long INVALID_DURATION = -1;
    public static final int INVALID_HANDLE = -1;
    public static final int INVALID_INDEX = -1;
    public static final int DEFAULT_PORT = 1001;
    public static final int INVALID_TYPE = -1;
    public static final int INVALID_LEVEL = -1;
    public static final boolean FLAG_THREE = false;
    public static final int INVALID_COUNT = -1;
    public static final boolean FLAG_FOUR = false;
    public static final int INVALID_PRIORITY = -1;
    /**
     * Equal to -2147483648; negating it or subtracting from it overflows in int arithmetic.
     */
    public static final int MIN_INT_VALUE = Integer.MIN_VALUE;
    public static final int ERROR_UNKNOWN = -101;
    public static final int ERROR_NOT_FOUND = -127;
    public static final int DEFAULT_LIMIT = 100;
    public static final boolean FLAG_ENABLED = true;
    public static final String DEFAULT_NAME = "defaultName";
    public static final int INVALID_SLOT = -1;
    public static final int INVALID_SESSION = -1;
    public static final int MAX_CHANNELS = 32;
    public static final int VERSION_ONE = 1;

    /**
     * The private constructor leaves the static fields as the only use of the class.
     */
    private DispatchConstants() {
    }
}
