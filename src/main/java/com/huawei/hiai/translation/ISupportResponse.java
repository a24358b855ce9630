/*
 * Reply that lists the service's supported languages inside the inherited Bundle. It adds no
 * state, only the CREATOR and constructors that parcelling needs.
 */
package com.huawei.hiai.translation;

import android.os.Bundle;
import android.os.Parcel;

/**
 * The languages the translation service supports. Its fields travel in one Bundle.
 */
public class ISupportResponse extends BundleParcelable {
    /**
     * Android requires this field to recreate the object on the receiving side; it delegates to
     * the Parcel constructor.
     */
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

    public ISupportResponse(Bundle data) {
        super(data);
    }

    protected ISupportResponse(Parcel in) {
        super(in);
    }
}
