/*
 * Holds a status string and an enter-or-exit string in column0 and column1 of capMotionInfo, plus
 * named string constants.
 */
package com.huawei.pengine.core.bean.cap;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

/**
 * motion type and status
 *
 */
@Table(name = "capMotionInfo")
public class MotionStateBean extends BaseBean {
    /**
     * The value constants are plain numeric strings from "-1" up to "63"; compare them with
     * equals, since status is a String.
     */
    public static final String valueMinusOne = "-1";

    public static final String valueZero = "0";

    public static final String valueOne = "1";

    public static final String valueTwo = "2";

    public static final String valueThree = "3";

    public static final String valueFour = "4";

    public static final String valueTwenty = "20";

    public static final String valueTwentyFour = "24";

    public static final String valueSixtyThree = "63";

    /**
     * enterValue has the same text as valueOne and exitValue the same as valueTwo, so a check on
     * either name matches the same stored "1" or "2".
     */
    public static final String enterValue = "1";

    public static final String exitValue = "2";

    @Column(name = "column0")
    private String status;

    /**
     * enterOrExit stays null until set, and toString then prints it as null.
     */
    @Column(name = "column1")
    private String enterOrExit;

    public String getEnterOrExit() {
        return enterOrExit;
    }

    public String getStatus() {
        return status;
    }

    public void setEnterOrExit(String enterOrExit) {
        this.enterOrExit = enterOrExit;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "MotionStateBean{" + "status='" + status + "',enterOrExit='" + enterOrExit + "'" + '}' + super
            .toString();
    }
}
