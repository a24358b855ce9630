/*
 * A flat record of one operation: timestamp, name, detail, call type and result type, with no
 * nested objects. It travels between processes as a Parcel in a fixed order of one long, two
 * strings and two ints, and the Parcel constructor reads them back in that same order.
 */
package com.huawei.hiai.pdk.bigreport;

import android.os.Parcel;
import android.os.Parcelable;

public class DOperationInfo implements Parcelable {
    private long timestamp;
    private String operationName;
    private String operationDetail;
    private int callType;
    private int resultType;

    public int getResultType() {
        return this.resultType;
    }

    public int getCallType() {
        return this.callType;
    }

    public String getOperationName() {
        return this.operationName;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getOperationDetail() {
        return this.operationDetail;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setOperationDetail(String operationDetail) {
        this.operationDetail = operationDetail;
    }

    /**
     * The call type and result type start at -1, the same defaults DCallAppInfo uses. The
     * timestamp starts at 0, and the name and detail stay null until they are set.
     */
    public DOperationInfo() {
        this.callType = -1;
        this.resultType = -1;
        this.timestamp = 0;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null, and readString returns null for it, so unset names and details
     * survive the round trip. The field order must match the Parcel constructor below.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.timestamp);
        dest.writeString(this.operationName);
        dest.writeString(this.operationDetail);
        dest.writeInt(this.callType);
        dest.writeInt(this.resultType);
    }

    /**
     * Reads the long first and then the strings and ints in the order they were written. Reading
     * an int where the long was written would shift every later value.
     */
    protected DOperationInfo(Parcel in) {
        this.timestamp = in.readLong();
        this.operationName = in.readString();
        this.operationDetail = in.readString();
        this.callType = in.readInt();
        this.resultType = in.readInt();
    }

    public static final Creator<DOperationInfo> CREATOR = new Creator<DOperationInfo>() {

        public DOperationInfo createFromParcel(Parcel source) {
            return new DOperationInfo(source);
        }

        public DOperationInfo[] newArray(int size) {
            return new DOperationInfo[size];
        }
    };
}
