package com.huawei.hiai.pdk.dataservice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * batch of request data sent to IDS
 */
public class IdsRequestDataBatch implements Parcelable {
    private static final String TAG = IdsRequestDataBatch.class.getSimpleName();
    /**
     * Starts empty so addRequest works without setRequests. After setRequests(null), addRequest
     * throws NullPointerException.
     */
    private List<IdsRequestData> requests = new ArrayList<>();

    /**
     * override
     *
     * @return int
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * override
     *
     * @param parcel set parcel parameter
     * @param flags set flags parameter
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeList tags each element with its class name, which readArrayList uses to rebuild
        // each IdsRequestData. A null list is read back as null.
        parcel.writeList(this.requests);
    }

    /**
     * Constructor
     */
    public IdsRequestDataBatch() {
    }

    /**
     * Constructor
     *
     * @param parcel set parcel parameter
     */
    protected IdsRequestDataBatch(Parcel parcel) {
        // Replaces the default empty list with the ArrayList read from the parcel.
        this.requests = parcel.readArrayList(this.getClass().getClassLoader());
    }

    /**
     * Creator
     */
    public static final Creator<IdsRequestDataBatch> CREATOR = new Creator<IdsRequestDataBatch>() {
        @Override
        public IdsRequestDataBatch createFromParcel(Parcel parcel) {
            return new IdsRequestDataBatch(parcel);
        }

        @Override
        public IdsRequestDataBatch[] newArray(int size) {
            return new IdsRequestDataBatch[size];
        }
    };

    /**
     * Adds a request
     *
     * @param request set request parameter
     */
    public void addRequest(IdsRequestData request) {
        this.requests.add(request);
    }

    /**
     * Getter
     *
     * @return {@link List<IdsRequestData>} List requests
     */
    public List<IdsRequestData> getRequests() {
        return this.requests;
    }

    /**
     * Setter
     *
     * @param requests set requests parameter
     */
    public void setRequests(List<IdsRequestData> requests) {
        this.requests = requests;
    }
}
