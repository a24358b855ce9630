/*
 * Looks up, by entity name, a shared builder that turns one RecordMapper.RecordMap into a
 * populated managed object of that entity type. The static initializer fills the map once with
 * eight builders that hold no instance state, so every getBuilder call for a given name returns
 * the same instance. Six builders copy a data type and a timestamp from RecordMap's keyless
 * getIntValue and getLongValue, then thirty text columns, column0 to column29. RoutineCoreData
 * copies only a timestamp, a coredata text and ten columns. UpTaskInstance parses named numeric
 * fields with AppUtils and copies its remaining fields as text.
 */
package com.huawei.pengine.android.clone;

import com.huawei.nb.model.pengine.CellAggClusterCache;
import com.huawei.nb.model.pengine.ClusterEnterExitCache;
import com.huawei.nb.model.pengine.ClusterLocCache;
import com.huawei.nb.model.pengine.MidUserProfiling;
import com.huawei.nb.model.pengine.PhoneStateLogsCache;
import com.huawei.nb.model.pengine.RoutineCoreData;
import com.huawei.nb.model.pengine.UpTaskInstance;
import com.huawei.nb.model.pengine.WifiAggClusterCache;
import com.huawei.odmf.core.AManagedObject;
import com.huawei.pengine.android.util.AppUtils;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.CollectionUtil;

import java.util.Map;

/**
 * Record builder registry.
 *
 */
public abstract class CloneBuilderRegistry {
    /**
     * Filled only by the static block below and read only through getBuilder. The keys are entity
     * class names written as literals, so renaming an entity class does not update its key.
     */
    private static final Map<String, RecordBuilder> builders = CollectionUtil.emptyMap();

    static {
        // The map gains no entries after class initialization, so a new entity type needs both a
        // put here and its own builder class.
        builders.put("PhoneStateLogsCache", new PhoneStateLogsCacheBuilder());
        builders.put("CellAggClusterCache", new CellAggClusterCacheBuilder());
        builders.put("ClusterEnterExitCache", new ClusterEnterExitCacheBuilder());
        builders.put("ClusterLocCache", new ClusterLocCacheBuilder());
        builders.put("WifiAggClusterCache", new WifiAggClusterCacheBuilder());
        builders.put("MidUserProfiling", new MidUserProfilingBuilder());
        builders.put("RoutineCoreData", new RoutineCoreDataBuilder());
        builders.put("UpTaskInstance", new UpTaskInstanceBuilder());
    }

    /**
     * Keys are compared by String equality, so the name must match exactly, including case. An
     * unlisted name yields null, and callers must handle that.
     */
    public static RecordBuilder getBuilder(String entityName) {
        Assert.assertNotNull(entityName);
        return builders.get(entityName);
    }

    /**
     * Reads named keys instead of numbered columns, parsing the numeric fields and copying the
     * text fields unchanged.
     */
    private static class UpTaskInstanceBuilder implements RecordBuilder {
        /**
         * The record map is passed to Assert.assertNotNull before any field is read, and each call
         * creates and returns a new UpTaskInstance.
         */
        @Override
        public AManagedObject build(RecordMapper.RecordMap recordMap) {
            Assert.assertNotNull(recordMap);
            UpTaskInstance upTaskInstance = new UpTaskInstance();
            // AppUtils.parseInteger and parseLong return a wrapper whose empty result orElse(null)
            // turns into null. A value they cannot produce therefore leaves the field null instead
            // of stopping the build.
            upTaskInstance.setTaskId(AppUtils.parseInteger(recordMap.get("taskid")).orElse(null));
            upTaskInstance.setJobId(AppUtils.parseLong(recordMap.get("jobid")).orElse(null));
            // taskname, status, result, resultdesc and attrs are copied as text, so whatever get
            // returns for them, null included, reaches the entity unchanged.
            upTaskInstance.setTaskName(recordMap.get("taskname"));
            upTaskInstance.setStatus(recordMap.get("status"));
            upTaskInstance.setResult(recordMap.get("result"));
            upTaskInstance.setResultDesc(recordMap.get("resultdesc"));
            // Only taskid goes through parseInteger; jobid, createtime and lastmodifytime go
            // through parseLong, so their values may exceed the int range.
            upTaskInstance.setCreateTime(AppUtils.parseLong(recordMap.get("createtime")).orElse(null));
            upTaskInstance.setLastModifyTime(AppUtils.parseLong(recordMap.get("lastmodifytime")).orElse(null));
            upTaskInstance.setAttrs(recordMap.get("attrs"));
            // The builder keeps no reference to the returned object, so the caller alone owns it.
            return upTaskInstance;
        }
    }

