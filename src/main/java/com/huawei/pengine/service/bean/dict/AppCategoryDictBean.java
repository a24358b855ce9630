/*
 * Names one application category in column0 of the dictApp table.
 */
package com.huawei.pengine.service.bean.dict;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 应用类别
 */
@Table(name = "dictApp")
public class AppCategoryDictBean extends BaseBean {
    @Column(name = "column0")
    private String name;

    /**
     * Tags each new instance with data type 30002 through BaseBean. The other dict beans pass
     * 30001, 30003 and 30004.
     */
    public AppCategoryDictBean() {
        super.setDataType(30002L);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
