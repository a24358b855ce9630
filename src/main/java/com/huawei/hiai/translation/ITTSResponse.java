package com.huawei.hiai.translation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A speech synthesis result. Its fields travel in one Bundle.
 */
public class ITTSResponse implements Parcelable {
    public static final Creator<ITTSResponse> CREATOR = new Creator<ITTSResponse>() {
        @Override
        public ITTSResponse createFromParcel(Parcel source) {
            return new ITTSResponse(source);
        }

        @Override
        public ITTSResponse[] newArray(int size) {
            return new ITTSResponse[size];
        }
    };

    private final Bundle data;

    public ITTSResponse(Bundle data) {
        this.data = data == null ? new Bundle() : data;
    }

    protected ITTSResponse(Parcel in) {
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
