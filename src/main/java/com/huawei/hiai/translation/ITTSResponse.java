/*
 * Speech synthesis result with no fields beyond the inherited Bundle. It is rebuilt on the
 * receiving side by CREATOR.
 */
package com.huawei.hiai.translation;

import android.os.Bundle;
import android.os.Parcel;

/**
 * A speech synthesis result. Its fields travel in one Bundle.
 */
public class ITTSResponse extends BundleParcelable {
    /**
     * createFromParcel hands the Parcel to the protected constructor, which reads the Bundle back
     * with this class's loader.
     */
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

    public ITTSResponse(Bundle data) {
        super(data);
    }

    protected ITTSResponse(Parcel in) {
        super(in);
    }
}
