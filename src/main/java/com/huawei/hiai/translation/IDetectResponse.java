package com.huawei.hiai.translation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A language detection result. Its fields travel in one Bundle.
 */
public class IDetectResponse implements Parcelable {
    public static final Creator<IDetectResponse> CREATOR = new Creator<IDetectResponse>() {
        @Override
        public IDetectResponse createFromParcel(Parcel source) {
            return new IDetectResponse(source);
        }

        @Override
        public IDetectResponse[] newArray(int size) {
            return new IDetectResponse[size];
        }
    };

    private final Bundle data;

    public IDetectResponse(Bundle data) {
        this.data = data == null ? new Bundle() : data;
    }

    protected IDetectResponse(Parcel in) {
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
