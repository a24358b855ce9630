/*
 * Holds the outcome of an IDS call and moves it between processes as a Parcelable: a numeric
 * result code, a message, and a list of key-value result rows. The shorter constructors delegate
 * to the three-argument one, filling in an empty message or an empty list. writeToParcel and the
 * Parcel constructor use the same order: code, then message, then list.
 */
package com.huawei.hiai.pdk.dataservice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * IDS数据传输类，用于IDS接口返回的数据
 */
public class IdsCommonResponseData implements Parcelable {

    private int resultCode;

    private String message;

    private List<Map<String, Object>> resultList;


    public List<Map<String, Object>> getResultList() {
        return resultList;
    }

    public String getMessage() {
        return message;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultList(List<Map<String, Object>> resultList) {
        this.resultList = resultList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public IdsCommonResponseData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        dest.writeString(this.message);
        // writeList writes each map element through the Parcel's generic value writer. Every value
        // inside the maps must therefore be a type Parcel can write, or this call throws at
        // runtime.
        dest.writeList(this.resultList);
    }

    public static final Creator<IdsCommonResponseData> CREATOR = new Creator<IdsCommonResponseData>() {
        @Override
        public IdsCommonResponseData createFromParcel(Parcel source) {
            return new IdsCommonResponseData(source);
        }

        @Override
        public IdsCommonResponseData[] newArray(int size) {
            return new IdsCommonResponseData[size];
        }
    };

    /**
     * 返回码
     * @param resultCode 返回码
     */
    public IdsCommonResponseData(int resultCode) {
        // Collections.EMPTY_LIST is the shared immutable empty list. Adding to getResultList() on
        // such an object throws UnsupportedOperationException, so replace the whole list with
        // setResultList instead.
        this(resultCode, "", Collections.EMPTY_LIST);
    }

    /**
     * 返回码+信息
     * @param resultCode 返回码
     * @param message 信息
     */
    public IdsCommonResponseData(int resultCode, String message) {
        this(resultCode, message, Collections.EMPTY_LIST);
    }

    public IdsCommonResponseData(int resultCode, String message,
            List<Map<String, Object>> resultList) {
        this.resultCode = resultCode;
        this.message = message;
        this.resultList = resultList;
    }

    protected IdsCommonResponseData(Parcel in) {
        this.resultCode = in.readInt();
        this.message = in.readString();
        // The reading side always gets a new, mutable ArrayList, unlike the immutable list that
        // the short constructors use.
        this.resultList = new ArrayList<>();
        in.readList(this.resultList, Map.class.getClassLoader());
    }
}
