/*
 * Holds numeric action-type codes as long constants; the abstract class has only static fields, so
 * the values are read without creating an instance.
 */
package com.huawei.pengine.service.errors;

public abstract class ActionTypes {
    public static final long actionType30001 = 30001;
    public static final long actionType30002 = 30002;
    public static final long actionType30003 = 30003;
    public static final long actionType30004 = 30004;
    public static final long actionType40005 = 40005;
    public static final long actionType6 = 6;
    public static final long actionType7 = 7;
    public static final long actionType8 = 8;
    public static final long actionType9 = 9;
    public static final long actionType10 = 10;
}
