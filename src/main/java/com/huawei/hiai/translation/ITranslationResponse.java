package com.huawei.hiai.translation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A (final or intermediate) translation result. Its fields travel in one Bundle.
 */
public class ITranslationResponse implements Parcelable {
    public static final Creator<ITranslationResponse> CREATOR = new Creator<ITranslationResponse>() {
        @Override
        public ITranslationResponse createFromParcel(Parcel source) {
            return new ITranslationResponse(source);
        }

        @Override
        public ITranslationResponse[] newArray(int size) {
            return new ITranslationResponse[size];
        }
    };

    private final Bundle data;

    public ITranslationResponse(Bundle data) {
        this.data = data == null ? new Bundle() : data;
    }

    protected ITranslationResponse(Parcel in) {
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
