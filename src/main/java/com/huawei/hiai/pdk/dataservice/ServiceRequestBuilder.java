package com.huawei.hiai.pdk.dataservice;

/**
 * Description: 请求构建抽象类<br>
 */
public abstract class ServiceRequestBuilder<T extends ServiceRequestBuilder<T>> {
    /**
     * 存放metadata数据对象
     */
    private IdsCommonData commonData;

    /**
     * Need fill methodName
     */
    private String methodName;

    /**
     * Service the request is addressed to
     */
    private String serviceName;

    /**
     * Module within the service
     */
    private String module;

    /**
     * Constructor
     */
    public ServiceRequestBuilder() {
        // Created eagerly so the getters and setters never meet a null commonData. Its fields stay
        // null until set.
        commonData = new IdsCommonData();
    }

    /**
     * 构建ServiceCall
     *
     * @return 返回ServiceCall
     */
    protected abstract ServiceCall build();

    /**
     * 获取ServiceRequestBuilder自身对象
     *
     * @return 返回自身
     */
    protected abstract T self();

    /**
     * 获取引擎id
     *
     * @return 返回引擎id
     */
    public String getEngineId() {
        return commonData.getEngineId();
    }

    /**
     * 获取commonData
     *
     * @return 返回commonData
     */
    public IdsCommonData getCommonData() {
        // Returns the builder's own instance, not a copy, so changes made through it show up in
        // later getter calls.
        return commonData;
    }

    /**
     * 获取方法名
     *
     * @return 返回methodName
     */
    public String getMethodName() {
        return methodName;
    }

    /**
     * 获取能力id
     *
     * @return 返回能力id
     */
    public String getAbilityId() {
        return commonData.getAbilityId();
    }

    /**
     * 获取设备名称
     *
     * @return 返回设备名称
     */
    public String getDeviceName() {
        return commonData.getDeviceName();
    }

    /**
     * 获取设备id
     *
     * @return 返回设备id
     */
    public String getTerminalId() {
        return commonData.getTerminalId();
    }

    /**
     * 设置引擎id
     *
     * @param engineId 引擎id
     * @return 返回自身对象
     */
    public T setEngineId(String engineId) {
        commonData.setEngineId(engineId);
        // Returning self() instead of this keeps the subclass type T, so chained calls can still
        // reach subclass setters after a base setter.
        return self();
    }

    /**
     * Set method name
     *
     * @param methodName Need fill methodName
     * @return 返回自身对象
     */
    protected T setMethodName(String methodName) {
        // Unlike the other setters this one is protected, so only subclasses choose the method
        // name. The name is kept on the builder, not inside commonData.
        this.methodName = methodName;
        return self();
    }

    /**
     * Set request id
     *
     * @param requestId id that names this request in the logs of both sides
     * @return 返回自身对象
     */
    public T setRequestId(String requestId) {
        commonData.setRequestId(requestId);
        return self();
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * Set service name
     *
     * @param serviceName service name
     * @return 返回自身对象
     */
    public T setServiceName(String serviceName) {
        this.serviceName = serviceName;
        return self();
    }

    public String getModule() {
        return module;
    }

    /**
     * Set module
     *
     * @param module module
     * @return 返回自身对象
     */
    public T setModule(String module) {
        this.module = module;
        return self();
    }

    /**
     * 设置能力id
     *
     * @param abilityId 能力id
     * @return 返回自身对象
     */
    public T setAbilityId(String abilityId) {
        commonData.setAbilityId(abilityId);
        return self();
    }

    /**
     * 设置设备名称
     *
     * @param deviceName 设备名称
     * @return 返回自身对象
     */
    public T setDeviceName(String deviceName) {
        commonData.setDeviceName(deviceName);
        return self();
    }

    /**
     * 设置设备id
     *
     * @param terminalId 设备id
     * @return 返回自身对象
     */
    public T setTerminalId(String terminalId) {
        commonData.setTerminalId(terminalId);
        return self();
    }
}
