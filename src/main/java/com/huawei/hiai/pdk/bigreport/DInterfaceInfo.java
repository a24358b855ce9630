/*
 * Describes one interface call: interface name, API name, duration and result detail, plus a
 * nested DCallAppInfo that holds the caller's package, label and codes. The getters and setters
 * for those caller values only forward to the nested object, so two DInterfaceInfo objects sharing
 * one DCallAppInfo see each other's changes. writeToParcel writes the four own fields and then the
 * nested object, and the Parcel constructor reads them back in the same order. clone replaces the
 * nested reference with its own copy, so a clone can be edited on its own.
 */
package com.huawei.hiai.pdk.bigreport;

import android.os.Parcel;
import android.os.Parcelable;

public class DInterfaceInfo implements Parcelable, Cloneable {
    /**
     * Non-null after the default constructor. It becomes null after setCallAppInfo(null), or when
     * a Parcel held a null in its place; every forwarding getter and setter then throws
     * NullPointerException.
     */
    private DCallAppInfo callAppInfo;
    private String interfaceName;
    private long duration;
    private String resultDetail;
    private String apiName;

    public int getStatus() {
        return this.callAppInfo.getStatus();
    }

    public String getAppLabel() {
        return this.callAppInfo.getAppLabel();
    }

    public int getResultType() {
        return this.callAppInfo.getResultType();
    }

    /**
     * The nested record is created at once so that the forwarding setters work right away. Its
     * codes start at status 0 and call and result type -1.
     */
    public DInterfaceInfo() {
        DCallAppInfo dCallAppInfo = new DCallAppInfo();
        this.callAppInfo = dCallAppInfo;
        this.duration = 0;
    }

    /**
     * super.clone copies the callAppInfo reference, so the copy would still share the caller
     * record. The record is therefore cloned and set on the copy: calling setStatus(2) on the
     * clone leaves the original's status unchanged. When callAppInfo is null, the shallow copy is
     * returned as it is.
     */
    public Object clone() throws CloneNotSupportedException {
        DInterfaceInfo cloneObject = (DInterfaceInfo) super.clone();
        DCallAppInfo dCallAppInfo = this.callAppInfo;
        if (dCallAppInfo == null) {
            return cloneObject;
        }
        Object cloneCallAppInfo = dCallAppInfo.clone();
        if ((cloneObject instanceof DInterfaceInfo) && (cloneCallAppInfo instanceof DCallAppInfo)) {
            cloneObject.setCallAppInfo((DCallAppInfo) cloneCallAppInfo);
        }
        return cloneObject;
    }

    public int getCallType() {
        return this.callAppInfo.getCallType();
    }

    public String getResultDetail() {
        return this.resultDetail;
    }

    public String getInterfaceName() {
        return this.interfaceName;
    }

    public String getPackageName() {
        return this.callAppInfo.getPackageName();
    }

    public String getApiName() {
        return this.apiName;
    }

    public long getDuration() {
        return this.duration;
    }

    /**
     * Stores the given object itself, not a copy. Later calls such as setPackageName on this
     * instance change that same DCallAppInfo, which the caller may still hold.
     */
    public final void setCallAppInfo(DCallAppInfo callAppInfo) {
        this.callAppInfo = callAppInfo;
    }

    public void setStatus(int status) {
        this.callAppInfo.setStatus(status);
    }

    public void setAppLabel(String appLabel) {
        this.callAppInfo.setAppLabel(appLabel);
    }

    public void setResultType(int resultType) {
        this.callAppInfo.setResultType(resultType);
    }

    public void setCallType(int callType) {
        this.callAppInfo.setCallType(callType);
    }

    public void setResultDetail(String resultDetail) {
        this.resultDetail = resultDetail;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public void setPackageName(String packageName) {
        this.callAppInfo.setPackageName(packageName);
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Order on the wire: interfaceName, duration as a long, apiName, resultDetail, then the nested
     * record. writeParcelable also records the nested object's class, which the reading side
     * resolves by name.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.interfaceName);
        dest.writeLong(this.duration);
        dest.writeString(this.apiName);
        dest.writeString(this.resultDetail);
        dest.writeParcelable(this.callAppInfo, flags);
    }

    protected DInterfaceInfo(Parcel in) {
        this.interfaceName = in.readString();
        this.duration = in.readLong();
        this.apiName = in.readString();
        this.resultDetail = in.readString();
        // The class loader of DCallAppInfo is passed so that the recorded class name can be found
        // during unmarshalling. A null written in this place comes back as null.
        this.callAppInfo = (DCallAppInfo) in.readParcelable(DCallAppInfo.class.getClassLoader());
    }

    public static final Creator<DInterfaceInfo> CREATOR = new Creator<DInterfaceInfo>() {

        public DInterfaceInfo createFromParcel(Parcel source) {
            return new DInterfaceInfo(source);
        }

        public DInterfaceInfo[] newArray(int size) {
            return new DInterfaceInfo[size];
        }
    };
}
