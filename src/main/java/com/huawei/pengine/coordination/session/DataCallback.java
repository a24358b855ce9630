package com.huawei.pengine.coordination.session;

import com.huawei.pengine.coordination.data.DataPara;

/**
 * DataCallback, responsible for callback data to business
 *
 */
public interface DataCallback {
    /**
     * onDataReceived
     *
     * @param dataPara dataPara
     * @return int
     */
    int onDataReceived(DataPara dataPara);
}