    /**
     * Unlike the other builders that use numbered columns, this one sets no data type and maps
     * only ten generic columns.
     */
    private static class RoutineCoreDataBuilder implements RecordBuilder {
        private static final String TABLE_NAME = "coredata";

        @Override
        public AManagedObject build(RecordMapper.RecordMap recordMap) {
            Assert.assertNotNull(recordMap);
            RoutineCoreData coredata = new RoutineCoreData();
            // getLongValue takes no column name, so which value becomes the timestamp is decided
            // inside RecordMap; an empty result becomes null.
            coredata.setTimestamp(recordMap.getLongValue().orElse(null));
            // This is the only builder that reads a coredata key in addition to the numbered
            // columns.
            coredata.setCoreData(recordMap.get("coredata"));
            coredata.setColumn0(recordMap.get("column0"));
            coredata.setColumn1(recordMap.get("column1"));
            coredata.setColumn2(recordMap.get("column2"));
            coredata.setColumn3(recordMap.get("column3"));
            coredata.setColumn4(recordMap.get("column4"));
            coredata.setColumn5(recordMap.get("column5"));
            coredata.setColumn6(recordMap.get("column6"));
            coredata.setColumn7(recordMap.get("column7"));
            coredata.setColumn8(recordMap.get("column8"));
            coredata.setColumn9(recordMap.get("column9"));
            return coredata;
        }
    }

    /**
     * The layout used here is shared by five other builders: data type, timestamp, then column0
     * through column29.
     */
    private static class MidUserProfilingBuilder implements RecordBuilder {
        @Override
        public AManagedObject build(RecordMapper.RecordMap recordMap) {
            Assert.assertNotNull(recordMap);
            MidUserProfiling midUserProfiling = new MidUserProfiling();
            // Data type and timestamp come from RecordMap's keyless accessors rather than from a
            // named key, and each empty result becomes null.
            midUserProfiling.setDataType(recordMap.getIntValue().orElse(null));
            midUserProfiling.setTimestamp(recordMap.getLongValue().orElse(null));
            // Columns map one to one and stay as text; for example, a record whose column3 holds
            // "42" yields setColumn3("42"), not a number. Each setter is called with whatever get
            // returns, even for a key the record lacks.
            midUserProfiling.setColumn0(recordMap.get("column0"));
            midUserProfiling.setColumn1(recordMap.get("column1"));
            midUserProfiling.setColumn2(recordMap.get("column2"));
            midUserProfiling.setColumn3(recordMap.get("column3"));
            midUserProfiling.setColumn4(recordMap.get("column4"));
            midUserProfiling.setColumn5(recordMap.get("column5"));
            midUserProfiling.setColumn6(recordMap.get("column6"));
            midUserProfiling.setColumn7(recordMap.get("column7"));
            midUserProfiling.setColumn8(recordMap.get("column8"));
            midUserProfiling.setColumn9(recordMap.get("column9"));
            midUserProfiling.setColumn10(recordMap.get("column10"));
            midUserProfiling.setColumn11(recordMap.get("column11"));
            midUserProfiling.setColumn12(recordMap.get("column12"));
            midUserProfiling.setColumn13(recordMap.get("column13"));
            midUserProfiling.setColumn14(recordMap.get("column14"));
            midUserProfiling.setColumn15(recordMap.get("column15"));
            midUserProfiling.setColumn16(recordMap.get("column16"));
            midUserProfiling.setColumn17(recordMap.get("column17"));
            midUserProfiling.setColumn18(recordMap.get("column18"));
            midUserProfiling.setColumn19(recordMap.get("column19"));
            midUserProfiling.setColumn20(recordMap.get("column20"));
            midUserProfiling.setColumn21(recordMap.get("column21"));
            midUserProfiling.setColumn22(recordMap.get("column22"));
            midUserProfiling.setColumn23(recordMap.get("column23"));
            midUserProfiling.setColumn24(recordMap.get("column24"));
            midUserProfiling.setColumn25(recordMap.get("column25"));
            midUserProfiling.setColumn26(recordMap.get("column26"));
            midUserProfiling.setColumn27(recordMap.get("column27"));
            midUserProfiling.setColumn28(recordMap.get("column28"));
            midUserProfiling.setColumn29(recordMap.get("column29"));
            // The object is returned as AManagedObject, so a caller that needs the
            // MidUserProfiling setters must cast it.
            return midUserProfiling;
        }
    }

