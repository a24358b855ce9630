/*
 * Language detection request with no fields of its own; everything is in the inherited Bundle.
 * CREATOR rebuilds it through the protected Parcel constructor.
 */
package com.huawei.hiai.translation;

import android.os.Bundle;
import android.os.Parcel;

/**
 * A language detection request. Its fields travel in one Bundle.
 */
public class IDetectRequest extends BundleParcelable {
    /**
     * Android looks this field up to unparcel the type; createFromParcel reads back the Bundle
     * that writeToParcel wrote.
     */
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

    public IDetectRequest(Bundle data) {
        super(data);
    }

    protected IDetectRequest(Parcel in) {
        super(in);
    }
}
