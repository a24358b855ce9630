/*
 * Seeds and clears switch records through DataAccess, always on the AppUtils executor, so callers
 * return before the database work runs. insertPropertyDataTypeMap turns each code in
 * DataTypeRegistry into one SwitchBean tagged with its property name and inserts them together.
 * deletePropertyDataTypeMap empties the switch and profiling tables, removes the matching custom
 * profiling rows and clears stored ids.
 */
package com.huawei.pengine.android.datatype;

import com.huawei.pengine.android.util.AppUtils;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.analyze.SwitchBean;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.CustomUserProfiling;
import com.huawei.pengine.profiling.PengineSwitch;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.storage.columns.UriDeviceColumns;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.service.ids.IdsManager;

import java.util.List;
import java.util.Map;

/**
 * Class for Data type and property relationship
 *
 */
public abstract class PropertyDataTypeMap {
    private static final String TAG = "DataTypePropertyMap";

    /**
     * Builds a condition for scenario "scenarioIntelligence" and table "EcommerceAppUsage", then
     * calls DataAccess.deleteWhere on CustomUserProfiling with it, which deletes the matching
     * e-commerce usage rows. The result is discarded.
     */
    private static void registerEcommerceAppUsage() {
        final LogicalExpression comparison = UriDeviceColumns.parent.eq("scenarioIntelligence")
                .and(UriDeviceColumns.uriKey.eq("EcommerceAppUsage"));
        DataAccess.deleteWhere(QueryBuilder.from(CustomUserProfiling.class).where(comparison));
    }

    /**
     * The four clean-up steps run in sequence inside one task, so an exception in an earlier step
     * keeps the later ones from running in that task.
     */
    public static void deletePropertyDataTypeMap() {
        Logger.getInstance().debug("DataTypePropertyMap deletePropertyDataTypeMap ");
        AppUtils.getExecutor().execute(AppUtils.wrapSafeRunnable(() -> {
            // switch Record
            DataAccess.clearTable(PengineSwitch.class);
            // userprofiling
            DataAccess.clearTable(UserProfiling.class);
            PropertyDataTypeMap.registerEcommerceAppUsage();
            IdsManager.cleanIds();
        }));
    }

    public static void insertPropertyDataTypeMap() {
        Logger.getInstance().debug("DataTypePropertyMap set");
        AppUtils.getExecutor().execute(AppUtils.wrapSafeRunnable(() -> {
            final Map<String, Long[]> dataTypes = DataTypeRegistry.getDataTypeMap();
            List<SwitchBean> switchBeanList = CollectionUtil.emptyList();
            for (Map.Entry<String, Long[]> typeList : dataTypes.entrySet()) {
                final String upProperty = typeList.getKey();
                final Long[] longs = typeList.getValue();
                // Properties with no codes add nothing. With the current registry the loop yields
                // two beans, with codes 1006 and 1007, both tagged "switchTimeRecord".
                if (longs.length == 0) {
                    continue;
                }
                for (Long l : longs) {
                    SwitchBean switchBean = new SwitchBean();
                    switchBean.setDataType(l);
                    switchBean.setUpProperty(upProperty);
                    // Each bean reads the clock on its own, so beans in one batch may carry
                    // slightly different timestamps.
                    switchBean.setTimestamp(DateUtils.now());
                    switchBeanList.add(switchBean);
                    Logger.getInstance()
                            .debug("DataTypePropertyMap datatype is " + l + " upproperty is " + upProperty);
                }
            }
            // The insert call is skipped entirely when no codes were found.
            if (switchBeanList.size() != 0) {
                Logger.getInstance().debug("DataTypePropertyMap begin insert ");
                DataAccess.insertAll(switchBeanList);
            }
        }));
    }
}