    /**
     * Uses the same mapping as MidUserProfilingBuilder but fills a WifiAggClusterCache. The
     * builders share no code, so any change to the column layout has to be repeated in each one.
     */
    private static class WifiAggClusterCacheBuilder implements RecordBuilder {
        @Override
        public AManagedObject build(RecordMapper.RecordMap recordMap) {
            Assert.assertNotNull(recordMap);
            WifiAggClusterCache wifiAggClusterCache = new WifiAggClusterCache();
            wifiAggClusterCache.setDataType(recordMap.getIntValue().orElse(null));
            wifiAggClusterCache.setTimestamp(recordMap.getLongValue().orElse(null));
            // As in the other thirty-column builders, a record holding fewer columns still causes
            // all thirty setters to be called.
            wifiAggClusterCache.setColumn0(recordMap.get("column0"));
            wifiAggClusterCache.setColumn1(recordMap.get("column1"));
            wifiAggClusterCache.setColumn2(recordMap.get("column2"));
            wifiAggClusterCache.setColumn3(recordMap.get("column3"));
            wifiAggClusterCache.setColumn4(recordMap.get("column4"));
            wifiAggClusterCache.setColumn5(recordMap.get("column5"));
            wifiAggClusterCache.setColumn6(recordMap.get("column6"));
            wifiAggClusterCache.setColumn7(recordMap.get("column7"));
            wifiAggClusterCache.setColumn8(recordMap.get("column8"));
            wifiAggClusterCache.setColumn9(recordMap.get("column9"));
            wifiAggClusterCache.setColumn10(recordMap.get("column10"));
            wifiAggClusterCache.setColumn11(recordMap.get("column11"));
            wifiAggClusterCache.setColumn12(recordMap.get("column12"));
            wifiAggClusterCache.setColumn13(recordMap.get("column13"));
            wifiAggClusterCache.setColumn14(recordMap.get("column14"));
            wifiAggClusterCache.setColumn15(recordMap.get("column15"));
            wifiAggClusterCache.setColumn16(recordMap.get("column16"));
            wifiAggClusterCache.setColumn17(recordMap.get("column17"));
            wifiAggClusterCache.setColumn18(recordMap.get("column18"));
            wifiAggClusterCache.setColumn19(recordMap.get("column19"));
            wifiAggClusterCache.setColumn20(recordMap.get("column20"));
            wifiAggClusterCache.setColumn21(recordMap.get("column21"));
            wifiAggClusterCache.setColumn22(recordMap.get("column22"));
            wifiAggClusterCache.setColumn23(recordMap.get("column23"));
            wifiAggClusterCache.setColumn24(recordMap.get("column24"));
            wifiAggClusterCache.setColumn25(recordMap.get("column25"));
            wifiAggClusterCache.setColumn26(recordMap.get("column26"));
            wifiAggClusterCache.setColumn27(recordMap.get("column27"));
            wifiAggClusterCache.setColumn28(recordMap.get("column28"));
            wifiAggClusterCache.setColumn29(recordMap.get("column29"));
            return wifiAggClusterCache;
        }
    }

