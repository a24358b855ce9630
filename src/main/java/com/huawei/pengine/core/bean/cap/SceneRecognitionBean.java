/*
 * Maps rows of the capSystemAppData table to a bean whose only own field, eventType, is read from
 * the generic column0.
 */
package com.huawei.pengine.core.bean.cap;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

/**
 * Context aware model: scene recognition events (rows of dataType 2501, eventType "0".."3").
 *
 */
@Table(name = "capSystemAppData")
public class SceneRecognitionBean extends BaseBean {
    /**
     * The event type is stored as a string in column0, so comparisons use text, not numbers.
     */
    @Column(name = "column0")
    private String eventType;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
