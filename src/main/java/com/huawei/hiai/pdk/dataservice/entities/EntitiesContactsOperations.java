/*
 * Runs contacts requests built by ContactsBuilders. The query operation returns the raw data
 * values from queryDataValues. The modify operation, used for local and cloud update and delete
 * alike, returns the inherited result code. Constructors are package-private, so instances come
 * from the builders' factory methods.
 */
package com.huawei.hiai.pdk.dataservice.entities;

import android.content.Context;

import com.huawei.hiai.pdk.dataservice.IdsMainData;
import com.huawei.hiai.pdk.dataservice.operation.BaseOperations;
import com.huawei.hiai.pdk.dataservice.operation.InterfaceCall;
import com.huawei.hiai.pdk.util.LogUtil;

import java.util.List;

/**
 * entities contacts
 */
public class EntitiesContactsOperations {
    /**
     * query
     */
    public static class EntitiesContactsQueryOperation extends BaseOperations.BaseQueryOperation {
        private static final String TAG = "EntitiesContactsQueryOperation";

        EntitiesContactsQueryOperation(InterfaceCall request) {
            super(request);
        }

        /**
         * Query
         *
         * @param context context
         * @return IdsDataValues list
         */
        public List<IdsMainData.IdsDataValues> query(Context context) {
            LogUtil.info(TAG, "entities contacts query call");
            // No parsing is done here; the list comes back as queryDataValues gives it.
            return queryDataValues(context);
        }
    }

    /**
     * update, delete
     */
    public static class EntitiesContactsModifyOperation extends BaseOperations.BaseModifyOperation {
        private static final String TAG = "EntitiesContactsModifyOperation";

        EntitiesContactsModifyOperation(InterfaceCall request) {
            super(request);
        }

        /**
         * Modify
         *
         * @param context context
         * @return the return code
         */
        public int modify(Context context) {
            LogUtil.info(TAG, "entities contacts call");
            // Returns the inherited result code unchanged for every modify builder that creates
            // this operation.
            return modifyResult(context);
        }
    }
}
