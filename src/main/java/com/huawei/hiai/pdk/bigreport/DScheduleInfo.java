/*
 * A flat record of one scheduled task: start time, name, detail and an integer priority. It is
 * carried between processes as a Parcel in the order long, string, string, int, and the Parcel
 * constructor reads the values back in that order.
 */
package com.huawei.hiai.pdk.bigreport;

import android.os.Parcel;
import android.os.Parcelable;

public class DScheduleInfo implements Parcelable {
    private long startTime;
    private String scheduleName;
    private String scheduleDetail;
    private int priority;

    public String getScheduleDetail() {
        return this.scheduleDetail;
    }

    public int getPriority() {
        return this.priority;
    }

    public String getScheduleName() {
        return this.scheduleName;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setScheduleDetail(String scheduleDetail) {
        this.scheduleDetail = scheduleDetail;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Priority and start time start at 0, and the name and detail start as null.
     */
    public DScheduleInfo() {
        this.priority = 0;
        this.startTime = 0;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor. Because startTime is written first as a long, a
     * reader that began with readInt would misread every field after it.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.startTime);
        dest.writeString(this.scheduleName);
        dest.writeString(this.scheduleDetail);
        dest.writeInt(this.priority);
    }

    /**
     * Mirrors writeToParcel, reading one value per field in the same sequence.
     */
    protected DScheduleInfo(Parcel in) {
        this.startTime = in.readLong();
        this.scheduleName = in.readString();
        this.scheduleDetail = in.readString();
        this.priority = in.readInt();
    }

    public static final Creator<DScheduleInfo> CREATOR = new Creator<DScheduleInfo>() {

        public DScheduleInfo createFromParcel(Parcel source) {
            return new DScheduleInfo(source);
        }

        public DScheduleInfo[] newArray(int size) {
            return new DScheduleInfo[size];
        }
    };
}
