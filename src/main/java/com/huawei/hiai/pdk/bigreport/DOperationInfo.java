package com.huawei.hiai.pdk.bigreport;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Report entry for one operation. callType and resultType start at -1 and timestamp at 0. Both
 * strings stay null until set.
 */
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

    public void setResultType(int resultType2) {
        this.resultType = resultType2;
    }

    public void setCallType(int callType2) {
        this.callType = callType2;
    }

    public void setOperationName(String operationName2) {
        this.operationName = operationName2;
    }

    public void setTimestamp(long timestamp2) {
        this.timestamp = timestamp2;
    }

    public void setOperationDetail(String operationDetail2) {
        this.operationDetail = operationDetail2;
    }

    public DOperationInfo() {
        this.callType = -1;
        this.resultType = -1;
        this.timestamp = 0;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the parcel constructor: timestamp, operationName, operationDetail,
     * callType, resultType. Null strings come back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.timestamp);
        dest.writeString(this.operationName);
        dest.writeString(this.operationDetail);
        dest.writeInt(this.callType);
        dest.writeInt(this.resultType);
    }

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
