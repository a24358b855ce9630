package com.huawei.hiai.pdk.dataservice.orm.bean.operator;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Logic joiners between conditions. Each SQL fragment starts with a space so it can be appended
 * directly after the previous condition.
 */
public enum NoElementOperator implements IdsOperator {
    /**
     * error operator
     */
    ERROR(-1, " ERROR"),

    /**
     * logic AND operation
     */
    AND(0, " AND"),

    /**
     * logic OR operation
     */
    OR(1, " OR");

    /**
     * Code for this operator when written to a parcel, a unique int
     */
    private final int code;

    /**
     * SQL string symbol of the logic operation
     */
    private final String sql;

    NoElementOperator(int code, String sql) {
        this.code = code;
        this.sql = sql;
    }

    /**
     * get IdsOperator by it's code
     *
     * @param code the code of operator
     * @return IdsOperator type
     */
    public static IdsOperator fromCode(int code) {
        // This is a linear search on code, so codes must stay unique. ERROR uses -1, and any
        // unmatched code also yields ERROR.
        for (IdsOperator idsOperator : values()) {
            if (idsOperator.getCode() == code) {
                return idsOperator;
            }
        }
        return NoElementOperator.ERROR;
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

    public static final Parcelable.Creator<NoElementOperator> CREATOR = new Creator<NoElementOperator>() {
        @Override
        public NoElementOperator createFromParcel(Parcel source) {
            // fromCode is typed as IdsOperator, so the result is checked before the cast, with
            // ERROR as the fallback.
            IdsOperator idsOperator = NoElementOperator.fromCode(source.readInt());
            if (idsOperator instanceof NoElementOperator) {
                return (NoElementOperator) idsOperator;
            } else {
                return NoElementOperator.ERROR;
            }
        }

        @Override
        public NoElementOperator[] newArray(int size) {
            return new NoElementOperator[size];
        }
    };
}
