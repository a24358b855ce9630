/*
 * Maps a row of the capSystemAppData table, with eventType stored in column0 and eventSource in
 * column1. The EVENT_CODE and SOURCE_CODE constants are the string codes meant for those two
 * fields.
 */
package com.huawei.pengine.service.bean.multidevice;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

@Table(name = "capSystemAppData")
public class PositionDockingBean extends BaseBean {
    public static final String EVENT_CODE_0 = "0";

    public static final String EVENT_CODE_1 = "1";

    public static final String EVENT_CODE_2 = "2";

    public static final String EVENT_CODE_3 = "3";

    public static final String EVENT_CODE_4 = "4";

    public static final String EVENT_CODE_5 = "5";

    public static final String SOURCE_CODE_0 = "0";

    public static final String SOURCE_CODE_1 = "1";

    public static final String SOURCE_CODE_2 = "2";

    @Column(name = "column0")
    private String eventType;

    @Column(name = "column1")
    private String eventSource;

    public String getEventSource() {
        return eventSource;
    }

    public String getEventType() {
        return eventType;
    }

    /**
     * Setters accept any string; nothing restricts the values to the code constants above.
     */
    public void setEventSource(String eventSource) {
        this.eventSource = eventSource;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
