package com.huawei.hiai.translation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A translation request. Its fields travel in one Bundle.
 */
public class ITranslationRequest implements Parcelable {
    public static final Creator<ITranslationRequest> CREATOR = new Creator<ITranslationRequest>() {
        @Override
        public ITranslationRequest createFromParcel(Parcel source) {
            return new ITranslationRequest(source);
        }

        @Override
        public ITranslationRequest[] newArray(int size) {
            return new ITranslationRequest[size];
        }
    };

    private final Bundle data;

    public ITranslationRequest(Bundle data) {
        this.data = data == null ? new Bundle() : data;
    }

    protected ITranslationRequest(Parcel in) {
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
