package com.huawei.pengine.service.sport;

import com.huawei.pengine.database2.DataAccess;

import java.util.List;
import java.util.function.Function;

/**
 * 保存记录并原样返回列表
 */
public final class PassThroughListFunction implements Function {
    public static final PassThroughListFunction INSTANCE = new PassThroughListFunction();

    private PassThroughListFunction() {}

    /**
     * The records are saved the way HealthyAppUsageStRule saves its rows and returned unchanged
     * for the next step. A value that is not a List causes a ClassCastException.
     */
    @Override
    public final Object apply(Object value) {
        List records = (List) value;
        DataAccess.insertAll(records);
        return records;
    }
}
