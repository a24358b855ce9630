/*
 * Builds a fixed catalog of eighteen table descriptions when the class is first loaded, and hands
 * it out through getTables. The static initializer runs registerAllTables, which calls each
 * addXxxTable method in a fixed sequence. Each of those methods fills its own fresh column list
 * with ColumnInfo entries, then appends one TableInfo to the shared TABLES list, pairing a table
 * name, a group string, an entity class and the columns. TABLES is the only state, and list order
 * follows the call sequence in registerAllTables, not the order the methods are declared in.
 * Nothing clears or deduplicates the list, so any extra call to a registration method appends
 * another entry.
 */
package com.huawei.pengine.android.schema;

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
import com.huawei.pengine.database.ColumnInfo;
import com.huawei.pengine.database.TableInfo;
import com.huawei.pengine.util.CollectionFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and the shown code never creates an instance, so callers use the class
 * directly, usually through getTables.
 */
public final class TableRegistry {

    /**
     * Shared catalog that the add methods fill and getTables returns unchanged. The final modifier
     * fixes only the reference; the ArrayList contents stay mutable, so registration calls and any
     * caller holding the returned list can both change what later readers see. After class
     * initialization it holds 18 entries, at indices 0 to 17.
     */
    private static final List<TableInfo> TABLES = new ArrayList<>();

    static {
        // Runs once, when the JVM initializes the class, for example on the first getTables call.
        // Class initialization is locked, so a thread that reaches the class while another is
        // initializing it waits until all 18 entries are in place. If any add method throws here,
        // initialization fails with ExceptionInInitializerError and later uses of the class fail
        // too.
        registerAllTables();
    }

    /**
     * Returns the TABLES list itself, not a copy. Entries appear in registration order, and
     * adding, removing or reordering through this reference changes the catalog for every other
     * caller. Calling it triggers class initialization if that has not happened yet, so the list
     * is already filled on the first return.
     */
    public static final List<TableInfo> getTables() {
        return TABLES;
    }

    /**
     * 注册所有表
     */
    public static final void registerAllTables() {
        // The call order here sets the list positions: AppRoutine becomes index 0,
        // phoneStateLogsCache index 1, and so on down to parameter at index 17. This method is
        // public and never clears TABLES, so a second call after class initialization appends all
        // 18 entries again, giving 36 in total with each name present twice.
        addAppRoutineTable();
        addPhoneStateLogsCacheTable();
        // dictVersion and dictApp, at indices 2 and 3, are the only two tables registered with the
        // group string dictionary. Every other table passes dsPengineData.
        addDictVersionTable();
        addDictAppTable();
        addFilterListTable();
        addCapMotionInfoTable();
        addCapSystemAppDataTable();
        addCapAppUsageStatsTable();
        addCapSystemEventTable();
        addCapLocationTable();
        // cellAggClusterCache is declared near the top of the class but lands at index 10, right
        // after capLocation, because position comes only from this sequence.
        addCellAggClusterCacheTable();
        addCapSemanticAnalysisTable();
        addClusterLocCacheTable();
        addClusterEnterExitCacheTable();
        addWifiAggClusterCacheTable();
        addCapMediaAppTable();
        addCapCellInfoTable();
        // parameter is registered last, so it sits at the end of the list. Inserting or reordering
        // calls above shifts the index of every entry that follows, as seen by anything that
        // indexes into getTables().
        addParameterTable();
    }

