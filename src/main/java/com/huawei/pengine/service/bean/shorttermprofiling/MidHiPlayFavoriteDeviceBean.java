/*
 * Keeps favorite HiPlay device details as one string in column0 of midUserProfiling; the instance
 * initializer stamps data type 20114 on every instance.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * Database bean of mid favorite hiplay device short-term data.
 *
 */
@Table(name = "midUserProfiling")
public class MidHiPlayFavoriteDeviceBean extends BaseBean {
    /**
     * No structure is enforced on this text here, and it stays null until a setter assigns it.
     */
    @Column(name = "column0")
    private String favoriteHiPlayDeviceDetails;

    {
        super.setDataType(20114L);
    }

    /**
     * Constructor of MidHiPlayFavoriteDeviceBean.
     */
    public MidHiPlayFavoriteDeviceBean() {
    }

    public String getFavoriteHiPlayDeviceDetails() {
        return favoriteHiPlayDeviceDetails;
    }

    public void setFavoriteHiPlayDeviceDetails(String favoriteHiPlayDeviceDetails) {
        this.favoriteHiPlayDeviceDetails = favoriteHiPlayDeviceDetails;
    }
}
