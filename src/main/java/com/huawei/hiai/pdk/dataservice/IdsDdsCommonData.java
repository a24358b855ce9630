/*
 * Wraps an IdsCommonData together with a label and a map of extra values, for transfer as a
 * Parcelable. Of the wrapped data, only the engine id and device name are exposed. Instances are
 * made by IdsDdsCommonDataBuilder or rebuilt from a Parcel. The nested common data goes through
 * writeParcelable and readParcelable, so its own CREATOR handles its fields.
 */
package com.huawei.hiai.pdk.dataservice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * IDS数据传输类，包含通用数据、标签和键值对数据
 */
public class IdsDdsCommonData implements Parcelable {

    /**
     * Starts as an empty IdsCommonData, so the delegating getters work on an object made by the
     * no-arg constructor. The builder path replaces it with whatever was passed to withCommonData.
     */
    private IdsCommonData commonData = new IdsCommonData();

    private String label;

    private Map<String, Object> extras;

    public String getEngineId() {
        return commonData.getEngineId();
    }

    public String getDeviceName() {
        return commonData.getDeviceName();
    }

    public String getLabel() {
        return label;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.commonData, flags);
        // writeMap here pairs with readHashMap in the Parcel constructor, so the map always comes
        // back as a HashMap. Every value in it must be a type that Parcel can write.
        dest.writeMap(this.extras);
        dest.writeString(this.label);
    }

    public IdsDdsCommonData() {
    }

    /**
     * Reads commonData, then extras, then label, which is the order writeToParcel writes them.
     */
    protected IdsDdsCommonData(Parcel in) {
        this.commonData = (IdsCommonData) in.readParcelable(IdsCommonData.class.getClassLoader());
        this.extras = in.readHashMap(getClass().getClassLoader());
        this.label = in.readString();
    }

    private IdsDdsCommonData(IdsDdsCommonData.IdsDdsCommonDataBuilder Builder) {
        this.commonData = Builder.commonData;
        this.extras = Builder.extras;
        this.label = Builder.label;
    }

    public static final Parcelable.Creator<IdsDdsCommonData> CREATOR = new Parcelable.Creator<IdsDdsCommonData>() {
        @Override
        public IdsDdsCommonData createFromParcel(Parcel source) {
            return new IdsDdsCommonData(source);
        }

        @Override
        public IdsDdsCommonData[] newArray(int size) {
            return new IdsDdsCommonData[size];
        }
    };

    public static class IdsDdsCommonDataBuilder {
        private IdsCommonData commonData;

        private String label;

        private Map<String, Object> extras;

        public IdsDdsCommonData build() {
            return new IdsDdsCommonData(this);
        }

        public IdsDdsCommonData.IdsDdsCommonDataBuilder withCommonData(IdsCommonData commonData) {
            this.commonData = commonData;
            return this;
        }

        public IdsDdsCommonData.IdsDdsCommonDataBuilder withLabel(String label) {
            this.label = label;
            return this;
        }

        public IdsDdsCommonData.IdsDdsCommonDataBuilder withExtras(Map<String, Object> extras) {
            this.extras = extras;
            return this;
        }

    }
}
