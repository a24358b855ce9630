/*
 * Stores one directed link between two ids in dictApp, with srcId in column0 and dstId in column1.
 */
package com.huawei.pengine.service.bean.dict;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 应用之间的关系，从源 ID 指向目标 ID
 */
@Table(name = "dictApp")
public class AppRelationDictBean extends BaseBean {

    /**
     * Boxed Long, so an unset id stays null rather than 0, and unboxing it into a long throws
     * NullPointerException.
     */
    @Column(name = "column0")
    private Long srcId;

    @Column(name = "column1")
    private Long dstId;

    /**
     * Data type 30004 is fixed at construction and is not changed by the setters here.
     */
    public AppRelationDictBean() {
        super.setDataType(30004L);
    }

    public Long getDstId() {
        return dstId;
    }

    public Long getSrcId() {
        return srcId;
    }

    public void setDstId(Long dstId) {
        this.dstId = dstId;
    }

    public void setSrcId(Long srcId) {
        this.srcId = srcId;
    }
}
