/*
 * Holds a single boolean flag in column0 of a midUserProfiling row. A new bean reads false until
 * setNeedReverse is called.
 */
package com.huawei.pengine.core.bean.shorttermprofiling;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class LongTermReverseBean extends BaseBean {
    @Column(name = "column0")
    private boolean needReverse;

    public boolean isNeedReverse() {
        return needReverse;
    }

    public void setNeedReverse(boolean needReverse) {
        this.needReverse = needReverse;
    }
}
