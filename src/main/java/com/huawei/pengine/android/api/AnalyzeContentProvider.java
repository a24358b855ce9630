/*
 * Handles the provider call entry by running permission, user and device checks. It then starts
 * the analysis scheduler on a background executor, or, on cars with personalized recommendation
 * off, clears stored profiling data instead. Every path returns Bundle.EMPTY, so callers learn
 * nothing about the outcome from the result.
 */
package com.huawei.pengine.android.api;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.huawei.pengine.android.adapter.ContextHolder;
import com.huawei.pengine.android.util.AbstractContentProvider;
import com.huawei.pengine.android.util.AppUtils;
import com.huawei.pengine.android.util.PersonalizationUtils;
import com.huawei.pengine.android.util.SystemPropertiesUtil;
import com.huawei.pengine.analyze.AnalyzeScheduler;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.CustomUserProfiling;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.storage.columns.UriDeviceColumns;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.service.ids.IdsManager;

public class AnalyzeContentProvider extends AbstractContentProvider {
    private static final String ACTION_ANALYZE = "analyze";

    /**
     * Wraps the provider's context in a new ContextHolder for each run and logs before and after
     * AnalyzeScheduler.runAnalysis. The method passed here is the caller's arg, not the action
     * name.
     */
    private void runAnalysis(String method) {
        Logger.getInstance().error("Analysis tasks start.");
        AnalyzeScheduler.runAnalysis(new ContextHolder(getContext()), method);
        Logger.getInstance().error("Analysis tasks finish.");
    }

    @Override
    protected Bundle callSuper(final String method, final String arg, final Bundle extras) {
        Logger.getInstance().error("Receive an analyze request");

        // Callers lacking com.huawei.pengine.ANALYZE_PERMISSION are rejected before any other
        // check.
        if (getContext().checkCallingPermission("com.huawei.pengine.ANALYZE_PERMISSION")
            == PackageManager.PERMISSION_DENIED) {
            Logger.getInstance().trace("No permission to execute analyze");
            return Bundle.EMPTY;
        }

        // Cars skip the primary-user check; all other devices must pass AppUtils.isSystemUser2.
        if (!SystemPropertiesUtil.isCar() && !AppUtils.isSystemUser2(getContext())) {
            Logger.getInstance().error("Current user is not primary user, quit analyse task.");
            return Bundle.EMPTY;
        }

        // Only default, tablet or car builds continue; for example, a tablet run by the system
        // user reaches the action check.
        if (!SystemPropertiesUtil.isDefault()
            && !SystemPropertiesUtil.isTablet()
            && !SystemPropertiesUtil.isCar()) {
            Logger.getInstance().error("It is neither cell phone nor pad,car, ignore analysis task.");
            return Bundle.EMPTY;
        }

        // Any method other than analyze falls through to the final return with no work queued.
        if (ACTION_ANALYZE.equals(method)) {
            // On a car with personalized recommendation off, skip the analysis
            if (SystemPropertiesUtil.isCar() && !PersonalizationUtils.isPersonalizedRecEnabled()) {
                // The cleanup runs off the calling thread on the same executor used for analysis.
                // It empties UserProfiling, deletes CustomUserProfiling rows whose parent is
                // scenarioIntelligence and whose uriKey is EcommerceAppUsage, then calls
                // IdsManager.cleanIds.
                AppUtils.getSingleExecutor().execute(AppUtils.wrapSafeRunnable(() -> {
                    DataAccess.clearTable(UserProfiling.class);
                    DataAccess.deleteWhere(QueryBuilder.from(CustomUserProfiling.class)
                        .where(UriDeviceColumns.parent.eq("scenarioIntelligence")
                            .and(UriDeviceColumns.uriKey.eq("EcommerceAppUsage"))));
                    IdsManager.cleanIds();
                }));

                Logger.getInstance().error("personalizedRecSwitch is off, ignore analyze task");
                return Bundle.EMPTY;
            }
            AppUtils.getSingleExecutor().execute(AppUtils.wrapSafeRunnable(() -> {
                runAnalysis(arg);
            }));
        }
        return Bundle.EMPTY;
    }
}
