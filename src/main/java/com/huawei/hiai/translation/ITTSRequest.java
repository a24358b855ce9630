package com.huawei.hiai.translation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A speech synthesis request. Its fields travel in one Bundle.
 */
public class ITTSRequest implements Parcelable {
    public static final Creator<ITTSRequest> CREATOR = new Creator<ITTSRequest>() {
        @Override
        public ITTSRequest createFromParcel(Parcel source) {
            return new ITTSRequest(source);
        }

        @Override
        public ITTSRequest[] newArray(int size) {
            return new ITTSRequest[size];
        }
    };

    private final Bundle data;

    public ITTSRequest(Bundle data) {
        this.data = data == null ? new Bundle() : data;
    }

    protected ITTSRequest(Parcel in) {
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
