/*
 * Maps column0 and column1 of dictApp under their raw column names. It has no constructor, so,
 * unlike the other dict beans in this package, it sets no data type.
 */
package com.huawei.pengine.service.bean.dict;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "dictApp")
public class AppDictBaseBean extends BaseBean {
    /**
     * Typed as String here. AppDictBean keeps a package name in this column, while
     * AppRelationDictBean keeps a Long srcId.
     */
    @Column(name = "column0")
    private String column0;

    @Column(name = "column1")
    private String column1;

    public String getColumn0() {
        return column0;
    }

    public String getColumn1() {
        return column1;
    }

    public void setColumn0(String column0) {
        this.column0 = column0;
    }

    public void setColumn1(String column1) {
        this.column1 = column1;
    }
}
