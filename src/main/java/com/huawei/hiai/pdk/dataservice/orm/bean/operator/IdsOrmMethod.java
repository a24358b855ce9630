package com.huawei.hiai.pdk.dataservice.orm.bean.operator;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Database operation names. Each value string matches its constant name and is what gets parceled.
 */
public enum IdsOrmMethod implements Parcelable {
    /**
     * error method
     */
    ERROR("ERROR"),

    /**
     * insert method
     */
    INSERT("INSERT"),

    /**
     * update method
     */
    UPDATE("UPDATE"),

    /**
     * delete method
     */
    DELETE("DELETE"),

    /**
     * query count method
     */
    QUERY_COUNT("QUERY_COUNT"),

    /**
     * query list method
     */
    QUERY_LIST("QUERY_LIST");

    /**
     * the real string value of method
     */
    private final String value;

    /**
     * constructor of IdsOrmMethod
     *
     * @param code the string value of IdsOrmMethod
     */
    IdsOrmMethod(String code) {
        this.value = code;
    }

    /**
     * get IdsOrmMethod type by value
     *
     * @param value the real value of IdsOrmMethod
     * @return IdsOrmMethod
     */
    public static IdsOrmMethod fromValue(String value) {
        // Matching is exact and case-sensitive. A null, unknown or differently cased string
        // returns ERROR instead of throwing.
        for (IdsOrmMethod type : IdsOrmMethod.values()) {
            if (type.getValue().equals(value)) {
                return type;
            }
        }
        return IdsOrmMethod.ERROR;
    }

    /**
     * get the real string value of method
     *
     * @return the value of method
     */
    public String getValue() {
        return this.value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parceled as the value string, so these strings must stay stable for fromValue to read
        // them back.
        dest.writeString(this.value);
    }

    public static final Creator<IdsOrmMethod> CREATOR = new Creator<IdsOrmMethod>() {
        @Override
        public IdsOrmMethod createFromParcel(Parcel source) {
            return IdsOrmMethod.fromValue(source.readString());
        }

        @Override
        public IdsOrmMethod[] newArray(int size) {
            return new IdsOrmMethod[size];
        }
    };
}