    /**
     * Its body differs from the other thirty-column builders only in the entity class it creates,
     * here ClusterLocCache.
     */
    private static class ClusterLocCacheBuilder implements RecordBuilder {
        @Override
        public AManagedObject build(RecordMapper.RecordMap recordMap) {
            Assert.assertNotNull(recordMap);
            ClusterLocCache clusterLocCache = new ClusterLocCache();
            clusterLocCache.setDataType(recordMap.getIntValue().orElse(null));
            clusterLocCache.setTimestamp(recordMap.getLongValue().orElse(null));
            clusterLocCache.setColumn0(recordMap.get("column0"));
            clusterLocCache.setColumn1(recordMap.get("column1"));
            clusterLocCache.setColumn2(recordMap.get("column2"));
            clusterLocCache.setColumn3(recordMap.get("column3"));
            clusterLocCache.setColumn4(recordMap.get("column4"));
            clusterLocCache.setColumn5(recordMap.get("column5"));
            clusterLocCache.setColumn6(recordMap.get("column6"));
            clusterLocCache.setColumn7(recordMap.get("column7"));
            clusterLocCache.setColumn8(recordMap.get("column8"));
            clusterLocCache.setColumn9(recordMap.get("column9"));
            clusterLocCache.setColumn10(recordMap.get("column10"));
            clusterLocCache.setColumn11(recordMap.get("column11"));
            clusterLocCache.setColumn12(recordMap.get("column12"));
            clusterLocCache.setColumn13(recordMap.get("column13"));
            clusterLocCache.setColumn14(recordMap.get("column14"));
            clusterLocCache.setColumn15(recordMap.get("column15"));
            clusterLocCache.setColumn16(recordMap.get("column16"));
            clusterLocCache.setColumn17(recordMap.get("column17"));
            clusterLocCache.setColumn18(recordMap.get("column18"));
            clusterLocCache.setColumn19(recordMap.get("column19"));
            clusterLocCache.setColumn20(recordMap.get("column20"));
            clusterLocCache.setColumn21(recordMap.get("column21"));
            clusterLocCache.setColumn22(recordMap.get("column22"));
            clusterLocCache.setColumn23(recordMap.get("column23"));
            clusterLocCache.setColumn24(recordMap.get("column24"));
            clusterLocCache.setColumn25(recordMap.get("column25"));
            clusterLocCache.setColumn26(recordMap.get("column26"));
            clusterLocCache.setColumn27(recordMap.get("column27"));
            clusterLocCache.setColumn28(recordMap.get("column28"));
            clusterLocCache.setColumn29(recordMap.get("column29"));
            return clusterLocCache;
        }
    }

