/*
 * Maps the ascending and descending sort orders to an int code for parceling and to an SQL
 * keyword. Each keyword starts with a space, and ERROR (code -1) is returned for any code that
 * matches no constant.
 */
package com.huawei.hiai.pdk.dataservice.orm.bean.operator;

import android.os.Parcel;
import android.os.Parcelable;

public enum SortOrderOperator implements IdsOperator {
    ERROR(-1, " ERROR"),

    ASC(0, " ASC"),

    DESC(1, " DESC");

    /**
     * Code for this operator when written to a parcel, a unique int
     */
    private final int code;

    /**
     * SQL string symbol of the sort order
     */
    private final String sql;

    SortOrderOperator(int code, String sql) {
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
        // Linear search over the constants by code. For example, 1 returns DESC, while an
        // unmatched code such as 2 returns ERROR.
        for (IdsOperator idsOperator : values()) {
            if (idsOperator.getCode() == code) {
                return idsOperator;
            }
        }
        return SortOrderOperator.ERROR;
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
        // Only the code is written; createFromParcel below rebuilds the constant from it.
        dest.writeInt(this.getCode());
    }

    public static final Parcelable.Creator<SortOrderOperator> CREATOR = new Creator<SortOrderOperator>() {
        @Override
        public SortOrderOperator createFromParcel(Parcel source) {
            IdsOperator idsOperator = SortOrderOperator.fromCode(source.readInt());
            // fromCode is declared to return IdsOperator, so its result is checked and cast back.
            // Every value it returns here is a SortOrderOperator.
            if (idsOperator instanceof SortOrderOperator) {
                return (SortOrderOperator) idsOperator;
            } else {
                return SortOrderOperator.ERROR;
            }
        }

        @Override
        public SortOrderOperator[] newArray(int size) {
            return new SortOrderOperator[size];
        }
    };
}
