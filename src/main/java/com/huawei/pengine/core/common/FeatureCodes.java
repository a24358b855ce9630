/*
 * Holds feature codes as long constants named after their own values, grouped by blank lines into
 * runs of nearby numbers; the names carry no meaning beyond the number, so callers use them only
 * to avoid literal codes.
 */
package com.huawei.pengine.core.common;

/**
 * Public class: FeatureCodes
 *
 */
public final class FeatureCodes {
    /**
     * The private constructor, together with the final class, leaves only the static constants
     * usable.
     */
    private FeatureCodes() {
        // Prevent utility class from being instantiated
    }

    public static final long FEATURE_20025 = 20025L;
    public static final long FEATURE_20026 = 20026L;
    public static final long FEATURE_20027 = 20027L;
    public static final long FEATURE_20028 = 20028L;
    public static final long FEATURE_20029 = 20029L;
    public static final long FEATURE_20032 = 20032L;
    public static final long FEATURE_20033 = 20033L;
    public static final long FEATURE_20042 = 20042L;

    /**
     * Values are typed long, so comparing them with an int widens the int first; adding a code
     * with an existing value still compiles, because nothing here checks that values are unique.
     */
    public static final long FEATURE_20046 = 20046L;

    public static final long FEATURE_20047 = 20047L;

    public static final long FEATURE_20103 = 20103L;
    public static final long FEATURE_20104 = 20104L;
    public static final long FEATURE_20105 = 20105L;
    public static final long FEATURE_20108 = 20108L;
    public static final long FEATURE_20109 = 20109L;

    /**
     * This run covers every value from 10000 through 10017 without gaps, eighteen constants in
     * all.
     */
    public static final long FEATURE_10000 = 10000L;
    public static final long FEATURE_10001 = 10001L;
    public static final long FEATURE_10002 = 10002L;
    public static final long FEATURE_10003 = 10003L;
    public static final long FEATURE_10004 = 10004L;
    public static final long FEATURE_10005 = 10005L;
    public static final long FEATURE_10006 = 10006L;
    public static final long FEATURE_10007 = 10007L;
    public static final long FEATURE_10008 = 10008L;
    public static final long FEATURE_10009 = 10009L;
    public static final long FEATURE_10010 = 10010L;
    public static final long FEATURE_10011 = 10011L;
    public static final long FEATURE_10012 = 10012L;
    public static final long FEATURE_10013 = 10013L;
    public static final long FEATURE_10014 = 10014L;
    public static final long FEATURE_10015 = 10015L;
    public static final long FEATURE_10016 = 10016L;
    public static final long FEATURE_10017 = 10017L;

    /**
     * 20048 sits in this group, not with 20042 to 20047; grouping is only layout and does not
     * change any value.
     */
    public static final long FEATURE_20001 = 20001L;
    public static final long FEATURE_20002 = 20002L;
    public static final long FEATURE_20005 = 20005L;
    public static final long FEATURE_20048 = 20048L;

    public static final long FEATURE_20020 = 20020L;
    public static final long FEATURE_20022 = 20022L;
    public static final long FEATURE_20023 = 20023L;
    public static final long FEATURE_20024 = 20024L;
}
