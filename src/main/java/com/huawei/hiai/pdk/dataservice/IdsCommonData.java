/*
 * Carries the identifiers of one IDS request and moves them between processes as an Android
 * Parcelable. An instance comes from one of three places: the no-arg constructor plus setters,
 * IdsCommonDataBuilder.build(), or CREATOR when a Parcel is read. writeToParcel and the Parcel
 * constructor share one fixed field order, so the two must always change together.
 * IdsDdsCommonData and IdsKvCommonData each embed an instance and write it with writeParcelable.
 */
package com.huawei.hiai.pdk.dataservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * IDS数据传输类，用于IDS接口入参/出参的基础数据，包含算法ID、能力ID、任务ID等
 */
public class IdsCommonData implements Parcelable {

    // 算法id
    private String engineId;

    // 能力id
    private String abilityId;

    private String deviceName;

    private String terminalId;

    // 任务id
    private String taskId;

    private String requestId;

    public String getEngineId() {
        return engineId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getAbilityId() {
        return abilityId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setEngineId(String engineId) {
        this.engineId = engineId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setAbilityId(String abilityId) {
        this.abilityId = abilityId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order is deviceName, engineId, abilityId, terminalId, taskId, requestId, which is
        // not the declaration order. The Parcel constructor reads strings back by position only.
        // Swapping two lines here without making the same swap there would silently put, for
        // example, the engine id into deviceName.
        dest.writeString(this.deviceName);
        dest.writeString(this.engineId);
        dest.writeString(this.abilityId);
        dest.writeString(this.terminalId);
        dest.writeString(this.taskId);
        dest.writeString(this.requestId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public IdsCommonData() {
    }

    /**
     * The framework uses this to rebuild an instance from a Parcel, and so does readParcelable in
     * the wrapper classes. newArray only allocates an array of nulls.
     */
    public static final Creator<IdsCommonData> CREATOR = new Creator<IdsCommonData>() {
        @Override
        public IdsCommonData createFromParcel(Parcel source) {
            return new IdsCommonData(source);
        }

        @Override
        public IdsCommonData[] newArray(int size) {
            return new IdsCommonData[size];
        }
    };

    /**
     * Copies the five values the builder holds. The builder has no method for requestId, so set it
     * afterwards with setRequestId.
     */
    public IdsCommonData(IdsCommonData.IdsCommonDataBuilder builder) {
        deviceName = builder.deviceName;
        engineId = builder.engineId;
        abilityId = builder.abilityId;
        terminalId = builder.terminalId;
        taskId = builder.taskId;
    }

    /**
     * Must read in exactly the order writeToParcel writes. A null string written with writeString
     * comes back as null.
     */
    protected IdsCommonData(Parcel in) {

        this.deviceName = in.readString();
        this.engineId = in.readString();
        this.abilityId = in.readString();
        this.terminalId = in.readString();
        this.taskId = in.readString();
        this.requestId = in.readString();
    }

    /**
     * Each with* call stores one value and returns the same builder, so calls chain in any order.
     * Fields that are never set stay null.
     */
    public static class IdsCommonDataBuilder {
        private String engineId;

        private String abilityId;

        private String terminalId;

        private String taskId;

        private String deviceName;

        public IdsCommonData build() {
            return new IdsCommonData(this);
        }

        public IdsCommonData.IdsCommonDataBuilder withEngineId(String engineId) {
            this.engineId = engineId;
            return this;
        }

        public IdsCommonData.IdsCommonDataBuilder withTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public IdsCommonData.IdsCommonDataBuilder withAbilityId(String abilityId) {
            this.abilityId = abilityId;
            return this;
        }

        public IdsCommonData.IdsCommonDataBuilder withDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public IdsCommonData.IdsCommonDataBuilder withTerminalId(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }
    }
}
