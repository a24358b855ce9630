package com.huawei.hiai.pdk.dataservice.util;

import com.huawei.hiai.pdk.dataservice.IdsCommonResponseData;

import java.util.Collections;

/**
 * 无效反馈工厂
 *
 */
public class InvalidResponseFactory {
    /**
     * 创建invalid参数响应数据
     *
     * @return response with code -2 and an empty result list
     */
    public static IdsCommonResponseData createInvalidParamResponse() {
        // Code -2 marks invalid parameters. The result list passed in is the shared immutable
        // Collections.EMPTY_LIST, so it must not be modified.
        return new IdsCommonResponseData(-2, "the params is invalid",
                Collections.EMPTY_LIST);
    }
}
