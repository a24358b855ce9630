/*
 * Translation result, final or intermediate, whose values travel in the inherited Bundle. Its only
 * additions are the CREATOR and the two constructors.
 */
package com.huawei.hiai.translation;

import android.os.Bundle;
import android.os.Parcel;

/**
 * A (final or intermediate) translation result. Its fields travel in one Bundle.
 */
public class ITranslationResponse extends BundleParcelable {
    /**
     * Recreates the result from a Parcel by reading the single Bundle written by writeToParcel;
     * newArray only allocates.
     */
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

    public ITranslationResponse(Bundle data) {
        super(data);
    }

    protected ITranslationResponse(Parcel in) {
        super(in);
    }
}
