/*
 * Defines string constants meant to be used as keys for dispatch data: input parameters, ability
 * and engine ids, uid and device name, result codes, dispatch tasks and results, terminal
 * resources, and task id and source. Keys are compared as exact strings, so note that
 * TERMINAL_ID_LIST's value mixes case as "terminal_Id_list".
 */
package com.huawei.hiai.pdk.keys;

/**
 * Keys for dispatch
 */
public class DispatchKeys {
    /**
     * 输入参数
     */
    public static final String INPUT_PARAM = "input_param";

    /**
     * abilityId列表
     */
    public static final String ABILITY_ID_LIST = "ability_id_list";

    /**
     * abilityId
     */
    public static final String ABILITY_ID = "ability_id";

    /**
     * 引擎ID
     */
    public static final String ENGINE_ID = "engine_id";

    /**
     * dispatch 配置
     */
    public static final String DISPATCH_CONFIG = "dispatch_config";

    /**
     * 请求的uid
     */
    public static final String UID_NAME = "uid_name";

    /**
     * 请求的设备名
     */
    public static final String DEVICE_NAME = "device_name";

    /**
     * 返回的码值
     */
    public static final String RESULT_CODE = "result_code";

    /**
     * dispatch task
     */
    public static final String DISPATCH_TASK = "dispatch_task";

    /**
     * dispatch task 的结果
     */
    public static final String DISPATCH_RESULT = "dispatch_result";

    /**
     * 资源 Id
     */
    public static final String TERMINAL_ID = "terminal_id";

    /**
     * 资源时间
     */
    public static final String TERMINAL_RESOURCE_TIME = "terminal_resource_time";

    /**
     * 录音调度时间
     */
    public static final String MICROPHONE_DISPATCH_TIME = "microphone_dispatch_time";

    /**
     * 资源 Id 列表
     */
    public static final String TERMINAL_ID_LIST = "terminal_Id_list";

    /**
     * 资源列表
     */
    public static final String TERMINAL_RESOURCE_LIST = "terminal_resource_list";

    /**
     * taskId
     */
    public static final String TASK_ID = "task_id";

    /**
     * taskSource
     */
    public static final String TASK_SOURCE = "task_source";

    /**
     * Private so that nothing can create an instance; the class only holds constants.
     */
    private DispatchKeys() {
    }
}
