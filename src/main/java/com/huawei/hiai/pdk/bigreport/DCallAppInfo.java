/*
 * Holds the identity of a calling app (package name and label) and three integer codes (status,
 * call type, result type), and carries them between processes through an Android Parcel. The
 * Parcel constructor must read the fields in exactly the order that writeToParcel writes them: two
 * strings, then three ints. Cloning copies each field into a new object.
 */
package com.huawei.hiai.pdk.bigreport;

import android.os.Parcel;
import android.os.Parcelable;

public class DCallAppInfo implements Parcelable, Cloneable {
    private String packageName;
    /**
     * Status starts at 0, while call type and result type start at -1 until a setter or a Parcel
     * supplies a value; both strings start as null.
     */
    private int status = 0;
    private String appLabel;
    private int callType = -1;
    private int resultType = -1;

    public String getPackageName() {
        return this.packageName;
    }

    public int getStatus() {
        return this.status;
    }

    public String getAppLabel() {
        return this.appLabel;
    }

    public int getResultType() {
        return this.resultType;
    }

    public int getCallType() {
        return this.callType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAppLabel(String appLabel) {
        this.appLabel = appLabel;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public DCallAppInfo() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order is packageName, appLabel, status, callType, resultType. Any change here
     * needs the same change in the Parcel constructor, because a Parcel carries values by
     * position, not by name.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        dest.writeString(this.appLabel);
        dest.writeInt(this.status);
        dest.writeInt(this.callType);
        dest.writeInt(this.resultType);
    }

    /**
     * Mirrors writeToParcel read for read. It is reached through CREATOR, including when
     * DInterfaceInfo and DMixedBuildInterfaceInfo read their nested copy.
     */
    protected DCallAppInfo(Parcel in) {
        this.packageName = in.readString();
        this.appLabel = in.readString();
        this.status = in.readInt();
        this.callType = in.readInt();
        this.resultType = in.readInt();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public static final Creator<DCallAppInfo> CREATOR = new Creator<DCallAppInfo>() {

        public DCallAppInfo createFromParcel(Parcel source) {
            return new DCallAppInfo(source);
        }

        public DCallAppInfo[] newArray(int size) {
            return new DCallAppInfo[size];
        }
    };
}
