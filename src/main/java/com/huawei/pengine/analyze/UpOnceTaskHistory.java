package com.huawei.pengine.analyze;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.util2.DbConstants;

// 单次任务执行记录类
@Table(name = DbConstants.UP_ONCE_TASK_HISTORY)
public class UpOnceTaskHistory {
    // 唯一标识
    @Column(name = "hisId", type = "integer", id = true)
    private Long hisId;

    // 任务名称
    @Column(name = "taskName")
    private String taskName;

    // 任务版本
    @Column(name = "version")
    private Integer version;

    // 任务类型
    @Column(name = "taskType")
    private String taskType;

    // 任务执行时间
    @Column(name = "executeTime")
    private long executeTime;

    /**
     * getExecuteTime
     *
     * @return executeTime
     */
    public long getExecuteTime() {
        // executeTime is a primitive long, so a record whose time was never set returns 0, not
        // null.
        return executeTime;
    }

    /**
     * getHisId
     *
     * @return hisId
     */
    public Long getHisId() {
        // hisId is the integer id column and is boxed, so it can be null.
        return hisId;
    }

    /**
     * getTaskName
     *
     * @return taskName
     */
    public String getTaskName() {
        return taskName;
    }

    /**
     * getTaskType
     *
     * @return taskType
     */
    public String getTaskType() {
        return taskType;
    }

    /**
     * getVersion
     *
     * @return version
     */
    public Integer getVersion() {
        // version is a boxed Integer and returns null when it was never set.
        return version;
    }

    /**
     * setExecuteTime
     *
     * @param executeTime executeTime
     */
    public void setExecuteTime(long executeTime) {
        this.executeTime = executeTime;
    }

    /**
     * setHisId
     *
     * @param hisId hisId
     */
    public void setHisId(Long hisId) {
        this.hisId = hisId;
    }

    /**
     * setTaskName
     *
     * @param taskName taskName
     */
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * setTaskType
     *
     * @param taskType taskType
     */
    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    /**
     * setVersion
     *
     * @param version version
     */
    public void setVersion(Integer version) {
        // Accepts null, and no range check is made on the version.
        this.version = version;
    }
}
