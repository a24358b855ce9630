/*
 * Parcelable holder of one condition, sent between processes as three fields in a fixed order:
 * name, value and relation. Parcel reads by position, so writeToParcel and the Parcel constructor
 * must keep that same order.
 */
package com.huawei.hiai.pdk.dataservice.relationaldb.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One condition of a where clause: column name, value and operator ("equal", "notEqual",
 * "greater", "greaterOrEqual", "less", "lessOrEqual").
 */
public class RelationInfo implements Parcelable {
    /**
     * Android rebuilds instances through a static field with exactly this name.
     */
    public static final Creator<RelationInfo> CREATOR = new Creator<RelationInfo>() {
        @Override
        public RelationInfo createFromParcel(Parcel source) {
            return new RelationInfo(source);
        }

        @Override
        public RelationInfo[] newArray(int size) {
            return new RelationInfo[size];
        }
    };

    private String name;

    /**
     * Travels through writeValue, which records the value's type with it and throws for a type
     * Parcel cannot write.
     */
    private Object value;

    private String relation;

    public RelationInfo(String name, Object value, String relation) {
        this.name = name;
        this.value = value;
        this.relation = relation;
    }

    protected RelationInfo(Parcel in) {
        this.name = in.readString();
        // Any class that the value needs is loaded with this object's class loader.
        this.value = in.readValue(getClass().getClassLoader());
        this.relation = in.readString();
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public String getRelation() {
        return relation;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeValue(value);
        dest.writeString(relation);
    }
}
