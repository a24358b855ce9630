package com.huawei.pengine.android.util;

/**
 * Keys and result codes for querying PEngine data.
 */
public abstract class ResultCodes {
    /**
     * Definitions for result code.
     */
    public static final String RESULT_CODE_KEY = "resultCode";

    public static final int RESULT_SUCCESS = 0;

    public static final int RESULT_CODE_101 = 101;

    public static final int RESULT_CODE_200 = 200;

    /**
     * Returned by QueryArgUtil.validatePackageNames for a null bundle or a missing or empty
     * package list.
     */
    public static final int RESULT_INVALID_ARGUMENT = 201;

    public static final int RESULT_CODE_601 = 601;

    /**
     * Bundle key for the package name list, which must be non-empty for validation to pass.
     */
    public static final String PACKAGE_NAME_KEY = "packageName";
}
