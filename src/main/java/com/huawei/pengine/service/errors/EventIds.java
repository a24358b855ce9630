/*
 * Defines numeric event identifiers as long constants, plus one event level as an int; the fields
 * are not kept in numeric order.
 */
package com.huawei.pengine.service.errors;

public abstract class EventIds {
    public static final long eventId1015 = 1015;
    public static final long eventId1016 = 1016;
    public static final long eventId1024 = 1024;
    public static final long eventId8001 = 8001;
    public static final long eventId9001 = 9001;
    public static final long eventId9002 = 9002;
    public static final long eventId9003 = 9003;
    /**
     * Unlike the identifiers around it this is an int: it widens to long when compared with an
     * event id, but a long id cannot be stored in an int without a cast.
     */
    public static final int eventLevel1 = 1;
    /**
     * The identifiers are unsorted, so search by value before adding a new one to avoid reusing a
     * number.
     */
    public static final long eventId1000 = 1000;
    public static final long eventId1001 = 1001;
    public static final long eventId1020 = 1020;
    public static final long eventId2053 = 2053;
    public static final long eventId2055 = 2055;
    public static final long eventId2056 = 2056;
    public static final long eventId2502 = 2502;
    public static final long eventId4000 = 4000;
    public static final long eventId4001 = 4001;
    public static final long eventId4003 = 4003;
    public static final long eventId1213 = 1213;
    public static final long eventId1214 = 1214;
    public static final long eventId4007 = 4007;
    public static final long eventId2052 = 2052;
    public static final long eventId2058 = 2058;
    public static final long eventId4009 = 4009;
    public static final long eventId4008 = 4008;
    public static final long eventId2051 = 2051;
    public static final long eventId2060 = 2060;
    public static final long eventId2021 = 2021;
    public static final long eventId2000 = 2000;
    public static final long eventId2001 = 2001;
    public static final long eventId2501 = 2501;
    public static final long eventId2551 = 2551;
    public static final long eventId7004 = 7004;
    public static final long eventId7101 = 7101;
}
