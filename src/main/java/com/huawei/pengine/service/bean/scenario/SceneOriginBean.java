/*
 * Holds one scenario row of table capSystemAppData: a package name, a scenario data id, and start,
 * end and timeout times. The id is a primitive long that its column annotation marks as type long.
 * The three times are boxed Long, so they stay null until set, and callers check them before
 * unboxing.
 */
package com.huawei.pengine.service.bean.scenario;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "capSystemAppData")
public class SceneOriginBean extends BaseBean {
    @Column(name = "column0")
    private String pkgName;

    /**
     * 原始场景ID
     */
    @Column(name = "column1", type = "long")
    private long scenarioDataId;

    /**
     * 场景开始时间
     */
    @Column(name = "column2")
    private Long startTime;

    /**
     * 场景结束时间
     */
    @Column(name = "column3")
    private Long endTime;

    /**
     * 过期时间
     */
    @Column(name = "column4")
    private Long timeoutMillis;

    /**
     * May return null, and assigning that result to a primitive long throws NullPointerException;
     * the same holds for the start and timeout getters.
     */
    public Long getEndTime() {
        return endTime;
    }

    public String getPkgName() {
        return pkgName;
    }

    public long getScenarioDataId() {
        return scenarioDataId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getTimeoutMillis() {
        return timeoutMillis;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setScenarioDataId(long scenarioDataId) {
        this.scenarioDataId = scenarioDataId;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setTimeoutMillis(Long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public String toString() {
        // The timeoutMillis field is printed under the label overdueTimestamp, so logs show that
        // name instead.
        return "SceneOriginBean{"
                + "pkgName='" + pkgName + '\''
                + ", scenarioDataId='" + scenarioDataId + '\''
                + ", startTime='" + startTime + '\''
                + ", endTime='" + endTime + '\''
                + ", overdueTimestamp='" + timeoutMillis + '\'' + '}' + super.toString();
    }
}