    /**
     * Uses the same thirty-column mapping into ClusterEnterExitCache; the data type and timestamp
     * again come from the keyless accessors.
     */
    private static class ClusterEnterExitCacheBuilder implements RecordBuilder {
        @Override
        public AManagedObject build(RecordMapper.RecordMap recordMap) {
            Assert.assertNotNull(recordMap);
            ClusterEnterExitCache clusterEnterExitCache = new ClusterEnterExitCache();
            clusterEnterExitCache.setDataType(recordMap.getIntValue().orElse(null));
            clusterEnterExitCache.setTimestamp(recordMap.getLongValue().orElse(null));
            clusterEnterExitCache.setColumn0(recordMap.get("column0"));
            clusterEnterExitCache.setColumn1(recordMap.get("column1"));
            clusterEnterExitCache.setColumn2(recordMap.get("column2"));
            clusterEnterExitCache.setColumn3(recordMap.get("column3"));
            clusterEnterExitCache.setColumn4(recordMap.get("column4"));
            clusterEnterExitCache.setColumn5(recordMap.get("column5"));
            clusterEnterExitCache.setColumn6(recordMap.get("column6"));
            clusterEnterExitCache.setColumn7(recordMap.get("column7"));
            clusterEnterExitCache.setColumn8(recordMap.get("column8"));
            clusterEnterExitCache.setColumn9(recordMap.get("column9"));
            clusterEnterExitCache.setColumn10(recordMap.get("column10"));
            clusterEnterExitCache.setColumn11(recordMap.get("column11"));
            clusterEnterExitCache.setColumn12(recordMap.get("column12"));
            clusterEnterExitCache.setColumn13(recordMap.get("column13"));
            clusterEnterExitCache.setColumn14(recordMap.get("column14"));
            clusterEnterExitCache.setColumn15(recordMap.get("column15"));
            clusterEnterExitCache.setColumn16(recordMap.get("column16"));
            clusterEnterExitCache.setColumn17(recordMap.get("column17"));
            clusterEnterExitCache.setColumn18(recordMap.get("column18"));
            clusterEnterExitCache.setColumn19(recordMap.get("column19"));
            clusterEnterExitCache.setColumn20(recordMap.get("column20"));
            clusterEnterExitCache.setColumn21(recordMap.get("column21"));
            clusterEnterExitCache.setColumn22(recordMap.get("column22"));
            clusterEnterExitCache.setColumn23(recordMap.get("column23"));
            clusterEnterExitCache.setColumn24(recordMap.get("column24"));
            clusterEnterExitCache.setColumn25(recordMap.get("column25"));
            clusterEnterExitCache.setColumn26(recordMap.get("column26"));
            clusterEnterExitCache.setColumn27(recordMap.get("column27"));
            clusterEnterExitCache.setColumn28(recordMap.get("column28"));
            clusterEnterExitCache.setColumn29(recordMap.get("column29"));
            return clusterEnterExitCache;
        }
    }

    /**
     * Uses the same thirty-column mapping into CellAggClusterCache.
     */
    private static class CellAggClusterCacheBuilder implements RecordBuilder {
        @Override
        public AManagedObject build(RecordMapper.RecordMap recordMap) {
            Assert.assertNotNull(recordMap);
            CellAggClusterCache cellAggClusterCache = new CellAggClusterCache();
            cellAggClusterCache.setDataType(recordMap.getIntValue().orElse(null));
            cellAggClusterCache.setTimestamp(recordMap.getLongValue().orElse(null));
            cellAggClusterCache.setColumn0(recordMap.get("column0"));
            cellAggClusterCache.setColumn1(recordMap.get("column1"));
            cellAggClusterCache.setColumn2(recordMap.get("column2"));
            cellAggClusterCache.setColumn3(recordMap.get("column3"));
            cellAggClusterCache.setColumn4(recordMap.get("column4"));
            cellAggClusterCache.setColumn5(recordMap.get("column5"));
            cellAggClusterCache.setColumn6(recordMap.get("column6"));
            cellAggClusterCache.setColumn7(recordMap.get("column7"));
            cellAggClusterCache.setColumn8(recordMap.get("column8"));
            cellAggClusterCache.setColumn9(recordMap.get("column9"));
            cellAggClusterCache.setColumn10(recordMap.get("column10"));
            cellAggClusterCache.setColumn11(recordMap.get("column11"));
            cellAggClusterCache.setColumn12(recordMap.get("column12"));
            cellAggClusterCache.setColumn13(recordMap.get("column13"));
            cellAggClusterCache.setColumn14(recordMap.get("column14"));
            cellAggClusterCache.setColumn15(recordMap.get("column15"));
            cellAggClusterCache.setColumn16(recordMap.get("column16"));
            cellAggClusterCache.setColumn17(recordMap.get("column17"));
            cellAggClusterCache.setColumn18(recordMap.get("column18"));
            cellAggClusterCache.setColumn19(recordMap.get("column19"));
            cellAggClusterCache.setColumn20(recordMap.get("column20"));
            cellAggClusterCache.setColumn21(recordMap.get("column21"));
            cellAggClusterCache.setColumn22(recordMap.get("column22"));
            cellAggClusterCache.setColumn23(recordMap.get("column23"));
            cellAggClusterCache.setColumn24(recordMap.get("column24"));
            cellAggClusterCache.setColumn25(recordMap.get("column25"));
            cellAggClusterCache.setColumn26(recordMap.get("column26"));
            cellAggClusterCache.setColumn27(recordMap.get("column27"));
            cellAggClusterCache.setColumn28(recordMap.get("column28"));
            cellAggClusterCache.setColumn29(recordMap.get("column29"));
            return cellAggClusterCache;
        }
    }