    public static final void addAppRoutineTable() {
        // Each add method gets its own list from CollectionFactory, so no two tables share a
        // column list. The filled list is then passed to the TableInfo constructor as the table's
        // columns.
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        // Here id comes first and is declared integer with both flags false. In the 33-column
        // tables, id instead passes true, true, so these two booleans are the only difference
        // between this id and those.
        columns.add(new ColumnInfo("id", "id", "integer", false, false));
        // timestamp through support repeat the same string for both name arguments, with text type
        // and flags true, false. This table has 9 columns in total.
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columns.add(new ColumnInfo("startTime", "startTime", "text", true, false));
        columns.add(new ColumnInfo("endTime", "endTime", "text", true, false));
        columns.add(new ColumnInfo("poi", "poi", "text", true, false));
        columns.add(new ColumnInfo("packageName", "packageName", "text", true, false));
        columns.add(new ColumnInfo("support", "support", "text", true, false));
        // Here the two name arguments differ: the first is the generic column0 and the second is
        // appType. column1 pairs with activeType in the same way. These are the only columns in
        // the class whose two names are not equal.
        columns.add(new ColumnInfo("column0", "appType", "text", true, false));
        columns.add(new ColumnInfo("column1", "activeType", "text", true, false));
        // Registered under AppRoutine, the only table name here that starts with a capital letter,
        // in group dsPengineData. It is bound to AppRoutineBean from the bean package rather than
        // to a class from the entity package.
        TABLES.add(new TableInfo("AppRoutine", "dsPengineData", AppRoutineBean.class, columns));
    }
    public static final void addPhoneStateLogsCacheTable() {
        // Builds the generic layout that fourteen tables here repeat: timestamp, dataType, id,
        // then text slots column0 to column29, for 3 + 30 = 33 entries. Each of those tables
        // declares the sequence separately, so an edit here reaches no other table.
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        // timestamp and dataType both pass false for each flag. No generic slot uses that pair.
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", false, false));
        columns.add(new ColumnInfo("dataType", "dataType", "text", false, false));
        // id sits third, with integer type and both flags true. It is the only column in this list
        // with that combination.
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        // column0 through column29 all pass text with flags true, false and the same string for
        // both names, so only the slot number tells them apart. column0 is list position 3 and
        // column29 is position 32.
        columns.add(new ColumnInfo("column0", "column0", "text", true, false));
        columns.add(new ColumnInfo("column1", "column1", "text", true, false));
        columns.add(new ColumnInfo("column2", "column2", "text", true, false));
        columns.add(new ColumnInfo("column3", "column3", "text", true, false));
        columns.add(new ColumnInfo("column4", "column4", "text", true, false));
        columns.add(new ColumnInfo("column5", "column5", "text", true, false));
        columns.add(new ColumnInfo("column6", "column6", "text", true, false));
        columns.add(new ColumnInfo("column7", "column7", "text", true, false));
        columns.add(new ColumnInfo("column8", "column8", "text", true, false));
        columns.add(new ColumnInfo("column9", "column9", "text", true, false));
        columns.add(new ColumnInfo("column10", "column10", "text", true, false));
        columns.add(new ColumnInfo("column11", "column11", "text", true, false));
        columns.add(new ColumnInfo("column12", "column12", "text", true, false));
        columns.add(new ColumnInfo("column13", "column13", "text", true, false));
        columns.add(new ColumnInfo("column14", "column14", "text", true, false));
        columns.add(new ColumnInfo("column15", "column15", "text", true, false));
        columns.add(new ColumnInfo("column16", "column16", "text", true, false));
        columns.add(new ColumnInfo("column17", "column17", "text", true, false));
        columns.add(new ColumnInfo("column18", "column18", "text", true, false));
        columns.add(new ColumnInfo("column19", "column19", "text", true, false));
        columns.add(new ColumnInfo("column20", "column20", "text", true, false));
        columns.add(new ColumnInfo("column21", "column21", "text", true, false));
        columns.add(new ColumnInfo("column22", "column22", "text", true, false));
        columns.add(new ColumnInfo("column23", "column23", "text", true, false));
        columns.add(new ColumnInfo("column24", "column24", "text", true, false));
        columns.add(new ColumnInfo("column25", "column25", "text", true, false));
        columns.add(new ColumnInfo("column26", "column26", "text", true, false));
        columns.add(new ColumnInfo("column27", "column27", "text", true, false));
        columns.add(new ColumnInfo("column28", "column28", "text", true, false));
        columns.add(new ColumnInfo("column29", "column29", "text", true, false));
        // Registered as phoneStateLogsCache in group dsPengineData with PhoneStateLogsCache2.
        // registerAllTables calls this second, so it is index 1 in getTables().
        TABLES.add(new TableInfo("phoneStateLogsCache", "dsPengineData", PhoneStateLogsCache2.class, columns));
    }
    public static final void addCellAggClusterCacheTable() {
        // Same 33-entry layout as phoneStateLogsCache, in the same order and with the same flags.
        // Changing one method's columns leaves the other tables' columns unchanged.
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", false, false));
        columns.add(new ColumnInfo("dataType", "dataType", "text", false, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        columns.add(new ColumnInfo("column0", "column0", "text", true, false));
        columns.add(new ColumnInfo("column1", "column1", "text", true, false));
        columns.add(new ColumnInfo("column2", "column2", "text", true, false));
        columns.add(new ColumnInfo("column3", "column3", "text", true, false));
        columns.add(new ColumnInfo("column4", "column4", "text", true, false));
        columns.add(new ColumnInfo("column5", "column5", "text", true, false));
        columns.add(new ColumnInfo("column6", "column6", "text", true, false));
        columns.add(new ColumnInfo("column7", "column7", "text", true, false));
        columns.add(new ColumnInfo("column8", "column8", "text", true, false));
        columns.add(new ColumnInfo("column9", "column9", "text", true, false));
        columns.add(new ColumnInfo("column10", "column10", "text", true, false));
        columns.add(new ColumnInfo("column11", "column11", "text", true, false));
        columns.add(new ColumnInfo("column12", "column12", "text", true, false));
        columns.add(new ColumnInfo("column13", "column13", "text", true, false));
        columns.add(new ColumnInfo("column14", "column14", "text", true, false));
        columns.add(new ColumnInfo("column15", "column15", "text", true, false));
        columns.add(new ColumnInfo("column16", "column16", "text", true, false));
        columns.add(new ColumnInfo("column17", "column17", "text", true, false));
        columns.add(new ColumnInfo("column18", "column18", "text", true, false));
        columns.add(new ColumnInfo("column19", "column19", "text", true, false));
        columns.add(new ColumnInfo("column20", "column20", "text", true, false));
        columns.add(new ColumnInfo("column21", "column21", "text", true, false));
        columns.add(new ColumnInfo("column22", "column22", "text", true, false));
        columns.add(new ColumnInfo("column23", "column23", "text", true, false));
        columns.add(new ColumnInfo("column24", "column24", "text", true, false));
        columns.add(new ColumnInfo("column25", "column25", "text", true, false));
        columns.add(new ColumnInfo("column26", "column26", "text", true, false));
        columns.add(new ColumnInfo("column27", "column27", "text", true, false));
        columns.add(new ColumnInfo("column28", "column28", "text", true, false));
        // column29 closes the run of thirty generic slots. A new slot added after it would take
        // list position 33, because position follows the order of the add calls.
        columns.add(new ColumnInfo("column29", "column29", "text", true, false));
        // Bound to CellAggClusterCache2 under the name cellAggClusterCache. Registration order
        // places it at index 10.
        TABLES.add(new TableInfo("cellAggClusterCache", "dsPengineData", CellAggClusterCache2.class, columns));
    }
    public static final void addCapSemanticAnalysisTable() {
        // Builds the 33-column layout again for capSemanticAnalysis. Only the table name and
        // entity class passed to TableInfo at the end differ from its siblings.
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", false, false));
        columns.add(new ColumnInfo("dataType", "dataType", "text", false, false));
        // As in every generic table, id follows timestamp and dataType instead of leading the
        // list. Code that walks the columns by index meets id at position 2, not 0.
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        columns.add(new ColumnInfo("column0", "column0", "text", true, false));
        columns.add(new ColumnInfo("column1", "column1", "text", true, false));
        columns.add(new ColumnInfo("column2", "column2", "text", true, false));
        columns.add(new ColumnInfo("column3", "column3", "text", true, false));
        columns.add(new ColumnInfo("column4", "column4", "text", true, false));
        columns.add(new ColumnInfo("column5", "column5", "text", true, false));
        columns.add(new ColumnInfo("column6", "column6", "text", true, false));
        columns.add(new ColumnInfo("column7", "column7", "text", true, false));
        columns.add(new ColumnInfo("column8", "column8", "text", true, false));
        columns.add(new ColumnInfo("column9", "column9", "text", true, false));
        columns.add(new ColumnInfo("column10", "column10", "text", true, false));
        columns.add(new ColumnInfo("column11", "column11", "text", true, false));
        columns.add(new ColumnInfo("column12", "column12", "text", true, false));
        columns.add(new ColumnInfo("column13", "column13", "text", true, false));
        columns.add(new ColumnInfo("column14", "column14", "text", true, false));
        columns.add(new ColumnInfo("column15", "column15", "text", true, false));
        columns.add(new ColumnInfo("column16", "column16", "text", true, false));
        columns.add(new ColumnInfo("column17", "column17", "text", true, false));
        columns.add(new ColumnInfo("column18", "column18", "text", true, false));
        columns.add(new ColumnInfo("column19", "column19", "text", true, false));
        columns.add(new ColumnInfo("column20", "column20", "text", true, false));
        columns.add(new ColumnInfo("column21", "column21", "text", true, false));
        columns.add(new ColumnInfo("column22", "column22", "text", true, false));
        columns.add(new ColumnInfo("column23", "column23", "text", true, false));
        columns.add(new ColumnInfo("column24", "column24", "text", true, false));
        columns.add(new ColumnInfo("column25", "column25", "text", true, false));
        columns.add(new ColumnInfo("column26", "column26", "text", true, false));
        columns.add(new ColumnInfo("column27", "column27", "text", true, false));
        columns.add(new ColumnInfo("column28", "column28", "text", true, false));
        columns.add(new ColumnInfo("column29", "column29", "text", true, false));
        // Registered with CapSemanticAnalysis2 in dsPengineData at index 11, right after
        // cellAggClusterCache.
        TABLES.add(new TableInfo("capSemanticAnalysis", "dsPengineData", CapSemanticAnalysis2.class, columns));
    }
    public static final void addClusterLocCacheTable() {
        // Column list for clusterLocCache, with the same names, types and flags as the other
        // generic tables: 3 fixed columns plus 30 slots give 33 entries.
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", false, false));
        columns.add(new ColumnInfo("dataType", "dataType", "text", false, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        columns.add(new ColumnInfo("column0", "column0", "text", true, false));
        columns.add(new ColumnInfo("column1", "column1", "text", true, false));
        columns.add(new ColumnInfo("column2", "column2", "text", true, false));
        columns.add(new ColumnInfo("column3", "column3", "text", true, false));
        columns.add(new ColumnInfo("column4", "column4", "text", true, false));
        columns.add(new ColumnInfo("column5", "column5", "text", true, false));
        columns.add(new ColumnInfo("column6", "column6", "text", true, false));
        columns.add(new ColumnInfo("column7", "column7", "text", true, false));
        columns.add(new ColumnInfo("column8", "column8", "text", true, false));
        columns.add(new ColumnInfo("column9", "column9", "text", true, false));
        columns.add(new ColumnInfo("column10", "column10", "text", true, false));
        columns.add(new ColumnInfo("column11", "column11", "text", true, false));
        columns.add(new ColumnInfo("column12", "column12", "text", true, false));
        columns.add(new ColumnInfo("column13", "column13", "text", true, false));
        columns.add(new ColumnInfo("column14", "column14", "text", true, false));
        columns.add(new ColumnInfo("column15", "column15", "text", true, false));
        columns.add(new ColumnInfo("column16", "column16", "text", true, false));
        columns.add(new ColumnInfo("column17", "column17", "text", true, false));
        columns.add(new ColumnInfo("column18", "column18", "text", true, false));
        columns.add(new ColumnInfo("column19", "column19", "text", true, false));
        columns.add(new ColumnInfo("column20", "column20", "text", true, false));
        columns.add(new ColumnInfo("column21", "column21", "text", true, false));
        columns.add(new ColumnInfo("column22", "column22", "text", true, false));
        columns.add(new ColumnInfo("column23", "column23", "text", true, false));
        columns.add(new ColumnInfo("column24", "column24", "text", true, false));
        columns.add(new ColumnInfo("column25", "column25", "text", true, false));
        columns.add(new ColumnInfo("column26", "column26", "text", true, false));
        columns.add(new ColumnInfo("column27", "column27", "text", true, false));
        columns.add(new ColumnInfo("column28", "column28", "text", true, false));
        columns.add(new ColumnInfo("column29", "column29", "text", true, false));
        // Index 12, bound to ClusterLocCache2, placed between capSemanticAnalysis and
        // clusterEnterExitCache in registration order.
        TABLES.add(new TableInfo("clusterLocCache", "dsPengineData", ClusterLocCache2.class, columns));
    }
    public static final void addClusterEnterExitCacheTable() {
        // Same 33-entry layout. The TableInfo call at the end is the only statement that differs
        // from addClusterLocCacheTable.
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", false, false));
        columns.add(new ColumnInfo("dataType", "dataType", "text", false, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        columns.add(new ColumnInfo("column0", "column0", "text", true, false));
        columns.add(new ColumnInfo("column1", "column1", "text", true, false));
        columns.add(new ColumnInfo("column2", "column2", "text", true, false));
        columns.add(new ColumnInfo("column3", "column3", "text", true, false));
        columns.add(new ColumnInfo("column4", "column4", "text", true, false));
        columns.add(new ColumnInfo("column5", "column5", "text", true, false));
        columns.add(new ColumnInfo("column6", "column6", "text", true, false));
        columns.add(new ColumnInfo("column7", "column7", "text", true, false));
        columns.add(new ColumnInfo("column8", "column8", "text", true, false));
        columns.add(new ColumnInfo("column9", "column9", "text", true, false));
        columns.add(new ColumnInfo("column10", "column10", "text", true, false));
        columns.add(new ColumnInfo("column11", "column11", "text", true, false));
        columns.add(new ColumnInfo("column12", "column12", "text", true, false));
        columns.add(new ColumnInfo("column13", "column13", "text", true, false));
        columns.add(new ColumnInfo("column14", "column14", "text", true, false));
        columns.add(new ColumnInfo("column15", "column15", "text", true, false));
        columns.add(new ColumnInfo("column16", "column16", "text", true, false));
        columns.add(new ColumnInfo("column17", "column17", "text", true, false));
        columns.add(new ColumnInfo("column18", "column18", "text", true, false));
        columns.add(new ColumnInfo("column19", "column19", "text", true, false));
        columns.add(new ColumnInfo("column20", "column20", "text", true, false));
        columns.add(new ColumnInfo("column21", "column21", "text", true, false));
        columns.add(new ColumnInfo("column22", "column22", "text", true, false));
        columns.add(new ColumnInfo("column23", "column23", "text", true, false));
        columns.add(new ColumnInfo("column24", "column24", "text", true, false));
        columns.add(new ColumnInfo("column25", "column25", "text", true, false));
        columns.add(new ColumnInfo("column26", "column26", "text", true, false));
        columns.add(new ColumnInfo("column27", "column27", "text", true, false));
        columns.add(new ColumnInfo("column28", "column28", "text", true, false));
        columns.add(new ColumnInfo("column29", "column29", "text", true, false));
        // Index 13, bound to ClusterEnterExitCache2 in group dsPengineData.
        TABLES.add(new TableInfo("clusterEnterExitCache", "dsPengineData", ClusterEnterExitCache2.class, columns));
    }
    public static final void addWifiAggClusterCacheTable() {
        // Builds the 33-column list for wifiAggClusterCache, with the same order and flags as
        // cellAggClusterCache.
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", false, false));
        columns.add(new ColumnInfo("dataType", "dataType", "text", false, false));
        // id again takes integer with both flags true, making it the single column in this table
        // that differs in type and flags from every other column here.
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        columns.add(new ColumnInfo("column0", "column0", "text", true, false));
        columns.add(new ColumnInfo("column1", "column1", "text", true, false));
        columns.add(new ColumnInfo("column2", "column2", "text", true, false));
        columns.add(new ColumnInfo("column3", "column3", "text", true, false));
        columns.add(new ColumnInfo("column4", "column4", "text", true, false));
        columns.add(new ColumnInfo("column5", "column5", "text", true, false));
        columns.add(new ColumnInfo("column6", "column6", "text", true, false));
        columns.add(new ColumnInfo("column7", "column7", "text", true, false));
        columns.add(new ColumnInfo("column8", "column8", "text", true, false));
        columns.add(new ColumnInfo("column9", "column9", "text", true, false));
        columns.add(new ColumnInfo("column10", "column10", "text", true, false));
        columns.add(new ColumnInfo("column11", "column11", "text", true, false));
        columns.add(new ColumnInfo("column12", "column12", "text", true, false));
        columns.add(new ColumnInfo("column13", "column13", "text", true, false));
        columns.add(new ColumnInfo("column14", "column14", "text", true, false));
        columns.add(new ColumnInfo("column15", "column15", "text", true, false));
        columns.add(new ColumnInfo("column16", "column16", "text", true, false));
        columns.add(new ColumnInfo("column17", "column17", "text", true, false));
        columns.add(new ColumnInfo("column18", "column18", "text", true, false));
        columns.add(new ColumnInfo("column19", "column19", "text", true, false));
        columns.add(new ColumnInfo("column20", "column20", "text", true, false));
        columns.add(new ColumnInfo("column21", "column21", "text", true, false));
        columns.add(new ColumnInfo("column22", "column22", "text", true, false));
        columns.add(new ColumnInfo("column23", "column23", "text", true, false));
        columns.add(new ColumnInfo("column24", "column24", "text", true, false));
        columns.add(new ColumnInfo("column25", "column25", "text", true, false));
        columns.add(new ColumnInfo("column26", "column26", "text", true, false));
        columns.add(new ColumnInfo("column27", "column27", "text", true, false));
        columns.add(new ColumnInfo("column28", "column28", "text", true, false));
        columns.add(new ColumnInfo("column29", "column29", "text", true, false));
        // Index 14, bound to WifiAggClusterCache2 in group dsPengineData.
        TABLES.add(new TableInfo("wifiAggClusterCache", "dsPengineData", WifiAggClusterCache2.class, columns));
    }
    public static final void addCapMediaAppTable() {
        // Generic 33-column layout for capMediaApp. Positions run timestamp 0, dataType 1, id 2,
        // column0 3 up to column29 32.
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", false, false));
        columns.add(new ColumnInfo("dataType", "dataType", "text", false, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        columns.add(new ColumnInfo("column0", "column0", "text", true, false));
        columns.add(new ColumnInfo("column1", "column1", "text", true, false));
        columns.add(new ColumnInfo("column2", "column2", "text", true, false));
        columns.add(new ColumnInfo("column3", "column3", "text", true, false));
        columns.add(new ColumnInfo("column4", "column4", "text", true, false));
        columns.add(new ColumnInfo("column5", "column5", "text", true, false));
        columns.add(new ColumnInfo("column6", "column6", "text", true, false));
        columns.add(new ColumnInfo("column7", "column7", "text", true, false));
        columns.add(new ColumnInfo("column8", "column8", "text", true, false));
        columns.add(new ColumnInfo("column9", "column9", "text", true, false));
        columns.add(new ColumnInfo("column10", "column10", "text", true, false));
        columns.add(new ColumnInfo("column11", "column11", "text", true, false));
        columns.add(new ColumnInfo("column12", "column12", "text", true, false));
        columns.add(new ColumnInfo("column13", "column13", "text", true, false));
        columns.add(new ColumnInfo("column14", "column14", "text", true, false));
        columns.add(new ColumnInfo("column15", "column15", "text", true, false));
        columns.add(new ColumnInfo("column16", "column16", "text", true, false));
        columns.add(new ColumnInfo("column17", "column17", "text", true, false));
        columns.add(new ColumnInfo("column18", "column18", "text", true, false));
        columns.add(new ColumnInfo("column19", "column19", "text", true, false));
        columns.add(new ColumnInfo("column20", "column20", "text", true, false));
        columns.add(new ColumnInfo("column21", "column21", "text", true, false));
        columns.add(new ColumnInfo("column22", "column22", "text", true, false));
        columns.add(new ColumnInfo("column23", "column23", "text", true, false));
        columns.add(new ColumnInfo("column24", "column24", "text", true, false));
        columns.add(new ColumnInfo("column25", "column25", "text", true, false));
        columns.add(new ColumnInfo("column26", "column26", "text", true, false));
        columns.add(new ColumnInfo("column27", "column27", "text", true, false));
        columns.add(new ColumnInfo("column28", "column28", "text", true, false));
        columns.add(new ColumnInfo("column29", "column29", "text", true, false));
        // Index 15, bound to CapMediaApp2 in group dsPengineData.
        TABLES.add(new TableInfo("capMediaApp", "dsPengineData", CapMediaApp2.class, columns));
    }
    public static final void addCapCellInfoTable() {
        // Generic 33-column layout for capCellInfo, the second-to-last table registered.
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", false, false));
        columns.add(new ColumnInfo("dataType", "dataType", "text", false, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        columns.add(new ColumnInfo("column0", "column0", "text", true, false));
        columns.add(new ColumnInfo("column1", "column1", "text", true, false));
        columns.add(new ColumnInfo("column2", "column2", "text", true, false));
        columns.add(new ColumnInfo("column3", "column3", "text", true, false));
        columns.add(new ColumnInfo("column4", "column4", "text", true, false));
        columns.add(new ColumnInfo("column5", "column5", "text", true, false));
        columns.add(new ColumnInfo("column6", "column6", "text", true, false));
        columns.add(new ColumnInfo("column7", "column7", "text", true, false));
        columns.add(new ColumnInfo("column8", "column8", "text", true, false));
        columns.add(new ColumnInfo("column9", "column9", "text", true, false));
        columns.add(new ColumnInfo("column10", "column10", "text", true, false));
        columns.add(new ColumnInfo("column11", "column11", "text", true, false));
        columns.add(new ColumnInfo("column12", "column12", "text", true, false));
        columns.add(new ColumnInfo("column13", "column13", "text", true, false));
        columns.add(new ColumnInfo("column14", "column14", "text", true, false));
        columns.add(new ColumnInfo("column15", "column15", "text", true, false));
        columns.add(new ColumnInfo("column16", "column16", "text", true, false));
        columns.add(new ColumnInfo("column17", "column17", "text", true, false));
        columns.add(new ColumnInfo("column18", "column18", "text", true, false));
        columns.add(new ColumnInfo("column19", "column19", "text", true, false));
        columns.add(new ColumnInfo("column20", "column20", "text", true, false));
        columns.add(new ColumnInfo("column21", "column21", "text", true, false));
        columns.add(new ColumnInfo("column22", "column22", "text", true, false));
        columns.add(new ColumnInfo("column23", "column23", "text", true, false));
        columns.add(new ColumnInfo("column24", "column24", "text", true, false));
        columns.add(new ColumnInfo("column25", "column25", "text", true, false));
        columns.add(new ColumnInfo("column26", "column26", "text", true, false));
        columns.add(new ColumnInfo("column27", "column27", "text", true, false));
        columns.add(new ColumnInfo("column28", "column28", "text", true, false));
        columns.add(new ColumnInfo("column29", "column29", "text", true, false));
        // Index 16, bound to CapCellInfo2, just before parameter.
        TABLES.add(new TableInfo("capCellInfo", "dsPengineData", CapCellInfo2.class, columns));
    }
    public static final void addParameterTable() {
        // Four columns, id, module, name and value, all text with flags true, false. No column in
        // this table gets the true, true pair that the id columns of the generic tables use.
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        // id is text here, while the other tables that define id declare it integer. It also
        // passes the same flags as module, name and value.
        columns.add(new ColumnInfo("id", "id", "text", true, false));
        columns.add(new ColumnInfo("module", "module", "text", true, false));
        columns.add(new ColumnInfo("name", "name", "text", true, false));
        columns.add(new ColumnInfo("value", "value", "text", true, false));
        // Registered last, at index 17, in group dsPengineData with the Parameter class.
        TABLES.add(new TableInfo("parameter", "dsPengineData", Parameter.class, columns));
    }
    public static final void addDictVersionTable() {
        // Three columns: id as integer with flags true, true, then resId and version as text with
        // true, false.
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        // Same id definition as in the generic tables, but placed first because this table has no
        // timestamp or dataType columns.
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        columns.add(new ColumnInfo("resId", "resId", "text", true, false));
        columns.add(new ColumnInfo("version", "version", "text", true, false));
        // Uses group dictionary instead of dsPengineData. At index 2 it is the first of the two
        // dictionary tables, just before dictApp.
        TABLES.add(new TableInfo("dictVersion", "dictionary", DictVersion.class, columns));
    }
    public static final void addDictAppTable() {
        // Uses the generic 33-column layout even though its group is dictionary, so column
        // position alone does not reveal the group.
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", false, false));
        columns.add(new ColumnInfo("dataType", "dataType", "text", false, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        columns.add(new ColumnInfo("column0", "column0", "text", true, false));
        columns.add(new ColumnInfo("column1", "column1", "text", true, false));
        columns.add(new ColumnInfo("column2", "column2", "text", true, false));
        columns.add(new ColumnInfo("column3", "column3", "text", true, false));
        columns.add(new ColumnInfo("column4", "column4", "text", true, false));
        columns.add(new ColumnInfo("column5", "column5", "text", true, false));
        columns.add(new ColumnInfo("column6", "column6", "text", true, false));
        columns.add(new ColumnInfo("column7", "column7", "text", true, false));
        columns.add(new ColumnInfo("column8", "column8", "text", true, false));
        columns.add(new ColumnInfo("column9", "column9", "text", true, false));
        columns.add(new ColumnInfo("column10", "column10", "text", true, false));
        columns.add(new ColumnInfo("column11", "column11", "text", true, false));
        columns.add(new ColumnInfo("column12", "column12", "text", true, false));
        columns.add(new ColumnInfo("column13", "column13", "text", true, false));
        columns.add(new ColumnInfo("column14", "column14", "text", true, false));
        columns.add(new ColumnInfo("column15", "column15", "text", true, false));
        columns.add(new ColumnInfo("column16", "column16", "text", true, false));
        columns.add(new ColumnInfo("column17", "column17", "text", true, false));
        columns.add(new ColumnInfo("column18", "column18", "text", true, false));
        columns.add(new ColumnInfo("column19", "column19", "text", true, false));
        columns.add(new ColumnInfo("column20", "column20", "text", true, false));
        columns.add(new ColumnInfo("column21", "column21", "text", true, false));
        columns.add(new ColumnInfo("column22", "column22", "text", true, false));
        columns.add(new ColumnInfo("column23", "column23", "text", true, false));
        columns.add(new ColumnInfo("column24", "column24", "text", true, false));
        columns.add(new ColumnInfo("column25", "column25", "text", true, false));
        columns.add(new ColumnInfo("column26", "column26", "text", true, false));
        columns.add(new ColumnInfo("column27", "column27", "text", true, false));
        columns.add(new ColumnInfo("column28", "column28", "text", true, false));
        columns.add(new ColumnInfo("column29", "column29", "text", true, false));
        // Registered at index 3 with DictApp. Its group string matches dictVersion's.
        TABLES.add(new TableInfo("dictApp", "dictionary", DictApp.class, columns));
    }
    public static final void addFilterListTable() {
        // A 24-entry variant: id first, with integer and flags true, true, then three fixed text
        // columns with both flags false, then only twenty generic slots.
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        // dataSerialNumber, packageName and timestamp take the false, false pair that the generic
        // tables give to timestamp and dataType. This table has no dataType column.
        columns.add(new ColumnInfo("dataSerialNumber", "dataSerialNumber", "text", false, false));
        columns.add(new ColumnInfo("packageName", "packageName", "text", false, false));
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", false, false));
        // column0 starts at list position 4, one later than in the generic tables, because four
        // fixed columns come before it.
        columns.add(new ColumnInfo("column0", "column0", "text", true, false));
        columns.add(new ColumnInfo("column1", "column1", "text", true, false));
        columns.add(new ColumnInfo("column2", "column2", "text", true, false));
        columns.add(new ColumnInfo("column3", "column3", "text", true, false));
        columns.add(new ColumnInfo("column4", "column4", "text", true, false));
        columns.add(new ColumnInfo("column5", "column5", "text", true, false));
        columns.add(new ColumnInfo("column6", "column6", "text", true, false));
        columns.add(new ColumnInfo("column7", "column7", "text", true, false));
        columns.add(new ColumnInfo("column8", "column8", "text", true, false));
        columns.add(new ColumnInfo("column9", "column9", "text", true, false));
        columns.add(new ColumnInfo("column10", "column10", "text", true, false));
        columns.add(new ColumnInfo("column11", "column11", "text", true, false));
        columns.add(new ColumnInfo("column12", "column12", "text", true, false));
        columns.add(new ColumnInfo("column13", "column13", "text", true, false));
        columns.add(new ColumnInfo("column14", "column14", "text", true, false));
        columns.add(new ColumnInfo("column15", "column15", "text", true, false));
        columns.add(new ColumnInfo("column16", "column16", "text", true, false));
        columns.add(new ColumnInfo("column17", "column17", "text", true, false));
        columns.add(new ColumnInfo("column18", "column18", "text", true, false));
        // Slots stop at column19. filterList has no column20 to column29 entries, so its last
        // position is 23, against 32 in the generic tables.
        columns.add(new ColumnInfo("column19", "column19", "text", true, false));
        // Index 4, bound to FilterList in group dsPengineData.
        TABLES.add(new TableInfo("filterList", "dsPengineData", FilterList.class, columns));
    }
    public static final void addCapMotionInfoTable() {
        // Generic 33-column layout for capMotionInfo, the first cap-prefixed table in registration
        // order.
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", false, false));
        columns.add(new ColumnInfo("dataType", "dataType", "text", false, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        columns.add(new ColumnInfo("column0", "column0", "text", true, false));
        columns.add(new ColumnInfo("column1", "column1", "text", true, false));
        columns.add(new ColumnInfo("column2", "column2", "text", true, false));
        columns.add(new ColumnInfo("column3", "column3", "text", true, false));
        columns.add(new ColumnInfo("column4", "column4", "text", true, false));
        columns.add(new ColumnInfo("column5", "column5", "text", true, false));
        columns.add(new ColumnInfo("column6", "column6", "text", true, false));
        columns.add(new ColumnInfo("column7", "column7", "text", true, false));
        columns.add(new ColumnInfo("column8", "column8", "text", true, false));
        columns.add(new ColumnInfo("column9", "column9", "text", true, false));
        columns.add(new ColumnInfo("column10", "column10", "text", true, false));
        columns.add(new ColumnInfo("column11", "column11", "text", true, false));
        columns.add(new ColumnInfo("column12", "column12", "text", true, false));
        columns.add(new ColumnInfo("column13", "column13", "text", true, false));
        columns.add(new ColumnInfo("column14", "column14", "text", true, false));
        columns.add(new ColumnInfo("column15", "column15", "text", true, false));
        columns.add(new ColumnInfo("column16", "column16", "text", true, false));
        columns.add(new ColumnInfo("column17", "column17", "text", true, false));
        columns.add(new ColumnInfo("column18", "column18", "text", true, false));
        columns.add(new ColumnInfo("column19", "column19", "text", true, false));
        columns.add(new ColumnInfo("column20", "column20", "text", true, false));
        columns.add(new ColumnInfo("column21", "column21", "text", true, false));
        columns.add(new ColumnInfo("column22", "column22", "text", true, false));
        columns.add(new ColumnInfo("column23", "column23", "text", true, false));
        columns.add(new ColumnInfo("column24", "column24", "text", true, false));
        columns.add(new ColumnInfo("column25", "column25", "text", true, false));
        columns.add(new ColumnInfo("column26", "column26", "text", true, false));
        columns.add(new ColumnInfo("column27", "column27", "text", true, false));
        columns.add(new ColumnInfo("column28", "column28", "text", true, false));
        columns.add(new ColumnInfo("column29", "column29", "text", true, false));
        // Index 5, bound to CapMotionInfo2 in group dsPengineData.
        TABLES.add(new TableInfo("capMotionInfo", "dsPengineData", CapMotionInfo2.class, columns));
    }
    public static final void addCapSystemAppDataTable() {
        // Generic 33-column layout for capSystemAppData, with the same flag pattern: false, false
        // for the two leading columns, true, true for id, and true, false for every slot.
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", false, false));
        columns.add(new ColumnInfo("dataType", "dataType", "text", false, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        columns.add(new ColumnInfo("column0", "column0", "text", true, false));
        columns.add(new ColumnInfo("column1", "column1", "text", true, false));
        columns.add(new ColumnInfo("column2", "column2", "text", true, false));
        columns.add(new ColumnInfo("column3", "column3", "text", true, false));
        columns.add(new ColumnInfo("column4", "column4", "text", true, false));
        columns.add(new ColumnInfo("column5", "column5", "text", true, false));
        columns.add(new ColumnInfo("column6", "column6", "text", true, false));
        columns.add(new ColumnInfo("column7", "column7", "text", true, false));
        columns.add(new ColumnInfo("column8", "column8", "text", true, false));
        columns.add(new ColumnInfo("column9", "column9", "text", true, false));
        columns.add(new ColumnInfo("column10", "column10", "text", true, false));
        columns.add(new ColumnInfo("column11", "column11", "text", true, false));
        columns.add(new ColumnInfo("column12", "column12", "text", true, false));
        columns.add(new ColumnInfo("column13", "column13", "text", true, false));
        columns.add(new ColumnInfo("column14", "column14", "text", true, false));
        columns.add(new ColumnInfo("column15", "column15", "text", true, false));
        columns.add(new ColumnInfo("column16", "column16", "text", true, false));
        columns.add(new ColumnInfo("column17", "column17", "text", true, false));
        columns.add(new ColumnInfo("column18", "column18", "text", true, false));
        columns.add(new ColumnInfo("column19", "column19", "text", true, false));
        columns.add(new ColumnInfo("column20", "column20", "text", true, false));
        columns.add(new ColumnInfo("column21", "column21", "text", true, false));
        columns.add(new ColumnInfo("column22", "column22", "text", true, false));
        columns.add(new ColumnInfo("column23", "column23", "text", true, false));
        columns.add(new ColumnInfo("column24", "column24", "text", true, false));
        columns.add(new ColumnInfo("column25", "column25", "text", true, false));
        columns.add(new ColumnInfo("column26", "column26", "text", true, false));
        columns.add(new ColumnInfo("column27", "column27", "text", true, false));
        columns.add(new ColumnInfo("column28", "column28", "text", true, false));
        columns.add(new ColumnInfo("column29", "column29", "text", true, false));
        // Index 6, bound to CapSystemAppData in group dsPengineData.
        TABLES.add(new TableInfo("capSystemAppData", "dsPengineData", CapSystemAppData.class, columns));
    }
    public static final void addCapAppUsageStatsTable() {
        // Generic 33-column layout for capAppUsageStats. Moving id or a slot changes that column's
        // position in this table only.
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", false, false));
        columns.add(new ColumnInfo("dataType", "dataType", "text", false, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        columns.add(new ColumnInfo("column0", "column0", "text", true, false));
        columns.add(new ColumnInfo("column1", "column1", "text", true, false));
        columns.add(new ColumnInfo("column2", "column2", "text", true, false));
        columns.add(new ColumnInfo("column3", "column3", "text", true, false));
        columns.add(new ColumnInfo("column4", "column4", "text", true, false));
        columns.add(new ColumnInfo("column5", "column5", "text", true, false));
        columns.add(new ColumnInfo("column6", "column6", "text", true, false));
        columns.add(new ColumnInfo("column7", "column7", "text", true, false));
        columns.add(new ColumnInfo("column8", "column8", "text", true, false));
        columns.add(new ColumnInfo("column9", "column9", "text", true, false));
        columns.add(new ColumnInfo("column10", "column10", "text", true, false));
        columns.add(new ColumnInfo("column11", "column11", "text", true, false));
        columns.add(new ColumnInfo("column12", "column12", "text", true, false));
        columns.add(new ColumnInfo("column13", "column13", "text", true, false));
        columns.add(new ColumnInfo("column14", "column14", "text", true, false));
        columns.add(new ColumnInfo("column15", "column15", "text", true, false));
        columns.add(new ColumnInfo("column16", "column16", "text", true, false));
        columns.add(new ColumnInfo("column17", "column17", "text", true, false));
        columns.add(new ColumnInfo("column18", "column18", "text", true, false));
        columns.add(new ColumnInfo("column19", "column19", "text", true, false));
        columns.add(new ColumnInfo("column20", "column20", "text", true, false));
        columns.add(new ColumnInfo("column21", "column21", "text", true, false));
        columns.add(new ColumnInfo("column22", "column22", "text", true, false));
        columns.add(new ColumnInfo("column23", "column23", "text", true, false));
        columns.add(new ColumnInfo("column24", "column24", "text", true, false));
        columns.add(new ColumnInfo("column25", "column25", "text", true, false));
        columns.add(new ColumnInfo("column26", "column26", "text", true, false));
        columns.add(new ColumnInfo("column27", "column27", "text", true, false));
        columns.add(new ColumnInfo("column28", "column28", "text", true, false));
        columns.add(new ColumnInfo("column29", "column29", "text", true, false));
        // Index 7, bound to CapAppUsageStats2 in group dsPengineData.
        TABLES.add(new TableInfo("capAppUsageStats", "dsPengineData", CapAppUsageStats2.class, columns));
    }
    public static final void addCapSystemEventTable() {
        // Generic 33-column layout for capSystemEvent, with thirty text slots following the three
        // fixed columns.
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", false, false));
        columns.add(new ColumnInfo("dataType", "dataType", "text", false, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        columns.add(new ColumnInfo("column0", "column0", "text", true, false));
        columns.add(new ColumnInfo("column1", "column1", "text", true, false));
        columns.add(new ColumnInfo("column2", "column2", "text", true, false));
        columns.add(new ColumnInfo("column3", "column3", "text", true, false));
        columns.add(new ColumnInfo("column4", "column4", "text", true, false));
        columns.add(new ColumnInfo("column5", "column5", "text", true, false));
        columns.add(new ColumnInfo("column6", "column6", "text", true, false));
        columns.add(new ColumnInfo("column7", "column7", "text", true, false));
        columns.add(new ColumnInfo("column8", "column8", "text", true, false));
        columns.add(new ColumnInfo("column9", "column9", "text", true, false));
        columns.add(new ColumnInfo("column10", "column10", "text", true, false));
        columns.add(new ColumnInfo("column11", "column11", "text", true, false));
        columns.add(new ColumnInfo("column12", "column12", "text", true, false));
        columns.add(new ColumnInfo("column13", "column13", "text", true, false));
        columns.add(new ColumnInfo("column14", "column14", "text", true, false));
        columns.add(new ColumnInfo("column15", "column15", "text", true, false));
        columns.add(new ColumnInfo("column16", "column16", "text", true, false));
        columns.add(new ColumnInfo("column17", "column17", "text", true, false));
        columns.add(new ColumnInfo("column18", "column18", "text", true, false));
        columns.add(new ColumnInfo("column19", "column19", "text", true, false));
        columns.add(new ColumnInfo("column20", "column20", "text", true, false));
        columns.add(new ColumnInfo("column21", "column21", "text", true, false));
        columns.add(new ColumnInfo("column22", "column22", "text", true, false));
        columns.add(new ColumnInfo("column23", "column23", "text", true, false));
        columns.add(new ColumnInfo("column24", "column24", "text", true, false));
        columns.add(new ColumnInfo("column25", "column25", "text", true, false));
        columns.add(new ColumnInfo("column26", "column26", "text", true, false));
        columns.add(new ColumnInfo("column27", "column27", "text", true, false));
        columns.add(new ColumnInfo("column28", "column28", "text", true, false));
        columns.add(new ColumnInfo("column29", "column29", "text", true, false));
        // Index 8, bound to CapSystemEvent2 in group dsPengineData.
        TABLES.add(new TableInfo("capSystemEvent", "dsPengineData", CapSystemEvent2.class, columns));
    }
    public static final void addCapLocationTable() {
        // Generic 33-column layout for capLocation. It is the last method declared in the class,
        // but registerAllTables calls it tenth.
        List<ColumnInfo> columns = CollectionFactory.newArrayList();
        columns.add(new ColumnInfo("timestamp", "timestamp", "text", false, false));
        columns.add(new ColumnInfo("dataType", "dataType", "text", false, false));
        columns.add(new ColumnInfo("id", "id", "integer", true, true));
        columns.add(new ColumnInfo("column0", "column0", "text", true, false));
        columns.add(new ColumnInfo("column1", "column1", "text", true, false));
        columns.add(new ColumnInfo("column2", "column2", "text", true, false));
        columns.add(new ColumnInfo("column3", "column3", "text", true, false));
        columns.add(new ColumnInfo("column4", "column4", "text", true, false));
        columns.add(new ColumnInfo("column5", "column5", "text", true, false));
        columns.add(new ColumnInfo("column6", "column6", "text", true, false));
        columns.add(new ColumnInfo("column7", "column7", "text", true, false));
        columns.add(new ColumnInfo("column8", "column8", "text", true, false));
        columns.add(new ColumnInfo("column9", "column9", "text", true, false));
        columns.add(new ColumnInfo("column10", "column10", "text", true, false));
        columns.add(new ColumnInfo("column11", "column11", "text", true, false));
        columns.add(new ColumnInfo("column12", "column12", "text", true, false));
        columns.add(new ColumnInfo("column13", "column13", "text", true, false));
        columns.add(new ColumnInfo("column14", "column14", "text", true, false));
        columns.add(new ColumnInfo("column15", "column15", "text", true, false));
        columns.add(new ColumnInfo("column16", "column16", "text", true, false));
        columns.add(new ColumnInfo("column17", "column17", "text", true, false));
        columns.add(new ColumnInfo("column18", "column18", "text", true, false));
        columns.add(new ColumnInfo("column19", "column19", "text", true, false));
        columns.add(new ColumnInfo("column20", "column20", "text", true, false));
        columns.add(new ColumnInfo("column21", "column21", "text", true, false));
        columns.add(new ColumnInfo("column22", "column22", "text", true, false));
        columns.add(new ColumnInfo("column23", "column23", "text", true, false));
        columns.add(new ColumnInfo("column24", "column24", "text", true, false));
        columns.add(new ColumnInfo("column25", "column25", "text", true, false));
        columns.add(new ColumnInfo("column26", "column26", "text", true, false));
        columns.add(new ColumnInfo("column27", "column27", "text", true, false));
        columns.add(new ColumnInfo("column28", "column28", "text", true, false));
        columns.add(new ColumnInfo("column29", "column29", "text", true, false));
        // Index 9, bound to CapLocation2 in group dsPengineData, immediately before
        // cellAggClusterCache in the list.
        TABLES.add(new TableInfo("capLocation", "dsPengineData", CapLocation2.class, columns));
    }
}
