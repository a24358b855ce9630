/*
 * Gathers numeric error codes as public static final long constants that other code compares
 * against or returns by name. Each constant's value is the number in its name, and the
 * declarations are not in numeric order, so look a code up by its value rather than by its
 * position. Because these are compile-time constants, Java copies their values into the classes
 * that use them, so a changed value here reaches only callers that are recompiled. The class
 * declares nothing but these constants and is used only through its static fields.
 */
package com.huawei.pengine.service.errors;

/**
 * error codes managed in a central place
 */
public abstract class ErrorCodes {

    /**
     * Being long, these constants cannot be case labels in a switch, so callers compare them with
     * ==; an int code compared against them is widened to long, and the match stays exact for
     * these five-digit values.
     */
    public static final long CODE_20011 = 20011;

    public static final long CODE_20122 = 20122;

    public static final long CODE_20044 = 20044;

    public static final long CODE_20123 = 20123;

    public static final long CODE_20045 = 20045;

    /**
     * The values fall into three leading-digit groups, 1xxxx, 2xxxx and 4xxxx, and the 4xxxx group
     * holds only 40001, 40003 and 40004.
     */
    public static final long CODE_40001 = 40001;

    public static final long CODE_20043 = 20043;

    public static final long CODE_40003 = 40003;

    public static final long CODE_20042 = 20042;

    public static final long CODE_40004 = 40004;

    public static final long CODE_20046 = 20046;

    public static final long CODE_20047 = 20047;

    public static final long CODE_20050 = 20050;

    /**
     * Holds the same value as CODE_20047, so a comparison against either constant matches the same
     * code, and the two cannot be told apart at run time.
     */
    public static final long CODE_20047_ALT = 20047;

    public static final long CODE_20102 = 20102;

    public static final long CODE_20051 = 20051;

    public static final long CODE_20021 = 20021;

    public static final long CODE_20012 = 20012;

    public static final long CODE_20053 = 20053;

    public static final long CODE_20054 = 20054;

    public static final long CODE_20055 = 20055;

    public static final long CODE_20056 = 20056;

    public static final long CODE_20057 = 20057;

    public static final long CODE_20072 = 20072;

    public static final long CODE_20073 = 20073;

    public static final long CODE_20074 = 20074;

    public static final long CODE_20075 = 20075;

    public static final long CODE_20076 = 20076;

    public static final long CODE_20078 = 20078;

    public static final long CODE_20052 = 20052;

    public static final long CODE_20049 = 20049;

    /**
     * 10005 and 10006 are the only codes below 20000.
     */
    public static final long CODE_10005 = 10005;

    public static final long CODE_20065 = 20065;

    public static final long CODE_10006 = 10006;

    public static final long CODE_20066 = 20066;

    public static final long CODE_20001 = 20001;

    public static final long CODE_20067 = 20067;

    public static final long CODE_20002 = 20002;

    public static final long CODE_20068 = 20068;

    public static final long CODE_20004 = 20004;

    public static final long CODE_20069 = 20069;

    public static final long CODE_20006 = 20006;

    public static final long CODE_20070 = 20070;

    public static final long CODE_20013 = 20013;

    public static final long CODE_20071 = 20071;

    public static final long CODE_20015 = 20015;

    public static final long CODE_20058 = 20058;

    public static final long CODE_20016 = 20016;

    public static final long CODE_20059 = 20059;

    public static final long CODE_20017 = 20017;

    public static final long CODE_20060 = 20060;

    public static final long CODE_20018 = 20018;

    public static final long CODE_20061 = 20061;

    public static final long CODE_20019 = 20019;

    public static final long CODE_20062 = 20062;

    public static final long CODE_20020 = 20020;

    public static final long CODE_20063 = 20063;

    public static final long CODE_20022 = 20022;

    public static final long CODE_20064 = 20064;

    public static final long CODE_20023 = 20023;

    public static final long CODE_20079 = 20079;

    public static final long CODE_20026 = 20026;

    public static final long CODE_20080 = 20080;

    public static final long CODE_20030 = 20030;

    public static final long CODE_20081 = 20081;

    public static final long CODE_20033 = 20033;

    public static final long CODE_20101 = 20101;

    public static final long CODE_20034 = 20034;

    public static final long CODE_20109 = 20109;

    public static final long CODE_20035 = 20035;

    public static final long CODE_20114 = 20114;

    public static final long CODE_20036 = 20036;

    public static final long CODE_20115 = 20115;

    public static final long CODE_20037 = 20037;

    public static final long CODE_20117 = 20117;

    public static final long CODE_20038 = 20038;

    public static final long CODE_20116 = 20116;

    public static final long CODE_20040 = 20040;

    public static final long CODE_20119 = 20119;

    public static final long CODE_20041 = 20041;

    public static final long CODE_20120 = 20120;

    public static final long CODE_20014 = 20014;

    /**
     * Order carries no meaning here, so a new constant can go anywhere, but its value should not
     * repeat an existing one unless both names are meant to match the same code.
     */
    public static final long CODE_20121 = 20121;

}
