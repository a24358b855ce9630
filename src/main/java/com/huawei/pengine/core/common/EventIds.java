/*
 * Holds event identifiers as long constants, each named after its own numeric value, so callers
 * can pass or compare a named constant instead of a literal number.
 */
package com.huawei.pengine.core.common;

/**
 * Constants of event id.
 *
 */
public final class EventIds {
    /**
     * The private constructor, together with the final class, means no instance or subclass can
     * exist; only the static constants are used.
     */
    private EventIds() {
    }

    public static final long EVENT_1000 = 1000L;
    public static final long EVENT_1001 = 1001L;
    public static final long EVENT_1006 = 1006L;
    public static final long EVENT_1007 = 1007L;
    public static final long EVENT_1008 = 1008L;
    public static final long EVENT_1009 = 1009L;
    public static final long EVENT_1010 = 1010L;
    public static final long EVENT_1011 = 1011L;
    public static final long EVENT_1014 = 1014L;
    public static final long EVENT_1015 = 1015L;
    public static final long EVENT_1016 = 1016L;
    public static final long EVENT_1019 = 1019L;
    public static final long EVENT_1021 = 1021L;
    public static final long EVENT_1022 = 1022L;
    public static final long EVENT_1027 = 1027L;
    public static final long EVENT_1028 = 1028L;

    public static final long EVENT_1100 = 1100L;
    public static final long EVENT_1102 = 1102L;

    public static final long EVENT_1215 = 1215L;

    public static final long EVENT_4004 = 4004L;
    public static final long EVENT_4009 = 4009L;

    public static final long EVENT_2501 = 2501L;

    /**
     * Declaration order has no effect: 2551 and 2552 appear before 2502, and each constant stands
     * alone.
     */
    public static final long EVENT_2551 = 2551L;
    public static final long EVENT_2552 = 2552L;
    public static final long EVENT_2502 = 2502L;

    public static final long EVENT_7001 = 7001L;
    public static final long EVENT_7002 = 7002L;
    public static final long EVENT_7003 = 7003L;
}
