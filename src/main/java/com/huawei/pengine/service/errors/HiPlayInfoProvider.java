package com.huawei.pengine.service.errors;

import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.service.bean.HiPlayInfoBean;

import java.util.List;

/**
 * Provides hiPlay info.
 */
public interface HiPlayInfoProvider {
    /**
     * Queries hiPlay info.
     *
     * @param builder query builder
     * @return query result
     */
    List<HiPlayInfoBean> queryHiPlayInfo(QueryBuilder builder);
}
