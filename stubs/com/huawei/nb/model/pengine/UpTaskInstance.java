// Stand-in for the outside data service (NB data service model): one row of its UpTaskInstance table.
package com.huawei.nb.model.pengine;

import com.huawei.odmf.core.AManagedObject;

/**
 * Row of table UpTaskInstance; the data service maps each field to the column of the same name.
 */
public class UpTaskInstance extends AManagedObject {
    private Integer taskId;

    private Long jobId;

    private String taskName;

    private String status;

    private String result;

    private String resultDesc;

    private Long createTime;

    private Long lastModifyTime;

    private String attrs;

    public UpTaskInstance() {
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setLastModifyTime(Long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }
}
