package com.huawei.hiai.pdk.dataservice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * response data entity with request id, status code, message and data values
 */
public class IdsResponseData implements Parcelable {
    private static final String TAG = IdsResponseData.class.getSimpleName();
    private String requestId;
    private int statusCode;
    private String message;
    /**
     * Defaults to an empty list; the parcel constructor sets it to null when a null list was
     * written.
     */
    private List<IdsMainData.IdsDataValues> dataValues = new ArrayList<>();

    /**
     * Getter
     *
     * @return {@link String requestId}
     */
    public String getRequestId() {
        return this.requestId;
    }

    /**
     * Getter
     *
     * @return {@link String message}
     */
    public String getMessage() {
        return this.message;
    }

    /**
     * Getter
     *
     * @return {@link List<IdsMainData.IdsDataValues> } IdsDataValues
     */
    public List<IdsMainData.IdsDataValues> getDataValues() {
        return this.dataValues;
    }

    /**
     * Getter
     *
     * @return {@link int statusCode}
     */
    public int getStatusCode() {
        return this.statusCode;
    }

    /**
     * Setter
     *
     * @param requestId 设置requestId参数
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Setter
     *
     * @param message 设置message参数
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Setter
     *
     * @param dataValues 设置dataValues参数
     */
    public void setDataValues(List<IdsMainData.IdsDataValues> dataValues) {
        this.dataValues = dataValues;
    }

    /**
     * Setter
     *
     * @param statusCode 设置statusCode参数
     */
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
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
        // Order must match IdsResponseData(Parcel): requestId, statusCode, message, dataValues.
        parcel.writeString(this.requestId);
        parcel.writeInt(this.statusCode);
        parcel.writeString(this.message);
        // writeTypedList writes elements without class names, so the reader must use
        // createTypedArrayList with the IdsDataValues CREATOR, as the constructor does. Values
        // over the shared-memory threshold travel as descriptors and are read on the first
        // getValue.
        parcel.writeTypedList(this.dataValues);
    }

    /**
     * Constructor
     */
    public IdsResponseData() {
    }

    /**
     * Constructor
     *
     * @param parcel source parcel
     */
    protected IdsResponseData(Parcel parcel) {
        this.requestId = parcel.readString();
        this.statusCode = parcel.readInt();
        this.message = parcel.readString();
        this.dataValues = parcel.createTypedArrayList(IdsMainData.IdsDataValues.CREATOR);
    }

    /**
     * Creator
     */
    public static final Creator<IdsResponseData> CREATOR = new Creator<IdsResponseData>() {
        @Override
        public IdsResponseData createFromParcel(Parcel parcel) {
            return new IdsResponseData(parcel);
        }

        @Override
        public IdsResponseData[] newArray(int size) {
            return new IdsResponseData[size];
        }
    };
}
