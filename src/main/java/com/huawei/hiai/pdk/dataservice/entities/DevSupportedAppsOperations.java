/*
 * Runs supported-app requests built by DevSupportedAppsBuilders. The query side fetches raw data
 * values through the inherited queryDataValues. It turns each non-empty value into a CallerInfo by
 * parsing it with Gson as PackageInfo2 JSON, keeping that entry's data type. The modify side
 * returns the inherited result code.
 */
package com.huawei.hiai.pdk.dataservice.entities;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.hiai.pdk.dataservice.IdsMainData;
import com.huawei.hiai.pdk.dataservice.operation.BaseOperations;
import com.huawei.hiai.pdk.dataservice.operation.InterfaceCall;
import com.huawei.hiai.pdk.dataservice.operation.model.CallerInfo;
import com.huawei.hiai.pdk.dataservice.operation.model.PackageInfo2;
import com.huawei.hiai.pdk.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * device supported apps
 */
public class DevSupportedAppsOperations {
    /**
     * query
     */
    public static class DevSupportedAppsQueryOperation extends BaseOperations.BaseQueryOperation {
        private static final String TAG = "EntitiesDevSupportedAppsQueryOperation";

        DevSupportedAppsQueryOperation(InterfaceCall request) {
            super(request);
        }

        /**
         * Query
         *
         * @param context context
         * @return list
         */
        public List<CallerInfo> querySupportedApps(Context context) {
            LogUtil.info(TAG, "entities devsupportedapps query execute");
            List<IdsMainData.IdsDataValues> list = queryDataValues(context);
            // A null result is logged and mapped to an empty list, so this method never returns
            // null.
            if (list == null) {
                LogUtil.error(TAG, "idsDataValuesList is null");
                return new ArrayList<CallerInfo>(0);
            }

            List<CallerInfo> callerList = new ArrayList<CallerInfo>();
            for (IdsMainData.IdsDataValues idsDataValues : list) {
                String value = idsDataValues.getValue();
                int dataType = idsDataValues.getDataType();
                // Entries whose value is null or empty are skipped, so the output can be shorter
                // than the input: three entries with one empty value give two CallerInfo objects.
                if (TextUtils.isEmpty(value)) {
                    LogUtil.error(TAG, "execute value is null or empty");
                    continue;
                }
                // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here
                // and ends the whole query rather than skipping that entry.
                PackageInfo2 packageInfo = new Gson().fromJson(value, PackageInfo2.class);
                callerList.add(new CallerInfo(packageInfo, dataType));
            }
            return callerList;
        }
    }

    /**
     * update, delete
     */
    public static class DevSupportedAppsModifyOperation extends BaseOperations.BaseModifyOperation {
        private static final String TAG = "EntitiesDevSupportedAppsModifyOperation";

        DevSupportedAppsModifyOperation(InterfaceCall request) {
            super(request);
        }

        /**
         * Modify
         *
         * @param context context
         * @return the return code
         */
        public int modify(Context context) {
            LogUtil.info(TAG, "entities devsupportedapps execute");
            return modifyResult(context);
        }
    }
}
