package com.huawei.pengine.access;

/**
 * 表示任务的配置.
 */
public class JobConfig {
    /**
     * PRIORITY_NONE.
     */
    public static final int PRIORITY_NONE = -1;

    /**
     * PRIORITY_MIN.
     */
    public static final int PRIORITY_MIN = 0;

    /**
     * PRIORITY_LOW.
     */
    public static final int PRIORITY_LOW = 10;

    /**
     * PRIORITY_MEDIUM.
     */
    public static final int PRIORITY_MEDIUM = 20;

    /**
     * PRIORITY_HIGH.
     */
    public static final int PRIORITY_HIGH = 30;

    /**
     * PRIORITY_ABOVE_HIGH.
     */
    public static final int PRIORITY_ABOVE_HIGH = 35;

    /**
     * PRIORITY_MAX.
     */
    public static final int PRIORITY_MAX = 40;

    /**
     * 回溯类.
     */
    private Class<?> backtraceClass;

    /**
     * 依赖清单.
     */
    private String[] depends;

    /**
     * 任务组.
     */
    private String group;

    /**
     * 任务类.
     */
    private Class<?> jobClass;

    /**
     * 任务名.
     */
    private String name;

    /**
     * 任务版本.
     */
    private int version;

    /**
     * 任务的优先级.
     */
    private int priority;

    /**
     * 恢复策略.
     */
    private ResumePolicy resumePolicy;

    /**
     * 任务类型.
     */
    private JobType type;

    /**
     * 恢复天数.
     */
    private int resumeDays;

    /**.
     * JobConfig构造器.
     */
    public JobConfig() {
        // Starts as an empty array, so a config that is never given dependencies returns no
        // entries instead of null.
        depends = new String[0];
    }

    /**.
     * 返回回溯类
     *
     * @return 返回回溯的类对象
     */
    public Class<?> getBacktrace() {
        return backtraceClass;
    }

    /**.
     * 返回依赖清单.
     *
     * @return 返回依赖清单
     */
    public String[] getDepends() {
        // Returns the stored array itself, so a caller that changes its entries changes this
        // config.
        return depends;
    }

    /**.
     * 任务组.
     *
     * @return 返回任务组
     */
    public String getGroup() {
        return group;
    }

    /**.
     * 任务类.
     *
     * @return 返回任务类
     */
    public Class<?> getJobClass() {
        return jobClass;
    }

    /**.
     * 返回任务名.
     *
     * @return string
     */
    public String getName() {
        return name;
    }

    /**.
     * 返回任务版本.
     *
     * @return int
     */
    public int getVersion() {
        return version;
    }

    /**.
     * 返回任务的优先级.
     *
     * @return 优先级
     */
    public int getPriority() {
        // An unset priority reads 0, which equals PRIORITY_MIN, not PRIORITY_NONE (-1).
        return priority;
    }

    /**.
     * 返回任务的恢复方式.
     *
     * @return 恢复策略
     */
    public ResumePolicy getResumePolicy() {
        // Null until set; this class does not fall back to the JobInfo default
        // MIN_LOSS_CONFIG_SWITCH.
        return resumePolicy;
    }

    /**.
     * 返回任务类型.
     *
     * @return 任务类型
     */
    public JobType getType() {
        // Null until set; nothing here falls back to JobType.NORMAL.
        return type;
    }

    /**.
     * 返回任务恢复的天数.
     *
     * @return 返回的天数
     */
    public int getResumeDays() {
        // Reads 0 until set, not the JobInfo default of 7.
        return resumeDays;
    }

    /**.
     * 设置回溯对象.
     *
     * @param backtrace 对象类
     */
    public void setBacktrace(Class<?> backtrace) {
        this.backtraceClass = backtrace;
    }

    /**.
     * 设置任务依赖.
     *
     * @param depends 依赖清单
     */
    public void setDepends(String[] depends) {
        // Keeps the caller's array by reference and accepts null, which replaces the empty array
        // set in the constructor.
        this.depends = depends;
    }

    /**.
     * 设置任务组.
     *
     * @param group 任务组
     */
    public void setGroup(String group) {
        this.group = group;
    }

    /**.
     * 设置任务类.
     *
     * @param jobClass 任务类.
     */
    public void setJobClass(Class<?> jobClass) {
        this.jobClass = jobClass;
    }

    /**.
     * 设置任务名.
     *
     * @param name 任务名.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**.
     * 设置任务版本.
     *
     * @param version 任务版本.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**.
     * 设置任务的优先级.
     *
     * @param priority 优先级
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**.
     * 设置恢复策略.
     *
     * @param resumePolicy 恢复策略
     */
    public void setResumePolicy(ResumePolicy resumePolicy) {
        this.resumePolicy = resumePolicy;
    }

    /**.
     * 设置任务类型.
     *
     * @param type 任务类型
     */
    public void setType(JobType type) {
        this.type = type;
    }

    /**.
     * 设置任务恢复天数.
     *
     * @param resumeDays 任务恢复的天数
     */
    public void setResumeDays(int resumeDays) {
        this.resumeDays = resumeDays;
    }
}
