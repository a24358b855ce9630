/*
 * Builds a lookup table from entity and bean classes to Reflector instances once, when the class
 * is initialised, and hands it out through a static getter. A caller finds the accessor registered
 * for an object's class and uses it to create instances and to get or set properties by name. Each
 * accessor is created once here and shared by every lookup of its class.
 */
package com.huawei.pengine.android.accessor2;

import com.huawei.pengine.access.Reflector;
import com.huawei.pengine.android.bean.AppRoutineBean;
import com.huawei.pengine.android.entity.CapAppUsageStats2;
import com.huawei.pengine.android.entity.CapCellInfo2;
import com.huawei.pengine.android.entity.CapLocation2;
import com.huawei.pengine.android.entity.CapMediaApp2;
import com.huawei.pengine.android.entity.CapMotionInfo2;
import com.huawei.pengine.android.entity.CapSemanticAnalysis2;
import com.huawei.pengine.android.entity.CapSystemAppData;
import com.huawei.pengine.android.entity.CapSystemEvent2;
import com.huawei.pengine.android.entity.CellAggClusterCache2;
import com.huawei.pengine.android.entity.ClusterEnterExitCache2;
import com.huawei.pengine.android.entity.ClusterLocCache2;
import com.huawei.pengine.android.entity.DictApp;
import com.huawei.pengine.android.entity.DictVersion;
import com.huawei.pengine.android.entity.FilterList;
import com.huawei.pengine.android.entity.Parameter;
import com.huawei.pengine.android.entity.PhoneStateLogsCache2;
import com.huawei.pengine.android.entity.WifiAggClusterCache2;

import java.util.HashMap;
import java.util.Map;

// Maps each bean class to the accessor that reads and writes its properties by name.
public final class AccessorRegistry {
    /**
     * Keyed by the exact Class object, and HashMap compares keys with equals, so a subclass of a
     * registered class finds no entry and get returns null.
     */
    private static final Map<Class, Reflector> accessors;
    static {
        // Filled only in this static block, which completes during class initialisation before any
        // call to getAccessors can run.
        accessors = new HashMap<>();
        accessors.put(AppRoutineBean.class, new AppRoutineBeanAccessor());
        accessors.put(PhoneStateLogsCache2.class, new RecordRowAccessor());
        accessors.put(DictVersion.class, new ResourcePropertyAccessor());
        accessors.put(DictApp.class, new RecordPropertyAccessor3());
        accessors.put(FilterList.class, new PackageRecordPropertyAccessor());
        accessors.put(CapMotionInfo2.class, new AltRecordAccessor());
        accessors.put(CapSystemAppData.class, new SecondRecordPropertyAccessor());
        accessors.put(CapAppUsageStats2.class, new DataRowAccessor());
        accessors.put(CapSystemEvent2.class, new RecordAccessor());
        accessors.put(CapLocation2.class, new RecordPropertyAccessor());
        accessors.put(CellAggClusterCache2.class, new ExtendedRecordAccessor());
        accessors.put(CapSemanticAnalysis2.class, new RecordPropertyAccessor2());
        accessors.put(ClusterLocCache2.class, new DataRowAltPropertyAccessor());
        accessors.put(ClusterEnterExitCache2.class, new DataRowPropertyAccessor());
        accessors.put(WifiAggClusterCache2.class, new RecordRowV2Accessor());
        accessors.put(CapMediaApp2.class, new DataRecordAccessor());
        accessors.put(CapCellInfo2.class, new ItemPropertyAccessor());
        accessors.put(Parameter.class, new SettingPropertyAccessor());
    }

    /**
     * Returns the map itself, not a copy, so a put or remove by any caller changes what every
     * later lookup sees.
     */
    public static final Map<Class, Reflector> getAccessors() {
        return accessors;
    }
}
