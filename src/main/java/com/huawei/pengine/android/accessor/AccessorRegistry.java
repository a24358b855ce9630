/*
 * Keeps one static table from model classes to Reflector adapters, filled once when this class is
 * initialized, and hands out the adapter for a class through getAdapter. Each of the fourteen
 * model types gets its own adapter instance, and every call for that type returns the same stored
 * instance.
 */
package com.huawei.pengine.android.accessor;

import com.huawei.nb.model.pengine.CapAppUsageStats;
import com.huawei.nb.model.pengine.CapCarInfo;
import com.huawei.nb.model.pengine.CapCellInfo;
import com.huawei.nb.model.pengine.CapLocation;
import com.huawei.nb.model.pengine.CapMediaApp;
import com.huawei.nb.model.pengine.CapMotionInfo;
import com.huawei.nb.model.pengine.CapSemanticAnalysis;
import com.huawei.nb.model.pengine.CapSystemEvent;
import com.huawei.nb.model.pengine.CellAggClusterCache;
import com.huawei.nb.model.pengine.ClusterEnterExitCache;
import com.huawei.nb.model.pengine.ClusterLocCache;
import com.huawei.nb.model.pengine.MidUserProfiling;
import com.huawei.nb.model.pengine.PhoneStateLogsCache;
import com.huawei.nb.model.pengine.WifiAggClusterCache;
import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.util2.CollectionUtil;

import java.util.Map;

public abstract class AccessorRegistry {
    /**
     * Keyed by the exact Class object. Entries are added only in the static block below, so a new
     * model type needs a put there before getAdapter can find it.
     */
    private final static Map<Class, Reflector> adapters = CollectionUtil.emptyMap();

    static {
        adapters.put(CapAppUsageStats.class, new CapAppUsageStatsAdapter());
        adapters.put(CapCarInfo.class, new CapCarInfoAdapter());
        adapters.put(CapCellInfo.class, new CellInfoAccessor());
        adapters.put(CapLocation.class, new LocationAccessor());
        adapters.put(CapMediaApp.class, new MediaAppAccessor());
        adapters.put(CapMotionInfo.class, new MotionInfoAccessor());
        adapters.put(CapSemanticAnalysis.class, new SemanticAnalysisAccessor());
        adapters.put(CapSystemEvent.class, new SystemEventAccessor());
        adapters.put(CellAggClusterCache.class, new CellAggClusterCacheAccessor());
        adapters.put(ClusterEnterExitCache.class, new ClusterEnterExitCacheAccessor());
        adapters.put(ClusterLocCache.class, new ClusterLocCacheAccessor());
        adapters.put(MidUserProfiling.class, new MidUserProfilingAccessor());
        adapters.put(PhoneStateLogsCache.class, new PhoneStateLogsCacheAccessor());
        // WifiAggClusterCache is served by ClusterCacheAccessor, the one entry whose adapter name
        // does not repeat the model name.
        adapters.put(WifiAggClusterCache.class, new ClusterCacheAccessor());
    }

    /**
     * Class objects compare by identity, so a subclass of a registered model does not match its
     * parent's entry.
     */
    public static final Reflector getAdapter(Class cls) {
        return adapters.get(cls);
    }
}
