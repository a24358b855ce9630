/*
 * Pairs a scenario data id with a string of apps as a row of table midUserProfiling, which several
 * other beans also use. No data type is preset in a constructor, so any data type comes from the
 * caller or BaseBean.
 */
package com.huawei.pengine.service.bean.scenario;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "midUserProfiling")
public class MidScenarioAppBean extends BaseBean {
    /**
     * 原始场景ID
     */
    @Column(name = "column0", type = "long")
    private long scenarioDataId;

    /**
     * 使用的app
     */
    @Column(name = "column1")
    private String apps;

    public String getApps() {
        return apps;
    }

    public long getScenarioDataId() {
        return scenarioDataId;
    }

    public void setApps(String apps) {
        this.apps = apps;
    }

    public void setScenarioDataId(long scenarioDataId) {
        this.scenarioDataId = scenarioDataId;
    }

    @Override
    public String toString() {
        // The fields are labelled sceneId and value instead of their field names, so log text uses
        // those keys.
        return "MidScenarioAppBean{" + "sceneId='" + scenarioDataId + '\''
            + ", value='" + apps + '\'' + '}' + super.toString();
    }
}
