package com.huawei.hiai.pdk.dataservice.dds;

/**
 * A class used to observe the data changed in the datastore.
 */
public interface DdsObserver {
    /**
     * on data changed
     *
     * @param changedData changedData
     */
    void onDataChanged(DdsChangedData changedData);
}
