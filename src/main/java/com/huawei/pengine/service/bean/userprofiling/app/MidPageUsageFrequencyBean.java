/*
 * Maps one row of the midUserProfiling table, through the @Table and @Column annotations, to
 * twelve string fields, and gives index-based access to them. getPositionPeriod and
 * setPositionPeriod turn a zero-based position into the matching getter or setter, so a loop from
 * 0 to PERIOD_SIZE - 1 visits every column in order. Position n, field period(n+1) and column n
 * always refer to the same slot. Positions outside 0 to 11 read back as an empty string and are
 * ignored on write.
 */
package com.huawei.pengine.service.bean.userprofiling.app;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * Record of the "midUserProfiling" table holding one value per period position.
 */
@Table(name = "midUserProfiling")
public class MidPageUsageFrequencyBean extends BaseBean {
    /**
     * Number of period positions.
     */
    public static final int PERIOD_SIZE = 12;

    /**
     * The position constants serve as switch labels and run from 0 to PERIOD_SIZE - 1; position 0
     * selects period1, so each field's suffix is one more than its position.
     */
    public static final int PERIOD_POSITION_0 = 0;

    public static final int PERIOD_POSITION_1 = 1;

    public static final int PERIOD_POSITION_2 = 2;

    public static final int PERIOD_POSITION_3 = 3;

    public static final int PERIOD_POSITION_4 = 4;

    public static final int PERIOD_POSITION_5 = 5;

    public static final int PERIOD_POSITION_6 = 6;

    public static final int PERIOD_POSITION_7 = 7;

    public static final int PERIOD_POSITION_8 = 8;

    public static final int PERIOD_POSITION_9 = 9;

    public static final int PERIOD_POSITION_10 = 10;

    public static final int PERIOD_POSITION_11 = 11;

    /**
     * Column numbers start at 0 like the positions, so column0 holds period1 and column11 holds
     * period12; renaming a column changes which stored value a position reads.
     */
    @Column(name = "column0")
    private String period1;

    @Column(name = "column1")
    private String period2;

    @Column(name = "column2")
    private String period3;

    @Column(name = "column3")
    private String period4;

    @Column(name = "column4")
    private String period5;

    @Column(name = "column5")
    private String period6;

    @Column(name = "column6")
    private String period7;

    @Column(name = "column7")
    private String period8;

    @Column(name = "column8")
    private String period9;

    @Column(name = "column9")
    private String period10;

    @Column(name = "column10")
    private String period11;

    @Column(name = "column11")
    private String period12;

    /**
     * The getters return the stored reference directly, and getPositionPeriod routes through them,
     * so changing one getter also changes positional reads.
     */
    public String getPeriod1() {
        return period1;
    }

    public String getPeriod10() {
        return period10;
    }

    public String getPeriod11() {
        return period11;
    }

    public String getPeriod12() {
        return period12;
    }

    public String getPeriod2() {
        return period2;
    }

    public String getPeriod3() {
        return period3;
    }

    public String getPeriod4() {
        return period4;
    }

    public String getPeriod5() {
        return period5;
    }

    public String getPeriod6() {
        return period6;
    }

    public String getPeriod7() {
        return period7;
    }

    public String getPeriod8() {
        return period8;
    }

    public String getPeriod9() {
        return period9;
    }

