package com.huawei.hiai.translation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A language detection request. Its fields travel in one Bundle.
 */
public class IDetectRequest implements Parcelable {
    public static final Creator<IDetectRequest> CREATOR = new Creator<IDetectRequest>() {
        @Override
        public IDetectRequest createFromParcel(Parcel source) {
            return new IDetectRequest(source);
        }

        @Override
        public IDetectRequest[] newArray(int size) {
            return new IDetectRequest[size];
        }
    };

    private final Bundle data;

    public IDetectRequest(Bundle data) {
        this.data = data == null ? new Bundle() : data;
    }

    protected IDetectRequest(Parcel in) {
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