    /**
     * Uses the same thirty-column mapping into PhoneStateLogsCache. It is registered first in the
     * static block, but lookup is by key, so the order of registration has no effect.
     */
    private static class PhoneStateLogsCacheBuilder implements RecordBuilder {
        @Override
        public AManagedObject build(RecordMapper.RecordMap recordMap) {
            Assert.assertNotNull(recordMap);
            PhoneStateLogsCache phoneStateLogsCache = new PhoneStateLogsCache();
            phoneStateLogsCache.setDataType(recordMap.getIntValue().orElse(null));
            phoneStateLogsCache.setTimestamp(recordMap.getLongValue().orElse(null));
            phoneStateLogsCache.setColumn0(recordMap.get("column0"));
            phoneStateLogsCache.setColumn1(recordMap.get("column1"));
            phoneStateLogsCache.setColumn2(recordMap.get("column2"));
            phoneStateLogsCache.setColumn3(recordMap.get("column3"));
            phoneStateLogsCache.setColumn4(recordMap.get("column4"));
            phoneStateLogsCache.setColumn5(recordMap.get("column5"));
            phoneStateLogsCache.setColumn6(recordMap.get("column6"));
            phoneStateLogsCache.setColumn7(recordMap.get("column7"));
            phoneStateLogsCache.setColumn8(recordMap.get("column8"));
            phoneStateLogsCache.setColumn9(recordMap.get("column9"));
            phoneStateLogsCache.setColumn10(recordMap.get("column10"));
            phoneStateLogsCache.setColumn11(recordMap.get("column11"));
            phoneStateLogsCache.setColumn12(recordMap.get("column12"));
            phoneStateLogsCache.setColumn13(recordMap.get("column13"));
            phoneStateLogsCache.setColumn14(recordMap.get("column14"));
            phoneStateLogsCache.setColumn15(recordMap.get("column15"));
            phoneStateLogsCache.setColumn16(recordMap.get("column16"));
            phoneStateLogsCache.setColumn17(recordMap.get("column17"));
            phoneStateLogsCache.setColumn18(recordMap.get("column18"));
            phoneStateLogsCache.setColumn19(recordMap.get("column19"));
            phoneStateLogsCache.setColumn20(recordMap.get("column20"));
            phoneStateLogsCache.setColumn21(recordMap.get("column21"));
            phoneStateLogsCache.setColumn22(recordMap.get("column22"));
            phoneStateLogsCache.setColumn23(recordMap.get("column23"));
            phoneStateLogsCache.setColumn24(recordMap.get("column24"));
            phoneStateLogsCache.setColumn25(recordMap.get("column25"));
            phoneStateLogsCache.setColumn26(recordMap.get("column26"));
            phoneStateLogsCache.setColumn27(recordMap.get("column27"));
            phoneStateLogsCache.setColumn28(recordMap.get("column28"));
            phoneStateLogsCache.setColumn29(recordMap.get("column29"));
            return phoneStateLogsCache;
        }
    }
}
