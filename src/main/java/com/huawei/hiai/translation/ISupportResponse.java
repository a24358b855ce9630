package com.huawei.hiai.translation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The languages the translation service supports. Its fields travel in one Bundle.
 */
public class ISupportResponse implements Parcelable {
    public static final Creator<ISupportResponse> CREATOR = new Creator<ISupportResponse>() {
        @Override
        public ISupportResponse createFromParcel(Parcel source) {
            return new ISupportResponse(source);
        }

        @Override
        public ISupportResponse[] newArray(int size) {
            return new ISupportResponse[size];
        }
    };

    private final Bundle data;

    public ISupportResponse(Bundle data) {
        this.data = data == null ? new Bundle() : data;
    }

    protected ISupportResponse(Parcel in) {
        this.data = in.readBundle(getClass().getClassLoader());
    }

    public Bundle getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(data);
    }
}
