/*
 * Turns the state of an rdb builder into one provider request. The constructor snapshots the
 * builder's common data, row values, method name and search criteria. execute checks the context,
 * packs these into an IdsRdbCommonData parcel inside a Bundle and sends it through callProvider.
 */
package com.huawei.hiai.pdk.dataservice.rdb;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hiai.pdk.dataservice.AbstractServiceCall;
import com.huawei.hiai.pdk.dataservice.IdsCommonResponseData;
import com.huawei.hiai.pdk.dataservice.IdsRdbCommonData;
import com.huawei.hiai.pdk.dataservice.util.InvalidResponseFactory;
import com.huawei.hiai.pdk.dataservice.relationaldb.bean.SearchCriteria;
import com.huawei.hiai.pdk.util.LogUtil;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * This class is rdb class to execute rdb service
 *
 */
public class RdbCall extends AbstractServiceCall {
    private static final String TAG = "RdbCallImpl";

    private List<Map<String, Object>> values;

    private SearchCriteria criteria;

    /**
     * create an rdb call from the builder's data
     *
     * @param builder BaseRdbBuilder
     */
    public RdbCall(BaseRdbBuilder builder) {
        // The criteria comes from BaseRdbBuilder, which starts with an empty SearchCriteria. It
        // therefore carries the table name, where conditions, columns and paging set on the
        // builder, and the object is shared rather than copied.
        if (builder != null) {
            this.commonData = builder.getCommonData();
            this.values = builder.getValues();
            this.methodName = builder.getMethodName();
            this.criteria = builder.getCriteria();
        }
    }

    /**
     * request service
     *
     * @param context Context
     * @return Optional<IdsCommonResponseData>
     */
    @Override
    public Optional<IdsCommonResponseData> execute(Context context) {
        LogUtil.info(TAG, "RdbCallImpl call");
        if (!checkContext(context)) {
            return Optional.of(InvalidResponseFactory.createInvalidParamResponse());
        }
        LogUtil.info(TAG, "RequestId:" + commonData.getRequestId());
        // Unlike KvCall, there is no input check here: null rows are passed on. This happens for
        // every delete request, since DeleteBuilder always stores null values.
        IdsRdbCommonData rdbCommonData = new IdsRdbCommonData.IdsRdbCommonDataBuilder()
                .withCommonData(commonData)
                .withRows(values)
                .withSearchCriteria(criteria)
                .build();
        Bundle bundle = new Bundle();
        bundle.putParcelable("idsrdbcommondata", rdbCommonData);
        return callProvider(context, bundle);
    }
}
