/*
 * Keeps named-entity text as a single String in column0 of capSemanticAnalysis; although the field
 * is called names, it has no list structure.
 */
package com.huawei.pengine.service.bean.cap;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * NER实体
 *
*/
@Table(name = "capSemanticAnalysis")
public class NameEntitySmsBean extends BaseBean {
    /**
     * 信息
     */
    @Column(name = "column0")
    private String names;

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }
}
