/*
 * Bundles an IdsCommonData, a batch of key-value rows and a map of extras, and exposes the common
 * ids through delegating getters. IdsKvCommonDataBuilder assembles an instance and wraps its row
 * list in an IdsKvBatchValues. The Parcel path writes the nested common data with writeParcelable
 * and then the extras map. The Parcel constructor reads them back in that same order.
 */
package com.huawei.hiai.pdk.dataservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * IDS数据传输类，用于IDS KV数据，包含通用数据、批量键值数据和附加数据
 */
public class IdsKvCommonData implements Parcelable {

    /**
     * Starts as an empty IdsCommonData, so the delegating getters return null instead of failing
     * on an object made by the no-arg constructor. The builder constructor replaces it with the
     * value given to withCommonData.
     */
    private IdsCommonData commonData = new IdsCommonData();

    private IdsKvBatchValues batchValues;

    private Map<String, Object> extras;

    /**
     * Its field is tagged for Gson under the JSON name "batchValues". Serializing this holder with
     * Gson therefore gives an object with that single key holding the row list.
     */
    public static class IdsKvBatchValues {
        @SerializedName("batchValues")
        private List<Map<String, Object>> batchValues;

        /**
         * This constructor is package-private, so code outside this package gets instances only
         * through the builder path.
         */
        IdsKvBatchValues(List<Map<String, Object>> batchValues) {
            this.batchValues = batchValues;
        }

        public List<Map<String, Object>> getBatchValues() {
            return batchValues;
        }
    }

    /**
     * Returns the same CREATOR instance that the framework uses.
     */
    public static Parcelable.Creator<IdsKvCommonData> getCreator() {
        return CREATOR;
    }

    public IdsKvBatchValues getBatchValues() {
        return batchValues;
    }

    public String getEngineId() {
        return commonData.getEngineId();
    }

    public String getTaskId() {
        return commonData.getTaskId();
    }

    public String getAbilityId() {
        return commonData.getAbilityId();
    }

    public String getDeviceName() {
        return commonData.getDeviceName();
    }

    public String getTerminalId() {
        return commonData.getTerminalId();
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setBatchValues(IdsKvBatchValues batchValues) {
        this.batchValues = batchValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.commonData, flags);
        dest.writeMap(this.extras);
    }

    public IdsKvCommonData() {
    }

    protected IdsKvCommonData(Parcel in) {
        this.commonData = (IdsCommonData) in.readParcelable(getClass().getClassLoader());
        this.extras = in.readHashMap(getClass().getClassLoader());
    }

    private IdsKvCommonData(IdsKvCommonDataBuilder builder) {
        this.commonData = builder.commonData;
        this.extras = builder.extras;
        // The list is always wrapped, so getBatchValues() on a built object is non-null even if
        // withBatchValues was never called. In that case the wrapped list itself is null.
        this.batchValues = new IdsKvBatchValues(builder.batchValues);
    }

    public static final Parcelable.Creator<IdsKvCommonData> CREATOR = new Parcelable.Creator<IdsKvCommonData>() {
        @Override
        public IdsKvCommonData createFromParcel(Parcel source) {
            return new IdsKvCommonData(source);
        }

        @Override
        public IdsKvCommonData[] newArray(int size) {
            return new IdsKvCommonData[size];
        }
    };

    public static class IdsKvCommonDataBuilder {
        private IdsCommonData commonData;

        private List<Map<String, Object>> batchValues;

        private Map<String, Object> extras;

        public IdsKvCommonData build() {
            return new IdsKvCommonData(this);
        }

        public IdsKvCommonData.IdsKvCommonDataBuilder withBatchValues(List<Map<String, Object>> keyValues) {
            this.batchValues = keyValues;
            return this;
        }

        public IdsKvCommonData.IdsKvCommonDataBuilder withCommonData(IdsCommonData commonData) {
            this.commonData = commonData;
            return this;
        }

        public IdsKvCommonData.IdsKvCommonDataBuilder withExtras(Map<String, Object> extras) {
            this.extras = extras;
            return this;
        }

    }
}
