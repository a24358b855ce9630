/*
 * Holds fixed constants only: a storage name, short code strings, type labels and small integer
 * steps and counts.
 */
package com.huawei.pengine.service.errors;

public final class PengineDataConstants {
    public static final String STORAGE_NAME = "localPengineData";

    public static final int NAME_LENGTH = 6;

    /**
     * `CODES` groups two further codes as an array, while `CODE_00E` and `CODE_011` stand alone.
     */
    public static final String CODE_00E = "00E";

    public static final String[] CODES = {"09C", "02E"};

    public static final String CODE_011 = "011";

    public static final String TYPE_PACKAGE = "Package";

    public static final String TYPE_SEND = "Send";

    public static final String TYPE_RECV_CALC = "RecvCalc";

    public static final int ROUND_ONE = 1;

    public static final int STEP_ONE = 1;

    public static final int STEP_TWO = 2;

    public static final int COUNT_TWO = 2;

    public static final int COUNT_FOUR = 4;

    /**
     * Has the same value as `COUNT_TWO` but is a separate constant, so each can be changed
     * independently.
     */
    public static final int COUNT_TWO_B = 2;
}
