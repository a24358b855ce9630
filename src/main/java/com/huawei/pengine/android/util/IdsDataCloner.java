/*
 * Exports the local user profiling and app routine records into two clone tables,
 * t_ids_rdb_user_profiling and t_ids_rdb_app_routine, through RdbBuilders requests. copyResultIds
 * runs the profiling copy and then the routine copy. Each copy reads all beans of its type, turns
 * every non-null bean into a name-to-value map, and hands the list to cloneTable, which sends a
 * delete request for the target table followed by an insert. Profiling rows under a car location
 * key are dropped unless their hwid matches the current uid. deleteCloneIds sends delete requests
 * for both tables without copying anything.
 */
package com.huawei.pengine.android.util;

import android.text.TextUtils;

import com.huawei.hiai.pdk.dataservice.rdb.RdbBuilders;
import com.huawei.pengine.android.application.AppInit;
import com.huawei.pengine.android.auth.AuthInfo;
import com.huawei.pengine.android.bean.AppRoutineBean;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.service.ids.clone.CloneResultIdsProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Copies user profiling and app routine data into the IDS tables used for cloning
 *
 */
public class IdsDataCloner implements CloneResultIdsProvider {
    @Override
    public void copyResultIds() {
        // The two copies are independent: an empty profiling result returns early only from
        // cloneUserProfilings, so app routines are still copied.
        cloneUserProfilings();
        cloneAppRoutines();
    }

    @Override
    public void deleteCloneIds() {
        deleteTable("t_ids_rdb_user_profiling");
        deleteTable("t_ids_rdb_app_routine");
    }

    private void cloneUserProfilings() {
        List<UserProfiling> userProfilings = queryUserProfilings();
        if (userProfilings == null || userProfilings.isEmpty()) {
            Logger.getInstance().trace("userProfilings are null or empty");
            return;
        }
        List<String> carLocationKeys = carLocationKeys();
        List<Map<String, Object>> userProfilingList = new ArrayList<>(userProfilings.size());
        // The uid is read once and compared with each row's hwid in the car location filter below.
        String uid = AuthInfo.getUid();
        userProfilings.forEach(userProfiling -> {
            if (userProfiling != null) {
                // The map keys are the field names the insert request receives, so renaming a key
                // changes what the clone table gets.
                Map<String, Object> userProfilingMap = new HashMap<>(16);
                userProfilingMap.put("parent", userProfiling.getParent());
                userProfilingMap.put("level", userProfiling.getLevel());
                userProfilingMap.put("uriKey", userProfiling.getUriKey());
                userProfilingMap.put("uriValue", userProfiling.getUriValue());
                userProfilingMap.put("timestamp", userProfiling.getTimestamp());
                String hwId = userProfiling.getHwid();
                userProfilingMap.put("hwid", hwId);
                userProfilingMap.put("source", userProfiling.getSource());
                userProfilingMap.put("privacyLevel", userProfiling.getPrivacyLevel());

                // car locations are only cloned for the current account
                if (carLocationKeys.contains(userProfiling.getUriKey()) && (TextUtils.isEmpty(uid) || !uid.equals(hwId))) {
                    // This return only skips the current element inside the forEach lambda. For
                    // example, a CarHomeGPS row with hwid "x" is dropped when uid is "y" or empty,
                    // while the same row with hwid "y" is kept.
                    return;
                }
                userProfilingList.add(userProfilingMap);
            }
        });
        // If every row was filtered out, the list is empty and cloneTable leaves the existing
        // table contents in place.
        cloneTable(userProfilingList, "t_ids_rdb_user_profiling");
    }

