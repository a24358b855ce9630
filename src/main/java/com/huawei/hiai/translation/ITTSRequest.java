/*
 * Speech synthesis request that keeps all of its fields in the inherited Bundle. CREATOR and the
 * protected constructor restore it from a Parcel.
 */
package com.huawei.hiai.translation;

import android.os.Bundle;
import android.os.Parcel;

/**
 * A speech synthesis request. Its fields travel in one Bundle.
 */
public class ITTSRequest extends BundleParcelable {
    /**
     * Unparcelling goes through createFromParcel, which reads back the one Bundle that
     * writeToParcel wrote.
     */
    public static final Creator<ITTSRequest> CREATOR = new Creator<ITTSRequest>() {
        @Override
        public ITTSRequest createFromParcel(Parcel source) {
            return new ITTSRequest(source);
        }

        @Override
        public ITTSRequest[] newArray(int size) {
            return new ITTSRequest[size];
        }
    };

    public ITTSRequest(Bundle data) {
        super(data);
    }

    protected ITTSRequest(Parcel in) {
        super(in);
    }
}
