/*
 * Records a headset connect or disconnect as a string code in column0 of capSystemEvent; STATUS_0
 * is connected and STATUS_1 disconnected, and other values are stored unchecked.
 */
package com.huawei.pengine.service.bean;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 耳机插入或拔出
 *
*/
@Table(name = "capSystemEvent")
public class EarPlugBean extends BaseBean {
    /**
     * 连接
     */
    public static final String STATUS_0 = "0";
    /**
     * 断开
     */
    public static final String STATUS_1 = "1";

    /**
     * 耳机插入/拔出状态 0: 连接，1:断开
     */
    @Column(name = "column0")
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Output such as EarPlugBean{status='1'} is followed directly by the inherited BaseBean
        // text.
        return "EarPlugBean{" +
                "status='" + status + '\'' + '}' + super.toString();
    }
}
