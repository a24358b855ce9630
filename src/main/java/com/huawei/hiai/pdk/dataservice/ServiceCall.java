/*
 * Wraps one AbstractServiceCall so callers run it through a single execute. execute logs the
 * result code and message of a present response, or an error when the Optional is empty. A null
 * wrapped call yields an empty Optional with nothing logged.
 */
package com.huawei.hiai.pdk.dataservice;

import android.content.Context;

import com.huawei.hiai.pdk.util.LogUtil;

import java.util.Optional;

/**
 * Description: 操作调用类<br>
 */
public class ServiceCall {
    private static final String TAG = "BaseOperation";

    /**
     * Service调用抽象基类
     */
    private AbstractServiceCall call;

    /**
     * 构造函数
     *
     * @param call ServiceCall
     */
    public ServiceCall(AbstractServiceCall call) {
        this.call = call;
    }

    /**
     * execute
     *
     * @param context Android context
     * @return Response bundle
     */
    public Optional<IdsCommonResponseData> execute(Context context) {
        if (call == null) {
            return Optional.empty();
        }

        // Delegates to whichever call was passed to the constructor or most recently set through
        // setCall.
        Optional<IdsCommonResponseData> result = call.execute(context);
        if (result.isPresent()) {
            LogUtil.info(TAG, "Ids Response retCode:"
                + result.get().getResultCode() + "description:"
                + result.get().getMessage());
        } else {
            LogUtil.error(TAG, "Ids Response result is null");
        }
        return result;
    }

    /**
     * 设置服务调用对象
     *
     * @param call 操作调用对象
     */
    protected void setCall(AbstractServiceCall call) {
        this.call = call;
    }
}