    private void cloneAppRoutines() {
        List<AppRoutineBean> appRoutineBeans = queryAppRoutines();
        if (appRoutineBeans == null || appRoutineBeans.isEmpty()) {
            Logger.getInstance().trace("appRoutineBeans are null or empty");
            return;
        }
        List<Map<String, Object>> appRoutineList = new ArrayList<>(appRoutineBeans.size());
        appRoutineBeans.forEach(appRoutineBean -> {
            // Null beans are skipped; all other routines are copied without any filtering by
            // account.
            if (appRoutineBean != null) {
                Map<String, Object> appRoutineMap = new HashMap<>(16);
                appRoutineMap.put("poi", appRoutineBean.getPoi());
                appRoutineMap.put("startTime", appRoutineBean.getStartTime());
                appRoutineMap.put("endTime", appRoutineBean.getEndTime());
                appRoutineMap.put("timestamp", appRoutineBean.getTimestamp());
                appRoutineMap.put("packageName", appRoutineBean.getPackageName());
                appRoutineMap.put("support", appRoutineBean.getSupport());
                // appType and activeType are stored under the generic names column0 and column1,
                // so readers of the clone table must use those names.
                appRoutineMap.put("column0", appRoutineBean.getAppType());
                appRoutineMap.put("column1", appRoutineBean.getActiveType());
                appRoutineList.add(appRoutineMap);

            }
        });

        cloneTable(appRoutineList, "t_ids_rdb_app_routine");
    }

    private void cloneTable(List<Map<String, Object>> cloneList, String tableName) {
        // An empty list returns before the delete, so a previous clone is kept rather than
        // replaced with nothing.
        if (cloneList == null || cloneList.size() == 0) {
            Logger.getInstance().error("clone list are null or empty");
            return;
        }
        Logger.getInstance().error("clone list size= " + cloneList.size());
        // The delete runs before the insert so that repeated copies do not pile up rows. The two
        // are separate requests, so a failed insert can leave the table empty.
        deleteTable(tableName);
        insertTable(tableName, cloneList);
    }

    private void deleteTable(String tableName) {
        // Each request gets a fresh random UUID as its id. No where clause is set, and the outcome
        // is logged only when execute returns a result.
        new RdbBuilders.DeleteBuilder()
                .setRequestId(UUID.randomUUID().toString())
                .setServiceName("com.huawei.pengine")
                .setTableName(tableName)
                .setModule("com.huawei.pengine")
                .build()
                .execute(AppInit.getContext())
                .ifPresent(deleteResultData -> Logger.getInstance().error(
                        "CloneResultIdsImpl delete tableName = " + tableName + " retCode=" + deleteResultData.getResultCode()));
    }

    private List<String> carLocationKeys() {
        List<String> carLocationKeys = new ArrayList<>(4);
        carLocationKeys.add("CarHomeGPS");
        carLocationKeys.add("CarCompanyGPS");
        carLocationKeys.add("CarLeaveHomeTime");
        carLocationKeys.add("CarLeaveCompanyTime");
        return carLocationKeys;
    }

    private void insertTable(String tableName, List<Map<String, Object>> cloneList) {
        // Sends all maps in a single insert request. The return code is logged but not checked, so
        // a failure does not reach the caller of copyResultIds.
        new RdbBuilders.InsertBuilder()
                        .setRequestId(UUID.randomUUID().toString())
                        .setServiceName("com.huawei.pengine")
                        .setTableName(tableName)
                .setValues(cloneList)
                .setModule("com.huawei.pengine")
                .build()
                .execute(AppInit.getContext())
                .ifPresent(insertResultData -> Logger.getInstance().error(
                        "CloneResultIdsImpl insert tableName= " + tableName + " retCode=" + insertResultData.getResultCode()));
    }

    private List<AppRoutineBean> queryAppRoutines() {
        // Reads every AppRoutineBean row with no filter; the null and empty check in
        // cloneAppRoutines handles the result.
        return BeanDbUtils.queryList(QueryBuilder.from(AppRoutineBean.class));
    }

    private List<UserProfiling> queryUserProfilings() {
        return BeanDbUtils.queryList(QueryBuilder.from(UserProfiling.class));
    }

    private RdbBuilders.WhereBuilder hwidCondition(String hwid) {
        return new RdbBuilders.WhereBuilder().equalTo("hwid", hwid);
    }
}
