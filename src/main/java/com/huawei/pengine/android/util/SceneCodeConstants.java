/*
 * Named long scene codes whose values match the numbers in their names, running from 1 to 13 and
 * from 30001 to 30004; 11 has no constant.
 */
package com.huawei.pengine.android.util;

public abstract class SceneCodeConstants {
    public static final long SCENE_CODE_30001 = 30001L;

    public static final long SCENE_CODE_30002 = 30002L;

    public static final long SCENE_CODE_30003 = 30003L;

    public static final long SCENE_CODE_30004 = 30004L;

    /**
     * Declaration order is not numeric order, so the sequence of the constants here carries no
     * meaning.
     */
    public static final long SCENE_CODE_6 = 6L;

    public static final long SCENE_CODE_7 = 7L;

    public static final long SCENE_CODE_1 = 1L;

    public static final long SCENE_CODE_2 = 2L;

    public static final long SCENE_CODE_3 = 3L;

    public static final long SCENE_CODE_4 = 4L;

    public static final long SCENE_CODE_5 = 5L;

    public static final long SCENE_CODE_8 = 8L;

    public static final long SCENE_CODE_9 = 9L;

    public static final long SCENE_CODE_10 = 10L;

    public static final long SCENE_CODE_12 = 12L;

    public static final long SCENE_CODE_13 = 13L;
}
