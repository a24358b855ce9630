/*
 * Named long event identifiers. Each constant's value is the number in its name, such as
 * EVENT_ID_1000 = 1000; they carry no behavior, and nothing here checks that they are distinct.
 */
package com.huawei.pengine.android.util;

/**
 * 事件类型
 *
 */
public abstract class EventIdConstants {
    public static final long EVENT_ID_1000 = 1000L;

    public static final long EVENT_ID_1001 = 1001L;

    public static final long EVENT_ID_1006 = 1006L;

    public static final long EVENT_ID_1007 = 1007L;

    public static final long EVENT_ID_4007 = 4007L;

    public static final long EVENT_ID_2052 = 2052L;

    public static final long EVENT_ID_2058 = 2058L;

    public static final long EVENT_ID_7001 = 7001L;

    public static final long EVENT_ID_7002 = 7002L;
}
