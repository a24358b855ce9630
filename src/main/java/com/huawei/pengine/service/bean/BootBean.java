/*
 * Holds one power event (on, off or restart) as a string code in column0 of the capSystemEvent
 * table; the STATUS_ constants name the codes, and setStatus stores any value unchecked.
 */
package com.huawei.pengine.service.bean;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 开机/关机信息
 *
*/
@Table(name = "capSystemEvent")
public class BootBean extends BaseBean {
    /**
     * 开机
     */
    public static final String STATUS_0 = "0";
    /**
     * 关机
     */
    public static final String STATUS_1 = "1";
    /**
     * 重启
     */
    public static final String STATUS_2 = "2";

    /**
     * 开机/关机标识 0：开机，1：关机，2：重启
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
        // Prints BootBean{status='2'} and then appends whatever BaseBean.toString returns, so
        // inherited fields appear after the closing brace.
        return "BootBean{" +
                "status='" + status + '\'' + '}' + super.toString();
    }
}
