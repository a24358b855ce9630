/*
 * Base for service objects that cross processes as a single Bundle. writeToParcel writes only that
 * Bundle, and the Parcel constructor reads it back, so subclasses add only a CREATOR and
 * constructors.
 */
package com.huawei.hiai.translation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A translation service request or result whose fields travel in one Bundle.
 */
public abstract class BundleParcelable implements Parcelable {
    private final Bundle data;

    protected BundleParcelable(Bundle data) {
        // A null argument becomes an empty Bundle, so locally built objects always hold a Bundle.
        this.data = data == null ? new Bundle() : data;
    }

    protected BundleParcelable(Parcel in) {
        // Uses the concrete subclass's class loader to unmarshal any Parcelable values inside the
        // Bundle.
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
