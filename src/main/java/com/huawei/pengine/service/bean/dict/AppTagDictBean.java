/*
 * Names one application tag in column0 of dictApp, the same layout that AppCategoryDictBean uses.
 */
package com.huawei.pengine.service.bean.dict;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 应用标签
 */
@Table(name = "dictApp")
public class AppTagDictBean extends BaseBean {
    @Column(name = "column0")
    private String name;

    /**
     * Differs from AppCategoryDictBean only in the data type it sets, 30003 instead of 30002.
     */
    public AppTagDictBean() {
        super.setDataType(30003L);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
