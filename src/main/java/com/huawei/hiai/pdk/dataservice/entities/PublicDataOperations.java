/*
 * Runs a public data query only after checking the InterfaceCall it was built from, then converts
 * each returned JSON value into a PublicDataResponse. execute calls isParamValid, which needs main
 * data with valid namespaces, a non-empty calling uid in the metadata and a non-null callback; any
 * failure is logged and yields an empty list, as does a null or empty query result. A namespace is
 * valid only when it has a name and non-empty records whose maps contain no null map, empty key or
 * empty value.
 */
package com.huawei.hiai.pdk.dataservice.entities;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hiai.pdk.dataservice.IdsEntitiesMetadata;
import com.huawei.hiai.pdk.dataservice.IdsMainData;
import com.huawei.hiai.pdk.dataservice.operation.BaseOperations;
import com.huawei.hiai.pdk.dataservice.operation.InterfaceCall;
import com.huawei.hiai.pdk.dataservice.operation.model.PublicDataResponse;
import com.huawei.hiai.pdk.util.GsonUtil;
import com.huawei.hiai.pdk.util.LogUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class PublicDataOperations {
    public static class PublicDataQueryOperation extends BaseOperations.BaseQueryOperation {
        private static final String TAG = "EntitiesPublicDataQueryOperation";

        public PublicDataQueryOperation(InterfaceCall interfaceCall) {
            super(interfaceCall);
        }

        private boolean isValidEntryMaps(List<Map<String, String>> records) {
            if (records == null || records.isEmpty()) {
                return false;
            }

            // One bad record rejects the whole list: records [{"a":"1"}, {"b":""}] fail because
            // the second map has an empty value.
            return records.stream().noneMatch(map ->
                    (map == null || map.entrySet().stream().anyMatch(entry ->
                            TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue()))));
        }

        private boolean areNamespacesValid(List<IdsMainData.PublicDataNameSpace> nameSpaces) {
            if (nameSpaces == null || nameSpaces.isEmpty()) {
                return false;
            }

            // A single invalid namespace makes the whole call invalid, not just that namespace.
            return nameSpaces.stream().noneMatch(item -> {
                return isInvalidSpace(item);
            });
        }

        private boolean isParamValid(InterfaceCall param) {
            IdsMainData mainData = param.getMainData();
            if (mainData == null || !areNamespacesValid(mainData.getNameSpaces())) {
                LogUtil.error(TAG, "publicDataNameSpaces is invalid");
                return false;
            }

            IdsEntitiesMetadata metadata = param.getEntitiesMetadata();
            if (metadata == null || TextUtils.isEmpty(metadata.getCallingUid())) {
                LogUtil.error(TAG, "callingUid is invalid");
                return false;
            }

            if (param.getCallback() == null) {
                LogUtil.error(TAG, "callback is null");
                return false;
            }

            return true;
        }

        private boolean isInvalidSpace(IdsMainData.PublicDataNameSpace item) {
            if (item == null || TextUtils.isEmpty(item.getName())) {
                return true;
            }

            if (item.getRecords() == null ||item.getRecords().isEmpty()) {
                return true;
            }

            return !isValidEntryMaps(item.getRecords());
        }

        private PublicDataResponse parseValues(IdsMainData.IdsDataValues values) {
            Gson gson = GsonUtil.getPlainGson();
            // Gson returns null for a null or empty value, so the result list can hold null
            // entries; malformed JSON throws and escapes execute.
            return gson.fromJson(values.getValue(), new TypeToken<PublicDataResponse>() {
            }.getType());
        }

        public List<PublicDataResponse> execute(Context context) {
            LogUtil.info(TAG, "EntitiesPublicDataQueryOperation execute");
            // Validation runs before queryDataValues, so a call missing its callback or uid never
            // reaches the data service.
            if (!isParamValid(getInterfaceCall())) {
                LogUtil.error(TAG, "param is invalid");
                return Collections.emptyList();
            }

            List<IdsMainData.IdsDataValues> result = queryDataValues(context);
            if (result == null || result.isEmpty()) {
                LogUtil.error(TAG, "idsDataValuesList is null or empty");
                return Collections.emptyList();
            }

            // Keeps the order and count of the returned values, one response per value.
            return result.stream().map(this::parseValues).collect(Collectors.toList());
        }
    }
}
