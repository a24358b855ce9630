package com.huawei.hiai.pdk.dataservice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * batch of response data with status code and message
 */
public class IdsResponseDataBatch implements Parcelable {
    private static final String TAG = IdsRequestDataBatch.class.getSimpleName();
    /**
     * Holds an overall status code and message plus the per-request responses.
     */
    private int statusCode;
    private String message;
    /**
     * Starts empty so addResponse works without setResponses. After setResponses(null),
     * addResponse throws NullPointerException.
     */
    private List<IdsResponseData> responses = new ArrayList<>();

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
        // Order must match IdsResponseDataBatch(Parcel): statusCode, message, responses.
        parcel.writeInt(statusCode);
        parcel.writeString(message);
        // Unlike the typed list in IdsResponseData, writeList tags each element with its class
        // name, and readArrayList resolves it with this class's loader.
        parcel.writeList(this.responses);
    }

    /**
     * Constructor
     */
    public IdsResponseDataBatch() {
    }

    /**
     * Constructor
     *
     * @param parcel source parcel
     */
    protected IdsResponseDataBatch(Parcel parcel) {
        statusCode = parcel.readInt();
        message = parcel.readString();
        this.responses = parcel.readArrayList(this.getClass().getClassLoader());
    }

    /**
     * Creator
     */
    public static final Creator<IdsResponseDataBatch> CREATOR = new Creator<IdsResponseDataBatch>() {
        @Override
        public IdsResponseDataBatch createFromParcel(Parcel parcel) {
            return new IdsResponseDataBatch(parcel);
        }

        @Override
        public IdsResponseDataBatch[] newArray(int size) {
            return new IdsResponseDataBatch[size];
        }
    };

    /**
     * Adds a response
     *
     * @param response 设置response参数
     */
    public void addResponse(IdsResponseData response) {
        this.responses.add(response);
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
     * @return {@link List<IdsResponseData> } responses
     */
    public List<IdsResponseData> getResponses() {
        return this.responses;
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
     * @param message 设置message参数
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Setter
     *
     * @param responses 设置responses参数
     */
    public void setResponses(List<IdsResponseData> responses) {
        this.responses = responses;
    }

    /**
     * Setter
     *
     * @param statusCode 设置statusCode参数
     */
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
