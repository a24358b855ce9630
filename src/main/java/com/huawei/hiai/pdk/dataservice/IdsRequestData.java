package com.huawei.hiai.pdk.dataservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * main data entity of data sent to IDS
 */
public class IdsRequestData implements Parcelable {
    /**
     * Pairs one IdsMainData with its IdsControls; either may be null and is parcelled as null.
     */
    private IdsMainData mainData;
    private IdsControls controls;

    /**
     * Getter
     *
     * @return {@link IdsControls  controls}
     */
    public IdsControls getControls() {
        return controls;
    }

    /**
     * Getter
     *
     * @return {@link IdsMainData  mainData}
     */
    public IdsMainData getMainData() {
        return this.mainData;
    }

    /**
     * Setter
     *
     * @param controls 设置controls参数
     */
    public void setControls(IdsControls controls) {
        this.controls = controls;
    }

    /**
     * Setter
     *
     * @param mainData 设置mainData参数
     */
    public void setMainData(IdsMainData mainData) {
        this.mainData = mainData;
    }

    /**
     * override
     *
     * @return int
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * override
     *
     * @param parcel target parcel
     * @param flags write flags
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order must match IdsRequestData(Parcel): mainData, then controls.
        parcel.writeParcelable(this.mainData, flags);
        parcel.writeParcelable(this.controls, flags);
    }

    /**
     * Constructor
     */
    public IdsRequestData() {
    }

    /**
     * Constructor
     *
     * @param parcel source parcel
     */
    protected IdsRequestData(Parcel parcel) {
        // Each value is read with this class's loader so the class names written into the parcel
        // can be resolved.
        this.mainData = parcel.readParcelable(this.getClass().getClassLoader());
        this.controls = parcel.readParcelable(this.getClass().getClassLoader());
    }

    /**
     * Creator
     */
    public static final Creator<IdsRequestData> CREATOR = new Creator<IdsRequestData>() {
        @Override
        public IdsRequestData createFromParcel(Parcel parcel) {
            return new IdsRequestData(parcel);
        }

        @Override
        public IdsRequestData[] newArray(int size) {
            return new IdsRequestData[size];
        }
    };
}
