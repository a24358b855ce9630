package com.huawei.pengine.service.report;

/**
 * ReportProvider
 *
 */
public interface ReportProvider {
    /**
     * hm上报云侧数据
     *
     */
    void reportCloud();
}
