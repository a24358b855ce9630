/*
 * Maps one row of the table named by DbConstants.PENGINE_SWITCH onto a bean with a single string
 * property plus whatever BaseBean carries. HistoryUtil.daysSinceSwitch reads the newest row by
 * timestamp to find the day the switch was enabled.
 */
package com.huawei.pengine.analyze;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.util2.DbConstants;

@Table(name = DbConstants.PENGINE_SWITCH)
public class SwitchBean extends BaseBean {
    // 开关状态
    @Column(name = DbConstants.UP_PROPERTY)
    private String upProperty;

    /**
     * getUpProperty
     *
     * @return upProperty
     */
    public String getUpProperty() {
        return upProperty;
    }

    /**
     * setUpProperty
     *
     * @param upProperty upProperty
     */
    public void setUpProperty(String upProperty) {
        this.upProperty = upProperty;
    }

    /**
     * toString
     *
     * @return SwitchBean description
     */
    @Override
    public String toString() {
        // The subclass text comes first and BaseBean's own toString output follows it directly,
        // with no separator.
        return "SwitchBean{" + "upProperty='" + upProperty + '\'' + '}' + super.toString();
    }
}
