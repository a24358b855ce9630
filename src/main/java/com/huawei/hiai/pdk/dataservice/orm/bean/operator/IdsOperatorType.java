/*
 * Lists the operator categories and turns each into an int code so a category can cross a Parcel.
 * The code that writeToParcel writes is read back through fromCode, which returns ERROR for any
 * value it does not know.
 */
package com.huawei.hiai.pdk.dataservice.orm.bean.operator;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hiai.pdk.util.LogUtil;

public enum IdsOperatorType implements Parcelable {
    ERROR(0),

    NO_ELEMENT_OPERATOR(1),

    ONE_ELEMENT_OPERATOR(2),

    TWO_ELEMENT_OPERATOR(3),

    SORT_ORDER_OPERATOR(4);

    private final int code;

    private static final String TAG = IdsOperatorType.class.getSimpleName();

    IdsOperatorType(int code) {
        this.code = code;
    }

    /**
     * get IdsOperatorType by its code
     *
     * @param code the code of IdsOperatorType
     * @return IdsOperatorType of this code
     */
    public static IdsOperatorType fromCode(int code) {
        IdsOperatorType[] values = IdsOperatorType.values();
        // fromCode indexes values() directly, so it only works because each constant's code equals
        // its ordinal: ERROR is 0 and SORT_ORDER_OPERATOR is 4. Reordering or renumbering the
        // constants breaks the mapping. For example, code 3 returns values[3], which is
        // TWO_ELEMENT_OPERATOR, while 5 or -1 go to the else branch.
        if (code >= 0 && code < values.length) {
            return values[code];
        } else {
            LogUtil.error(TAG, "unknown type of operator!");
            return IdsOperatorType.ERROR;
        }
    }

    /**
     * get the code of the IdsOperatorType
     *
     * @return the code
     */
    public int getCode() {
        return this.code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
    }

    public static final Parcelable.Creator<IdsOperatorType> CREATOR = new Parcelable.Creator<IdsOperatorType>() {
        @Override
        public IdsOperatorType createFromParcel(Parcel source) {
            return IdsOperatorType.fromCode(source.readInt());
        }

        @Override
        public IdsOperatorType[] newArray(int size) {
            return new IdsOperatorType[size];
        }
    };
}
