package com.huawei.pengine.core.common;

/**
 * Public class: ClusterTypes
 *
 */
public final class ClusterTypes {
    /**
     * The names encode the values 3, 4 and 5, so a name and its value change together.
     */
    private ClusterTypes() {
    }

    /** Cluster type 3. */
    public static final long TYPE_3 = 3L;

    /** Cluster type 4. */
    public static final long TYPE_4 = 4L;

    /** Cluster type 5. */
    public static final long TYPE_5 = 5L;
}
