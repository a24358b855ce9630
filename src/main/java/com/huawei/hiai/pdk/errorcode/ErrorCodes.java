/*
 * Integer result codes gathered in one class, each named after its own value. Their meanings are
 * defined by the code that returns and checks them.
 */
package com.huawei.hiai.pdk.errorcode;

public final class ErrorCodes {
	public static final int CODE_10 = 10;
	public static final int CODE_1 = 1;
	public static final int CODE_0 = 0;
	public static final int CODE_NEG_1 = -1;
	public static final int CODE_NEG_2 = -2;
	public static final int CODE_NEG_3 = -3;
	public static final int CODE_NEG_4 = -4;
	public static final int CODE_NEG_5 = -5;
	public static final int CODE_NEG_6 = -6;
	public static final int CODE_NEG_7 = -7;
	public static final int CODE_NEG_8 = -8;
	public static final int CODE_NEG_9 = -9;
	public static final int CODE_NEG_10 = -10;
	public static final int CODE_NEG_11 = -11;
	public static final int CODE_NEG_13 = -13;
	public static final int CODE_NEG_14 = -14;
	public static final int CODE_NEG_15 = -15;
	public static final int CODE_NEG_1900 = -1900;
	public static final int CODE_NEG_1910 = -1910;
	public static final int CODE_NEG_2600 = -2600;
	public static final int CODE_1000 = 1000;
	public static final int CODE_1001 = 1001;
	public static final int CODE_2002 = 2002;
	public static final int CODE_3000 = 3000;
	public static final int CODE_3001 = 3001;
	public static final int CODE_3002 = 3002;
	/**
	 * Values here repeat earlier ones under names ending in _B or _C. For example, CODE_NEG_10,
	 * CODE_NEG_10_B and CODE_NEG_10_C are all -10, so a comparison by value cannot tell which name
	 * was meant.
	 */
	public static final int CODE_0_B = 0;
	public static final int CODE_1_B = 1;
	public static final int CODE_NEG_1_B = -1;
	public static final int CODE_NEG_2_B = -2;
	public static final int CODE_1_C = 1;
	public static final int CODE_NEG_3_B = -3;
	public static final int CODE_NEG_4_B = -4;
	public static final int CODE_NEG_5_B = -5;
	public static final int CODE_NEG_6_B = -6;
	public static final int CODE_NEG_7_B = -7;
	public static final int CODE_NEG_8_B = -8;
	public static final int CODE_NEG_9_B = -9;
	public static final int CODE_NEG_10_B = -10;
	public static final int CODE_NEG_11_B = -11;
	public static final int CODE_101 = 101;
	public static final int CODE_102 = 102;
	public static final int CODE_NEG_10_C = -10;
	public static final int CODE_200 = 200;
	public static final int CODE_201 = 201;
	public static final int CODE_210 = 210;
	public static final int CODE_211 = 211;
	public static final int CODE_500 = 500;
	public static final int CODE_521 = 521;
	public static final int CODE_522 = 522;
	public static final int CODE_600 = 600;
	public static final int CODE_601 = 601;
	public static final int CODE_602 = 602;
	public static final int CODE_700 = 700;

	/**
	 * These six are consecutive, running from -401 down to -406.
	 */
	public static final int CODE_NEG_401 = -401;
	public static final int CODE_NEG_402 = -402;
	public static final int CODE_NEG_403 = -403;
	public static final int CODE_NEG_404 = -404;
	public static final int CODE_NEG_405 = -405;
	public static final int CODE_NEG_406 = -406;


	/**
	 * The private constructor and the final class keep this a pure holder of constants.
	 */
	private ErrorCodes() {

	}
}
