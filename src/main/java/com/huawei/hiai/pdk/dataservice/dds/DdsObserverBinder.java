/*
 * Adapts a plain DdsObserver to the Binder stub. Change notifications that the stub unparcels
 * reach onDataChanged, which passes them on to the wrapped observer.
 */
package com.huawei.hiai.pdk.dataservice.dds;

import android.os.RemoteException;

import com.huawei.hiai.pdk.util.LogUtil;

/**
 * Binder that forwards data change notifications to a DdsObserver.
 */
public class DdsObserverBinder extends DdsDataObserver.Stub {
    private static final String TAG = "DdsObserverBinderImpl";

    private DdsObserver observer;

    public DdsObserverBinder(DdsObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onDataChanged(DdsChangedData changedData) throws RemoteException {
        // A null observer only logs, so the change is dropped without throwing.
        if (this.observer == null) {
            LogUtil.error(TAG, "observer is null");
            return;
        }
        this.observer.onDataChanged(changedData);
    }
}
