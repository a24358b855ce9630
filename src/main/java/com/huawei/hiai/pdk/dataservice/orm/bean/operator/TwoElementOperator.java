package com.huawei.hiai.pdk.dataservice.orm.bean.operator;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Comparison operators. Each SQL fragment ends in a "?" placeholder, so every comparison needs one
 * bound argument. Unlike the other operator enums, the fragments have no leading space. For
 * example, column freq with GREATER_THAN gives "freq>?".
 */
public enum TwoElementOperator implements IdsOperator {
    /**
     * error operator
     */
    ERROR(-1, "ERROR"),

    /**
     * equal
     */
    EQUAL(0, "=?"),

    /**
     * not equal
     */
    NOT_EQUAL(1, "<>?"),

    /**
     * greater than or equal to
     */
    GREATER_OR_EQUAL(2, ">=?"),

    /**
     * smaller than or equal to
     */
    SMALLER_OR_EQUAL(3, "<=?"),

    /**
     * greater than
     */
    GREATER_THAN(4, ">?"),

    /**
     * smaller than
     */
    SMALLER_THAN(5, "<?");

    /**
     * Code for this operator when written to a parcel, a unique int
     */
    private final int code;

    /**
     * SQL string symbol of the comparison
     */
    private final String sql;

    TwoElementOperator(int code, String sql) {
        this.code = code;
        this.sql = sql;
    }

    /**
     * get TwoElementOperator by it's code
     *
     * @param code the code of operator
     * @return TwoElementOperator type
     */
    public static IdsOperator fromCode(int code) {
        // Codes 0 to 5 must stay unique. -1 and any unmatched code both give ERROR.
        for (IdsOperator idsOperator : values()) {
            if (idsOperator.getCode() == code) {
                return idsOperator;
            }
        }
        return TwoElementOperator.ERROR;
    }

    @Override
    public String getSql() {
        return this.sql;
    }

    @Override
    public int getCode() {
        return this.code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.getCode());
    }

    public static final Parcelable.Creator<TwoElementOperator> CREATOR =
            new Creator<TwoElementOperator>() {
                @Override
                public TwoElementOperator createFromParcel(Parcel source) {
                    // The cast is checked because fromCode returns IdsOperator; a failed check
                    // yields ERROR.
                    IdsOperator idsOperator = TwoElementOperator.fromCode(source.readInt());
                    if (idsOperator instanceof TwoElementOperator) {
                        return (TwoElementOperator) idsOperator;
                    } else {
                        return TwoElementOperator.ERROR;
                    }
                }

                @Override
                public TwoElementOperator[] newArray(int size) {
                    return new TwoElementOperator[size];
                }
            };
}
