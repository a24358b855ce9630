/*
 * Shared constants for the storage layer: column and table names used by @Column and @Table
 * annotations, retention day counts and millisecond units. SwitchBean uses UP_PROPERTY and
 * PENGINE_SWITCH, and UpOnceTaskHistory uses UP_ONCE_TASK_HISTORY. These are compile-time
 * constants inlined into callers, so a changed value takes effect only after every user is
 * recompiled. Changing a table or column string also changes which stored table or column an
 * annotated bean maps to.
 */
package com.huawei.pengine.util2;

/**
 * Abstract only to block direct instantiation; it has no abstract members and holds nothing but
 * static constants.
 */
public abstract class DbConstants {
    /**
     * ID
     */
    public static final String ID = "id";

    /**
     * PACKAGE_NAME
     */
    public static final String PACKAGE_NAME = "packageName";

    /**
     * TIMESTAMP
     */
    public static final String TIMESTAMP = "timestamp";

    /**
     * TABLE_NAME
     */
    public static final String TABLE_NAME = "tableName";

    /**
     * DATA_SERIAL_NUMBER
     */
    public static final String DATA_SERIAL_NUMBER = "dataSerialNumber";

    /**
     * DATA_TYPE
     */
    public static final String DATA_TYPE = "dataType";

    /**
     * UP_PROPERTY
     */
    public static final String UP_PROPERTY = "upProperty";

    /**
     * COLUMN_0
     */
    public static final String COLUMN_0 = "column0";

    /**
     * COLUMN_1
     */
    public static final String COLUMN_1 = "column1";

    /**
     * COLUMN_2
     */
    public static final String COLUMN_2 = "column2";

    /**
     * COLUMN_3
     */
    public static final String COLUMN_3 = "column3";

    /**
     * COLUMN_4
     */
    public static final String COLUMN_4 = "column4";

    /**
     * COLUMN_5
     */
    public static final String COLUMN_5 = "column5";

    /**
     * COLUMN_6
     */
    public static final String COLUMN_6 = "column6";

    /**
     * COLUMN_7
     */
    public static final String COLUMN_7 = "column7";

    /**
     * COLUMN_8
     */
    public static final String COLUMN_8 = "column8";

    /**
     * COLUMN_9
     */
    public static final String COLUMN_9 = "column9";

    /**
     * COLUMN_10
     */
    public static final String COLUMN_10 = "column10";

    /**
     * COLUMN_11
     */
    public static final String COLUMN_11 = "column11";

    /**
     * COLUMN_12
     */
    public static final String COLUMN_12 = "column12";

    /**
     * COLUMN_13
     */
    public static final String COLUMN_13 = "column13";

    /**
     * COLUMN_14
     */
    public static final String COLUMN_14 = "column14";

    /**
     * COLUMN_15
     */
    public static final String COLUMN_15 = "column15";

    /**
     * COLUMN_16
     */
    public static final String COLUMN_16 = "column16";

    /**
     * COLUMN_17
     */
    public static final String COLUMN_17 = "column17";

    /**
     * COLUMN_18
     */
    public static final String COLUMN_18 = "column18";

    /**
     * COLUMN_19
     */
    public static final String COLUMN_19 = "column19";

    /**
     * COLUMN_20
     */
    public static final String COLUMN_20 = "column20";

    /**
     * COLUMN_21
     */
    public static final String COLUMN_21 = "column21";

    /**
     * COLUMN_22
     */
    public static final String COLUMN_22 = "column22";

    /**
     * COLUMN_23
     */
    public static final String COLUMN_23 = "column23";

    /**
     * COLUMN_24
     */
    public static final String COLUMN_24 = "column24";

    /**
     * COLUMN_25
     */
    public static final String COLUMN_25 = "column25";

    /**
     * COLUMN_26
     */
    public static final String COLUMN_26 = "column26";

    /**
     * COLUMN_27
     */
    public static final String COLUMN_27 = "column27";

    /**
     * COLUMN_28
     */
    public static final String COLUMN_28 = "column28";

    /**
     * COLUMN_29
     */
    public static final String COLUMN_29 = "column29";

    public static final String UP_ONCE_TASK_HISTORY = "upOnceTaskHistory";

    /**
     * Table names in this group are lower camel case, while a few others, such as DS_SWITCH_RECORD
     * and CUSTOM_USER_PROFILING, begin with a capital, so match the exact stored spelling.
     */
    public static final String UP_JOB_INSTANCE = "upJobInstance";

    public static final String UP_TASK_INSTANCE = "upTaskInstance";

    /**
     * DS_PENGINE_DATA
     */
    public static final String DS_PENGINE_DATA = "dsPengineData";

    /**
     * DS_SWITCH_RECORD
     */
    public static final String DS_SWITCH_RECORD = "DSSwitchRecord";

    /**
     * USER_PROFILING
     */
    public static final String USER_PROFILING = "userProfiling";

    /**
     * CUSTOM_USER_PROFILING
     */
    public static final String CUSTOM_USER_PROFILING = "CustomUserProfiling";

    /**
     * MID_USER_PROFILING
     */
    public static final String MID_USER_PROFILING = "midUserProfiling";

    /**
     * PENGINE_SWITCH
     */
    public static final String PENGINE_SWITCH = "pengineSwitch";

    /**
     * 90天
     */
    public static final int DAYS_TO_KEEP = 90;

    /**
     * 30天
     */
    public static final int DEFAULT_DAYS = 30;

    /**
     * Bare int values with no meaning given in this class; check each use before changing them.
     * They are int, while TypeIds holds its codes as long.
     */
    public static final int ONE = 1;
    public static final int TWO = 2;

    /**
     * Like the table names above, this string is a stored identifier, so renaming it changes what
     * existing data it matches.
     */
    public static final String CAP_SYSTEM_EVENT = "capSystemEvent";

    /**
     * DS_COLLECT_ENCRYPT
     */
    public static final String DS_COLLECT_ENCRYPT = "dsCollectEncrypt";

    /**
     * FILTER_LIST
     */
    public static final String FILTER_LIST = "filterList";

    /**
     * NULL_STRING
     */
    public static final String NULL_STRING = "null";

    /**
     * STARTUP
     */
    public static final String STARTUP = "startup";

    /**
     * BACKGROUND
     */
    public static final String BACKGROUND = "background";

    /**
     * CLEANUP
     */
    public static final String CLEANUP = "cleanup";

    /**
     * REPORT_CLOUD
     */
    public static final String REPORT_CLOUD = "reportcloud";

    /**
     * USER PROFILE
     */
    public static final String USER_PROFILE = "userProfile";

    /**
     * Every package in these files starts with this prefix, for example com.huawei.pengine.util2
     * and com.huawei.pengine.analyze.
     */
    public static final String PACKAGE_PREFIX = "com.huawei.pengine";

    /**
     * The L suffix makes the products below long arithmetic from the start.
     */
    public static final long MILLIS_PER_SECOND = 1000L;

    /**
     * 60 * 1000L gives 60,000 ms per minute.
     */
    public static final long MILLIS_PER_MINUTE = 60 * 1000L;

    /**
     * 24 * 60 * 60 * 1000L gives 86,400,000 ms. Multiplied by DAYS_TO_KEEP it reaches
     * 7,776,000,000, which is above Integer.MAX_VALUE (2,147,483,647), so such products must stay
     * long.
     */
    public static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000L;

    /**
     * 分隔符
     */
    public static final String HASH_SEPARATOR = "#";
}
