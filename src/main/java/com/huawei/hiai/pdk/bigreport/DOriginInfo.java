/*
 * Wraps a map of string keys and string values and passes it between processes as a single Parcel
 * entry.
 */
package com.huawei.hiai.pdk.bigreport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

public class DOriginInfo implements Parcelable {
    /**
     * The constructor and setter accept any map, including null, without copying it. The getter
     * returns the same map object, so changes made through it change this record.
     */
    private LinkedHashMap<String, String> extras;

    public LinkedHashMap<String, String> getExtras() {
        return this.extras;
    }

    public void setExtras(LinkedHashMap<String, String> extras) {
        this.extras = extras;
    }

    public DOriginInfo(LinkedHashMap<String, String> extras) {
        this.extras = extras;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * writeMap writes the map's entries in the order the map iterates them, which for a
     * LinkedHashMap is insertion order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(this.extras);
    }

    protected DOriginInfo(Parcel in) {
        // readHashMap returns a plain HashMap. Copying it into a new LinkedHashMap gives the field
        // its declared type. The class loader of Map is passed to resolve the map's values.
        this.extras = new LinkedHashMap<>(in.readHashMap(Map.class.getClassLoader()));
    }

    public static final Creator<DOriginInfo> CREATOR = new Creator<DOriginInfo>() {

        public DOriginInfo createFromParcel(Parcel source) {
            return new DOriginInfo(source);
        }

        public DOriginInfo[] newArray(int size) {
            return new DOriginInfo[size];
        }
    };
}
