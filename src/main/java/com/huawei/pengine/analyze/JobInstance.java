package com.huawei.pengine.analyze;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * Stored row of one job run; tasks holds comma-separated task names.
 */
@Table(name = "upJobInstance")
public class JobInstance
{
	@Column(name = "analyzeTime", nullable = false, type = "long")
	private long analyzeTime;

	@Column(name = "createTime", type = "long")
	private long createTime;

	/**
	 * Null until the row is inserted; AllUpJobGroup stores the id the insert returns.
	 */
	@Column(id = true, name = "id", type = "integer")
	private Long id;

	@Column(name = "lastModifyTime", type = "long")
	private long lastModifyTime;

	@Column(name = "result")
	private String result;

	@Column(name = "resultDesc")
	private String resultDesc;

	/**
	 * Stored as the enum name text; volatile so a status written by one thread is seen by another
	 * reading it.
	 */
	@Column(name = "status")
	private volatile String status;

	@Column(name = "tasks")
	private String tasks;

	@Column(name = "type")
	private String type;

	/**
	 *
	 * @return analyze time
	 */
	public long getAnalyzeTime()
	{
		return analyzeTime;
	}

	/**
	 *
	 * @return create time
	 */
	public long getCreateTime()
	{
		return createTime;
	}

	/**
	 *
	 * @return job id
	 */
	public Long getId()
	{
		return id;
	}

	/**
	 *
	 * @return the status
	 */
	public JobStatus getStatus()
	{
		// Enum.valueOf throws NullPointerException while status is unset and
		// IllegalArgumentException for text that is not a JobStatus name.
		return JobStatus.valueOf(status);
	}

	/**
	 *
	 * @return last modify time
	 */
	public long getLastModifyTime()
	{
		return lastModifyTime;
	}

	/**
	 *
	 * gets job result
	 */
	public String getResult()
	{
		return result;
	}

	/**
	 *
	 * @return result description
	 */
	public String getResultDesc()
	{
		return resultDesc;
	}

	/**
	 *
	 * @return the status
	 */
	public String getStatusText()
	{
		return status;
	}

	/**
	 *
	 * @return tasks
	 */
	public String getTasks()
	{
		return tasks;
	}

	/**
	 *
	 * @return type
	 */
	public String getType()
	{
		return type;
	}

	/**
	 *
	 * @param analyzeTime analyze time
	 */
	public void setAnalyzeTime(long analyzeTime)
	{
		this.analyzeTime = analyzeTime;
	}

	/**
	 *
	 * @param createTime create time
	 */
	public void setCreateTime(long createTime)
	{
		this.createTime = createTime;
	}

	/**
	 *
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id)
	{
		this.id = id;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(JobStatus status)
	{
		// Throws NullPointerException for a null status.
		this.status = status.toString();
	}

	/**
	 *
	 * @param lastModifyTime
	 *            last time
	 */
	public void setLastModifyTime(long lastModifyTime)
	{
		this.lastModifyTime = lastModifyTime;
	}

	/**
	 *
	 * sets job result
	 */
	public void setResult(String result)
	{
		this.result = result;
	}

	/**
	 *
	 * @param resultDesc result description
	 */
	public void setResultDesc(String resultDesc)
	{
		this.resultDesc = resultDesc;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatusText(String status)
	{
		this.status = status;
	}

	/**
	 *
	 * @param tasks task list
	 */
	public void setTasks(String tasks)
	{
		this.tasks = tasks;
	}

	/**
	 *
	 * @param type job type
	 */
	public void setType(String type)
	{
		this.type = type;
	}

	@Override
	public String toString()
	{
		return "JobInstance{" + "id=" + id + "type=" + type + ", " + "status='" + status + '\'' + ", tasks='" + tasks + '\''
		  + ", result='" + result + '\'' + ", resultDesc='" + resultDesc + '\'' + ", analyzeTime=" + analyzeTime + ", createTime="
		  + createTime + ", lastModifyTime=" + lastModifyTime + '}';
	}
}
