/*
 * Row of the upTaskInstance table, mapped through @Column: one task run tied to a job by jobId,
 * with its name, status text, result, times and a free-form attrs string. Status is kept as a
 * string, and getState and setState convert it to and from TaskState.
 */
package com.huawei.pengine.analyze;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(name = "upTaskInstance")
public class TaskInstance {
    /**
     * Boxed so the integer id column can be null.
     */
    @Column(id = true, name = "taskId", type = "integer")
    private Long taskId;

    @Column(name = "jobId", nullable = false, type = "long")
    private long jobId;

    @Column(name = "taskName")
    private String taskName;

    @Column(name = "status")
    private String status;

    @Column(name = "result")
    private String result;

    @Column(name = "resultDesc")
    private String resultDesc;

    @Column(name = "createTime", type = "long")
    private long createTime;

    @Column(name = "lastModifyTime", type = "long")
    private long lastModifyTime;

    @Column(name = "attrs")
    private String attrs;

    public String getAttrs() {
        return attrs;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getJobId() {
        return jobId;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public String getResult() {
        return result;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public String getStatus() {
        return status;
    }

    public Long getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public TaskState getState() {
        // Enum.valueOf throws IllegalArgumentException for text other than RUNNING or FINISH, and
        // NullPointerException when status is null.
        return TaskState.valueOf(status);
    }

    public void setAttrs(final String attrs) {
        this.attrs = attrs;
    }

    public void setCreateTime(final long createTime) {
        this.createTime = createTime;
    }

    public void setJobId(final long jobId) {
        this.jobId = jobId;
    }

    public void setLastModifyTime(final long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setResult(final String result) {
        this.result = result;
    }

    public void setResultDesc(final String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setTaskId(final Long taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(final String taskName) {
        this.taskName = taskName;
    }

    public void setState(final TaskState state) {
        // TaskState does not override toString, so this stores the constant name and getState
        // reads back the same state; a null state throws here.
        this.status = state.toString();
    }
}
