/*
 * Records one build attempt: build type, duration, retry count and result code, plus a nested
 * DCallAppInfo that holds the status, call type and result type through forwarding accessors. It
 * is sent across processes as a Parcel: four own fields, then the nested record as a Parcelable,
 * read back in the same order. Unlike DInterfaceInfo, it does not implement Cloneable.
 */
package com.huawei.hiai.pdk.bigreport;

import android.os.Parcel;
import android.os.Parcelable;

public class DMixedBuildInterfaceInfo implements Parcelable {
    /**
     * Only status, call type and result type are reachable through this class. The nested package
     * name and label stay null on objects built with the default constructor, though a Parcel can
     * carry values for them.
     */
    private DCallAppInfo callAppInfo;
    private int buildType;
    private long duration;
    private int resultCode;
    private int retryCount;

    public int getStatus() {
        return this.callAppInfo.getStatus();
    }

    public int getCallType() {
        return this.callAppInfo.getCallType();
    }

    public int getResultType() {
        return this.callAppInfo.getResultType();
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public int getBuildType() {
        return this.buildType;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public long getDuration() {
        return this.duration;
    }

    /**
     * All four own numbers start at zero. The fresh nested record supplies status 0 and call and
     * result type -1, so the forwarding setters never find a null right after construction.
     */
    public DMixedBuildInterfaceInfo() {
        DCallAppInfo dCallAppInfo = new DCallAppInfo();
        this.callAppInfo = dCallAppInfo;
        this.resultCode = 0;
        this.buildType = 0;
        this.retryCount = 0;
        this.duration = 0;
    }

    public int describeContents() {
        return 0;
    }

    public void setStatus(int status) {
        this.callAppInfo.setStatus(status);
    }

    public void setResultType(int resultType) {
        this.callAppInfo.setResultType(resultType);
    }

    public void setCallType(int callType) {
        this.callAppInfo.setCallType(callType);
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setBuildType(int buildType) {
        this.buildType = buildType;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Order on the wire: buildType, duration, retryCount, resultCode, callAppInfo. The three ints
     * have the same type, so if they were reordered on only one side, no error would occur: the
     * values would simply land in the wrong fields, for example a retry count of 3 read as the
     * result code.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.buildType);
        dest.writeLong(this.duration);
        dest.writeInt(this.retryCount);
        dest.writeInt(this.resultCode);
        dest.writeParcelable(this.callAppInfo, flags);
    }

    /**
     * Reads in the exact order of writeToParcel and is reached through CREATOR.
     */
    protected DMixedBuildInterfaceInfo(Parcel in) {
        this.buildType = in.readInt();
        this.duration = in.readLong();
        this.retryCount = in.readInt();
        this.resultCode = in.readInt();
        // Returns null if a null was written here; getStatus, getCallType and getResultType would
        // then throw NullPointerException.
        this.callAppInfo = (DCallAppInfo) in.readParcelable(DCallAppInfo.class.getClassLoader());
    }

    public static final Creator<DMixedBuildInterfaceInfo> CREATOR = new Creator<DMixedBuildInterfaceInfo>() {

        public DMixedBuildInterfaceInfo createFromParcel(Parcel source) {
            return new DMixedBuildInterfaceInfo(source);
        }

        public DMixedBuildInterfaceInfo[] newArray(int size) {
            return new DMixedBuildInterfaceInfo[size];
        }
    };
}
