/*
 * Makes the data service's delete settings match the rules in CleanupConfig, one table at a time,
 * when the job event fires. For each rule it gets the proxy from NbDataSourceManager and resolves
 * the table's class. It then syncs an age setting when the rule has retention days, and a
 * row-count setting when it has a row limit. Each sync queries the table's existing settings in
 * the "dsPengineData" store and leaves a matching value untouched. Otherwise it removes the old
 * entry of that mode, then adds the new value.
 */
package com.huawei.pengine.android.cleanup;

import lite.stream.support.LiteStream;

import com.huawei.nb.client.DataServiceProxy;
import com.huawei.nb.model.meta.DataLifeCycle;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.android.nb.NbDataSourceManager;
import com.huawei.pengine.android.nb.TableClassResolver;
import com.huawei.pengine.callback.CloseListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DatabaseManagerHolder;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.Logger;

@JobInfo(name = "cleanDataTask")
public class CleanDataConfigTask implements CloseListener {
    /**
     * Mode codes passed to the data service. A queried setting is matched to a rule by this value
     * alone.
     */
    public static final int MODE_COUNT = 1;
    public static final int MODE_AGE = 5;

    /**
     * Example: for a rule with 90 retention days, an existing age setting of 30 is removed and 90
     * is added. An existing 90 returns early, and when there is no age setting 90 is simply added.
     */
    private void updateAgeConfig(DataServiceProxy proxy, String nbTableName, CleanupConfig.TableRule rule) {
        DataLifeCycle target = LiteStream.of(proxy.queryDataLifeCycleConfig("dsPengineData", nbTableName))
                .firstMatch(config -> config.getMMode() == MODE_AGE)
                .orElse(null);
        if (target != null && rule.getRetentionDays().equals(target.getMCount())) {
            return;
        }
        // Removal passes the found entry's own database, table, field, mode and count, so that
        // exact old entry is the one removed.
        if (target != null) {
            Logger.getInstance().debug("remove old configuration of table " + rule.getTableName());
            proxy.removeDataLifeCycleConfig(
                    target.getDatabaseName(),
                    target.getMTableName(),
                    target.getMFieldName(),
                    target.getMMode(),
                    target.getMCount());
        }
        Logger.getInstance().debug("add the delete configuration of table " + rule.getTableName());
        proxy.addDataLifeCycleConfig(
                "dsPengineData",
                nbTableName,
                rule.getTimeField(),
                MODE_AGE,
                rule.getRetentionDays());
    }

    /**
     * Same steps as updateAgeConfig, but matched on MODE_COUNT and valued by maxRows. The rule's
     * time field is still passed as the field.
     */
    private void updateCountConfig(DataServiceProxy proxy, String nbTableName, CleanupConfig.TableRule rule) {
        DataLifeCycle target = LiteStream.of(proxy.queryDataLifeCycleConfig("dsPengineData", nbTableName))
                .firstMatch(config -> config.getMMode() == MODE_COUNT)
                .orElse(null);
        if (target != null && rule.getMaxRows().equals(target.getMCount())) {
            return;
        }
        if (target != null) {
            Logger.getInstance().debug("remove old configuration of table " + rule.getTableName());
            proxy.removeDataLifeCycleConfig(
                    target.getDatabaseName(),
                    target.getMTableName(),
                    target.getMFieldName(),
                    target.getMMode(),
                    target.getMCount());
        }
        Logger.getInstance().debug("add the delete configuration of table " + rule.getTableName());
        proxy.addDataLifeCycleConfig(
                "dsPengineData",
                nbTableName,
                rule.getTimeField(),
                MODE_COUNT,
                rule.getMaxRows());
    }

    /**
     * Any missing piece logs and skips this table only: a manager that is not an
     * NbDataSourceManager, a null proxy, or a table name that does not resolve to a class.
     */
    private void configureTable(CleanupConfig.TableRule rule) {
        Logger.getInstance().debug("begin to add configuration for table " + rule.getTableName());
        NbDataSourceManager nbDataSourceManager = ClassUtil.castOptional(
                DatabaseManagerHolder.getManager(), NbDataSourceManager.class)
                .orElse(null);
        if (nbDataSourceManager == null) {
            Logger.getInstance().trace("failed to add delete configuration because of nbDataSourceManager is null");
            return;
        }
        DataServiceProxy proxy = nbDataSourceManager.getProxy();
        if (proxy == null) {
            Logger.getInstance().trace("failed to add delete configuration because of dataServiceProxy is null");
            return;
        }
        Class nbTableClass = TableClassResolver.resolveClass(rule.getTableName())
                .orElse(null);
        if (nbTableClass == null) {
            Logger.getInstance().trace("failed to add delete configuration because the nbTableClass is null");
            return;
        }
        // The data service names the table by the canonical class name, not by the rule's short
        // name.
        String nbTableName = nbTableClass.getCanonicalName();
        // A rule can set either limit or both. A null limit leaves any existing setting of that
        // mode as it is.
        if (rule.getRetentionDays() != null) {
            updateAgeConfig(proxy, nbTableName, rule);
        }
        if (rule.getMaxRows() != null) {
            updateCountConfig(proxy, nbTableName, rule);
        }
        Logger.getInstance().info("add delete configuration complete");
    }

    @Override
    public void onEvent(Session2 session, long currentTs) {
        for (CleanupConfig.TableRule rule : CleanupConfig.getRules()) {
            // A RuntimeException from one table is caught so the remaining rules are still
            // applied. The log line does not name the failing table.
            try {
                configureTable(rule);
            } catch (RuntimeException ex) {
                Logger.getInstance().debug("failed to config delete info for table");
            }
        }
    }
}
