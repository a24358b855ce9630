/*
 * Serves HiPlay queries by finding the shared database manager, running the query against it, and
 * copying each returned HiPlayUserAction2 record into a new HiPlayInfoBean. When no usable manager
 * exists or the query yields null, an empty list comes back instead. The caller's QueryBuilder is
 * first converted by the nb QueryBuilder.buildQuery.
 */
package com.huawei.pengine.android.util;

import com.huawei.nb.model.aimodel.HiPlayUserAction2;
import com.huawei.pengine.android.nb.NbDataSourceManager;
import com.huawei.pengine.database2.DatabaseManagerHolder;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.service.bean.HiPlayInfoBean;
import com.huawei.pengine.service.errors.HiPlayInfoProvider;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Loads HiPlay user actions from the NB data source.
 */
public class HiPlayInfoLoader implements HiPlayInfoProvider {
    @Override
    public List<HiPlayInfoBean> queryHiPlayInfo(QueryBuilder queryBuilder) {
        Optional<NbDataSourceManager> optionalManager = ClassUtil.castOptional(
                DatabaseManagerHolder.getManager(), NbDataSourceManager.class);
        NbDataSourceManager nbDataSourceManager = optionalManager.orElse(null);
        // If the held manager cannot be cast to NbDataSourceManager, the method stops here. The
        // returned empty list is immutable, so callers must not add to it.
        if (nbDataSourceManager == null) {
            Logger.getInstance().trace("nbDataSourceManager is null");
            return Collections.emptyList();
        }

        List<HiPlayUserAction2> list = nbDataSourceManager.getProxy().executeQuery(
                com.huawei.pengine.android.nb.QueryBuilder.buildQuery(queryBuilder));
        if (list == null) {
            Logger.getInstance().trace("nbDataSourceManager executeQuery list null");
            return Collections.emptyList();
        }

        // Each record maps one to one, so the output keeps the query's order and size. The
        // snake_case getters feed the matching camelCase setters, and every field is copied as is,
        // with no checks or defaults.
        return list.stream()
                .map(hiPlayUserAction2 -> {
                    HiPlayInfoBean bean = new HiPlayInfoBean();
                    bean.setBusiness(hiPlayUserAction2.getBusiness());
                    bean.setSubBusiness(hiPlayUserAction2.getSub_business());
                    bean.setContentMainType(hiPlayUserAction2.getContent_main_type());
                    bean.setDeviceId(hiPlayUserAction2.getDevice_id());
                    bean.setDeviceType(hiPlayUserAction2.getDevice_type());
                    bean.setReserver1(hiPlayUserAction2.getReserver1());
                    bean.setReserver2(hiPlayUserAction2.getReserver2());
                    bean.setTimestamp(hiPlayUserAction2.getTimestamp());
                    return bean;
                })
                .collect(Collectors.toList());
    }
}
