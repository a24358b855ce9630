/*
 * String constants for the routine component: local table names, task column names and a task name
 * key.
 */
package com.huawei.pengine.android.util;

/**
 * routine组件常量定义
 *
 */
public abstract class RoutineConstants {
    /**
     * 本地表名
     */
    public static final String PREPROCESS_RULE_TABLE = "RoutinePreprocessRule";

    /**
     * 本地表名
     */
    public static final String CORE_DATA_TABLE = "RoutineCoreData";

    public static final String UP_TASK_INSTANCE = "UpTaskInstance";

    /**
     * 本地表字段配置类
     */
    public static abstract class TaskColumns {
        /**
         * All column names in TaskColumns are lowercase, such as taskname, while TASK_NAME_KEY
         * below is the camel-case taskName, so the two cannot be swapped for each other.
         */
        public static final String TASK_ID = "taskid";

        public static final String JOB_ID = "jobid";

        public static final String TASK_NAME = "taskname";

        public static final String STATUS = "status";

        public static final String RESULT = "result";

        public static final String RESULT_DESC = "resultdesc";

        public static final String CREATE_TIME = "createtime";

        public static final String LAST_MODIFY_TIME = "lastmodifytime";

        public static final String ATTRS = "attrs";
    }

    /**
     * 任务名称
     */
    public static final String TASK_NAME_KEY = "taskName";
}
