/*
 * Language detection result whose values all sit in the inherited Bundle. It crosses processes
 * through CREATOR and the protected Parcel constructor.
 */
package com.huawei.hiai.translation;

import android.os.Bundle;
import android.os.Parcel;

/**
 * A language detection result. Its fields travel in one Bundle.
 */
public class IDetectResponse extends BundleParcelable {
    /**
     * createFromParcel reads the single Bundle written by writeToParcel; newArray only allocates
     * an empty array.
     */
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

    public IDetectResponse(Bundle data) {
        super(data);
    }

    protected IDetectResponse(Parcel in) {
        super(in);
    }
}
