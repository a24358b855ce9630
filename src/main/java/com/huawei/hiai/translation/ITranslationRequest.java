/*
 * Translation request whose parameters travel only in the inherited Bundle. The class adds just
 * the CREATOR and constructors needed to cross processes.
 */
package com.huawei.hiai.translation;

import android.os.Bundle;
import android.os.Parcel;

/**
 * A translation request. Its fields travel in one Bundle.
 */
public class ITranslationRequest extends BundleParcelable {
    /**
     * Android finds this static field by name when unparcelling; it returns a new request built
     * from the Parcel's Bundle.
     */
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

    public ITranslationRequest(Bundle data) {
        super(data);
    }

    protected ITranslationRequest(Parcel in) {
        super(in);
    }
}