    /**
     * Obtain the value of the specified index.
     *
     * @param position
     *            Specified index position.
     * @return The value of this index.
     */
    public String getPositionPeriod(int position) {
        // Each case calls the getter whose suffix is one above the position; for example position
        // 9 returns getPeriod10(), the value stored in column9. An in-range slot that was never
        // set returns null.
        switch (position) {
            case PERIOD_POSITION_0:
                return getPeriod1();
            case PERIOD_POSITION_1:
                return getPeriod2();
            case PERIOD_POSITION_2:
                return getPeriod3();
            case PERIOD_POSITION_3:
                return getPeriod4();
            case PERIOD_POSITION_4:
                return getPeriod5();
            case PERIOD_POSITION_5:
                return getPeriod6();
            case PERIOD_POSITION_6:
                return getPeriod7();
            case PERIOD_POSITION_7:
                return getPeriod8();
            case PERIOD_POSITION_8:
                return getPeriod9();
            case PERIOD_POSITION_9:
                return getPeriod10();
            case PERIOD_POSITION_10:
                return getPeriod11();
            case PERIOD_POSITION_11:
                return getPeriod12();
            // Any other position, such as 12 or -1, yields an empty string instead of throwing, so
            // a caller cannot tell an out-of-range position from a slot that holds an empty
            // string.
            default:
                return "";
        }
    }

    /**
     * Setters only assign; the value is not checked, so null and empty strings are stored as
     * given.
     */
    public void setPeriod1(String period1) {
        this.period1 = period1;
    }

    public void setPeriod10(String period10) {
        this.period10 = period10;
    }

    public void setPeriod11(String period11) {
        this.period11 = period11;
    }

    public void setPeriod12(String period12) {
        this.period12 = period12;
    }

    public void setPeriod2(String period2) {
        this.period2 = period2;
    }

    public void setPeriod3(String period3) {
        this.period3 = period3;
    }

    public void setPeriod4(String period4) {
        this.period4 = period4;
    }

    public void setPeriod5(String period5) {
        this.period5 = period5;
    }

    public void setPeriod6(String period6) {
        this.period6 = period6;
    }

    public void setPeriod7(String period7) {
        this.period7 = period7;
    }

    public void setPeriod8(String period8) {
        this.period8 = period8;
    }

    public void setPeriod9(String period9) {
        this.period9 = period9;
    }

    /**
     * Sets the value of the specified index position.
     *
     * @param positionPeriod
     *            The index position to be updated.
     * @param period
     *            The specified value.
     */
    public void setPositionPeriod(int positionPeriod, String period) {
        // Mirrors getPositionPeriod case for case, so a value written at a position is read back
        // from the same position; for example setPositionPeriod(11, v) stores v in period12,
        // column11.
        switch (positionPeriod) {
            case PERIOD_POSITION_0:
                setPeriod1(period);
                break;
            case PERIOD_POSITION_1:
                setPeriod2(period);
                break;
            case PERIOD_POSITION_2:
                setPeriod3(period);
                break;
            case PERIOD_POSITION_3:
                setPeriod4(period);
                break;
            case PERIOD_POSITION_4:
                setPeriod5(period);
                break;
            case PERIOD_POSITION_5:
                setPeriod6(period);
                break;
            case PERIOD_POSITION_6:
                setPeriod7(period);
                break;
            case PERIOD_POSITION_7:
                setPeriod8(period);
                break;
            case PERIOD_POSITION_8:
                setPeriod9(period);
                break;
            case PERIOD_POSITION_9:
                setPeriod10(period);
                break;
            case PERIOD_POSITION_10:
                setPeriod11(period);
                break;
            case PERIOD_POSITION_11:
                setPeriod12(period);
                break;
            default:
                // An out-of-range position leaves every field unchanged and only writes a trace
                // message; no exception reaches the caller.
                Logger.getInstance().trace("setPositionPeriod invalid!");
                break;
        }
    }

    @Override
    public String toString() {
        // Lists the fields under their period1 to period12 names rather than by position or
        // column, so position 0 appears as period1; unset fields print as null.
        return "MidPageUsageFrequencyBean{" +
                "period1=" + period1 +
                ", period2=" + period2 +
                ", period3=" + period3 +
                ", period4=" + period4 +
                ", period5=" + period5 +
                ", period6=" + period6 +
                ", period7=" + period7 +
                ", period8=" + period8 +
                ", period9=" + period9 +
                ", period10=" + period10 +
                ", period11=" + period11 +
                ", period12=" + period12 +
                '}';
    }
}
