/*
 * Carries a map of named change attributes between processes. writeToParcel writes the map with
 * Parcel.writeMap, and CREATOR rebuilds an instance through the private constructor, which reads
 * the entries back into a HashMap. getAttributes never returns null.
 */
package com.huawei.profile.devicelist;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * wraps the attributes of a device change
 */
public class ChangeDeviceInfo implements Parcelable {

    public static final Creator<ChangeDeviceInfo> CREATOR = new Creator<ChangeDeviceInfo>() {
        @Override
        public ChangeDeviceInfo createFromParcel(Parcel in) {
            return new ChangeDeviceInfo(in);
        }

        @Override
        public ChangeDeviceInfo[] newArray(int size) {
            // Clamps a negative size to 0, so a negative request yields an empty array instead of
            // throwing NegativeArraySizeException.
            return new ChangeDeviceInfo[Math.max(size, 0)];
        }
    };

    private Map<String, Object> attributes;

    /**
     * Construct a new ChangeDeviceInfo object.
     *
     * @param attributes the attributes of the change
     */
    public ChangeDeviceInfo(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    public Map<String, Object> getAttributes() {
        // A null map yields a new empty HashMap on each call, so entries put into that result are
        // lost; a non-null map is returned as the live field, so changes made to it alter this
        // object.
        return this.attributes == null? new HashMap<String, Object>(): this.attributes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(this.attributes);
    }

    private ChangeDeviceInfo(Parcel parcel) {
        this.attributes = parcel.readHashMap(HashMap.class.getClassLoader());
    }
}
