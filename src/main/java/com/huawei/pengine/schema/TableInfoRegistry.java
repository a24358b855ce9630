/*
 * Builds one static list of TableInfo entries, each naming a table, a second name that is
 * dsPengineData for all but one table, an entity class and an ordered list of ColumnInfo. A static
 * initializer fills the list when the class is first initialized by calling every create method
 * through registerAll, and getTableInfos then hands out that same list. Every create method
 * follows one pattern: build a column list, add ColumnInfo entries in order, then append a single
 * TableInfo to the shared list.
 */
package com.huawei.pengine.schema;

import com.huawei.pengine.database.ColumnInfo;
import com.huawei.pengine.database.TableInfo;
import com.huawei.pengine.util.CollectionFactory;
import com.huawei.pengine.common.bean.BluetoothBean;
import com.huawei.pengine.common.bean.BluetoothDicBean;
import com.huawei.pengine.common.bean.SwitchHistoryBean;
import com.huawei.pengine.analyze.JobInstance;
import com.huawei.pengine.analyze.SwitchBean;
import com.huawei.pengine.analyze.TaskInstance;
import com.huawei.pengine.analyze.UpOnceTaskHistory;
import com.huawei.pengine.profiling.CustomUserProfiling;
import com.huawei.pengine.profiling.MidUserProfiling2;
import com.huawei.pengine.profiling.PengineSwitch;
import com.huawei.pengine.profiling.UserProfiling;

import java.util.ArrayList;
import java.util.List;

/**
 * TableInfoRegistry holds the table information of the registered entities
 *
 */
public final class TableInfoRegistry {

    /**
     * Must stay above the static block: Java runs static field initializers and static blocks in
     * text order, so this list exists when registerAll appends to it, and moving the block above
     * it would leave the field null during registration.
     */
    private static final List<TableInfo> tableInfos = new ArrayList<>();

    static {
        // Runs once at class initialization, so the list already holds all eleven entries before
        // any caller can read it.
        registerAll();
    }

    public static final List<TableInfo> getTableInfos() {
        // Returns the live ArrayList itself, not a copy; anything a caller adds or removes changes
        // what every later caller of this method sees.
        return tableInfos;
    }

    /**
     * Public and unguarded: each extra call appends another full set of eleven entries, since
     * nothing here clears the list first.
     */
    public static final void registerAll() {
        // Entries land in the list in this call order, not in file order; createPengineSwitchTable
        // is declared third but called last, so its entry is the eleventh.
        createFilterListTable();
        createCapSystemEventTable();
        createSwitchRecordTable();
        createUserProfilingTable();
        createPengineSwitchHistoryTable();
        createMidUserProfilingTable();
        createCustomUserProfilingTable();
        createUpTaskInstanceTable();
        createUpJobInstanceTable();
        createUpOnceTaskHistoryTable();
        createPengineSwitchTable();
    }

    /**
     * create table info
     *
     */
    public static final void createFilterListTable() {
        List<ColumnInfo> columnInfos = CollectionFactory.newArrayList();
        // Unlike the id column in every other table here, this one is typed text with a false
        // final flag, and no column in this table has the final flag set.
        ColumnInfo columnInfo0 = new ColumnInfo("id", "id", "text", true, false);
        columnInfos.add(columnInfo0);
        ColumnInfo columnInfo1 = new ColumnInfo("timestamp", "timestamp", "text", true, false);
        columnInfos.add(columnInfo1);
        // Here the two names differ, dataSerialNumber and dataType, as they also do for
        // packageName and column0 below; most other columns in this class repeat one name twice.
        ColumnInfo columnInfo2 = new ColumnInfo("dataSerialNumber", "dataType", "text", true, false);
        columnInfos.add(columnInfo2);
        ColumnInfo columnInfo3 = new ColumnInfo("packageName", "upPkgName", "text", true, false);
        columnInfos.add(columnInfo3);
        ColumnInfo columnInfo4 = new ColumnInfo("column0", "bluetoothName", "text", true, false);
        columnInfos.add(columnInfo4);
        // BluetoothDicBean is bound to filterList with five columns, all typed text.
        tableInfos.add(new TableInfo("filterList", "dsPengineData", BluetoothDicBean.class, columnInfos));
    }

    /**
     * create table info
     *
     */
    public static final void createCapSystemEventTable() {
        List<ColumnInfo> columnInfos = CollectionFactory.newArrayList();
        // column0 to column2 pair with mac, name and type here, while filterList pairs column0
        // with bluetoothName, so the same first name carries different second names per table.
        ColumnInfo columnInfo5 = new ColumnInfo("column0", "mac", "text", true, false);
        columnInfos.add(columnInfo5);
        ColumnInfo columnInfo6 = new ColumnInfo("column1", "name", "text", true, false);
        columnInfos.add(columnInfo6);
        ColumnInfo columnInfo7 = new ColumnInfo("column2", "type", "text", true, false);
        columnInfos.add(columnInfo7);
        ColumnInfo columnInfo8 = new ColumnInfo("timestamp", "timestamp", "text", true, false);
        columnInfos.add(columnInfo8);
        // dataType is typed long in this table and in the SwitchBean table, but text in the switch
        // history and midUserProfiling tables.
        ColumnInfo columnInfo9 = new ColumnInfo("dataType", "dataType", "long", true, false);
        columnInfos.add(columnInfo9);
        // Each table except filterList has exactly one column whose final flag is true, and in
        // every case it is an integer-typed key column like this one.
        ColumnInfo columnInfo10 = new ColumnInfo("id", "id", "integer", true, true);
        columnInfos.add(columnInfo10);
        // BluetoothBean gets six columns, with the id key placed last rather than first.
        tableInfos.add(new TableInfo("capSystemEvent", "dsPengineData", BluetoothBean.class, columnInfos));
    }

    /**
     * create table info
     *
     */
    public static final void createPengineSwitchTable() {
        List<ColumnInfo> columnInfos = CollectionFactory.newArrayList();
        // Only four columns; upProperty also appears in the switch history table, where its fourth
        // argument is false instead of true.
        ColumnInfo columnInfo11 = new ColumnInfo("upProperty", "upProperty", "text", true, false);
        columnInfos.add(columnInfo11);
        ColumnInfo columnInfo12 = new ColumnInfo("timestamp", "timestamp", "text", true, false);
        columnInfos.add(columnInfo12);
        ColumnInfo columnInfo13 = new ColumnInfo("dataType", "dataType", "long", true, false);
        columnInfos.add(columnInfo13);
        ColumnInfo columnInfo14 = new ColumnInfo("id", "id", "integer", true, true);
        columnInfos.add(columnInfo14);
        // Shares the table name pengineSwitch with the entry built by
        // createPengineSwitchHistoryTable; the two differ in entity class, SwitchBean here versus
        // PengineSwitch, and in their columns.
        tableInfos.add(new TableInfo("pengineSwitch", "dsPengineData", SwitchBean.class, columnInfos));
    }

    /**
     * create table info
     *
     */
    public static final void createSwitchRecordTable() {
        List<ColumnInfo> columnInfos = CollectionFactory.newArrayList();
        ColumnInfo columnInfo15 = new ColumnInfo("id", "id", "integer", true, true);
        columnInfos.add(columnInfo15);
        // Spelled timeStamp with a capital S and typed long, whereas the other tables that have
        // one use lowercase timestamp, typed text or integer.
        ColumnInfo columnInfo16 = new ColumnInfo("timeStamp", "timeStamp", "long", true, false);
        columnInfos.add(columnInfo16);
        ColumnInfo columnInfo17 = new ColumnInfo("switchStatus", "switchStatus", "text", true, false);
        columnInfos.add(columnInfo17);
        ColumnInfo columnInfo18 = new ColumnInfo("switchName", "switchName", "text", true, false);
        columnInfos.add(columnInfo18);
        ColumnInfo columnInfo19 = new ColumnInfo("packageName", "packageName", "text", true, false);
        columnInfos.add(columnInfo19);
        // Another pair with differing names: reserved1 goes with content.
        ColumnInfo columnInfo20 = new ColumnInfo("reserved1", "content", "text", true, false);
        columnInfos.add(columnInfo20);
        // The only entry whose second name is dsCollectEncrypt; all ten other tables use
        // dsPengineData.
        tableInfos.add(new TableInfo("DSSwitchRecord", "dsCollectEncrypt", SwitchHistoryBean.class, columnInfos));
    }

    /**
     * create table info
     *
     */
    public static final void createUserProfilingTable() {
        List<ColumnInfo> columnInfos = CollectionFactory.newArrayList();
        ColumnInfo columnInfo21 = new ColumnInfo("id", "id", "integer", true, true);
        columnInfos.add(columnInfo21);
        ColumnInfo columnInfo22 = new ColumnInfo("parent", "parent", "text", true, false);
        columnInfos.add(columnInfo22);
        ColumnInfo columnInfo23 = new ColumnInfo("level", "level", "text", true, false);
        columnInfos.add(columnInfo23);
        // uriKey is the one column in this table with a false fourth argument; CustomUserProfiling
        // makes the same choice for its own uriKey.
        ColumnInfo columnInfo24 = new ColumnInfo("uriKey", "uriKey", "text", false, false);
        columnInfos.add(columnInfo24);
        ColumnInfo columnInfo25 = new ColumnInfo("uriValue", "uriValue", "text", true, false);
        columnInfos.add(columnInfo25);
        // timestamp is typed integer here, as in CustomUserProfiling.
        ColumnInfo columnInfo26 = new ColumnInfo("timestamp", "timestamp", "integer", true, false);
        columnInfos.add(columnInfo26);
        ColumnInfo columnInfo27 = new ColumnInfo("hwid", "hwid", "text", true, false);
        columnInfos.add(columnInfo27);
        ColumnInfo columnInfo28 = new ColumnInfo("source", "source", "text", true, false);
        columnInfos.add(columnInfo28);
        ColumnInfo columnInfo29 = new ColumnInfo("privacyLevel", "privacyLevel", "text", true, false);
        columnInfos.add(columnInfo29);
        // UserProfiling gets nine columns, with the id key first.
        tableInfos.add(new TableInfo("userProfiling", "dsPengineData", UserProfiling.class, columnInfos));
    }

    /**
     * create table info
     *
     */
    public static final void createPengineSwitchHistoryTable() {
        List<ColumnInfo> columnInfos = CollectionFactory.newArrayList();
        // timestamp, dataType and upProperty carry a false fourth argument here, while the eight
        // generic columns column0 to column7 all carry true.
        ColumnInfo columnInfo30 = new ColumnInfo("timestamp", "timestamp", "text", false, false);
        columnInfos.add(columnInfo30);
        ColumnInfo columnInfo31 = new ColumnInfo("dataType", "dataType", "text", false, false);
        columnInfos.add(columnInfo31);
        ColumnInfo columnInfo32 = new ColumnInfo("id", "id", "integer", true, true);
        columnInfos.add(columnInfo32);
        ColumnInfo columnInfo33 = new ColumnInfo("upProperty", "upProperty", "text", false, false);
        columnInfos.add(columnInfo33);
        ColumnInfo columnInfo34 = new ColumnInfo("column0", "column0", "text", true, false);
        columnInfos.add(columnInfo34);
        ColumnInfo columnInfo35 = new ColumnInfo("column1", "column1", "text", true, false);
        columnInfos.add(columnInfo35);
        ColumnInfo columnInfo36 = new ColumnInfo("column2", "column2", "text", true, false);
        columnInfos.add(columnInfo36);
        ColumnInfo columnInfo37 = new ColumnInfo("column3", "column3", "text", true, false);
        columnInfos.add(columnInfo37);
        ColumnInfo columnInfo38 = new ColumnInfo("column4", "column4", "text", true, false);
        columnInfos.add(columnInfo38);
        ColumnInfo columnInfo39 = new ColumnInfo("column5", "column5", "text", true, false);
        columnInfos.add(columnInfo39);
        ColumnInfo columnInfo40 = new ColumnInfo("column6", "column6", "text", true, false);
        columnInfos.add(columnInfo40);
        ColumnInfo columnInfo41 = new ColumnInfo("column7", "column7", "text", true, false);
        columnInfos.add(columnInfo41);
        // Twelve columns in total: four named fields plus column0 to column7, each with identical
        // first and second names.
        tableInfos.add(new TableInfo("pengineSwitch", "dsPengineData", PengineSwitch.class, columnInfos));
    }

    /**
     * create table info
     *
     */
    public static final void createMidUserProfilingTable() {
        List<ColumnInfo> columnInfos = CollectionFactory.newArrayList();
        // As in the switch history table, timestamp and dataType are text with a false fourth
        // argument, followed by the id key.
        ColumnInfo columnInfo42 = new ColumnInfo("timestamp", "timestamp", "text", false, false);
        columnInfos.add(columnInfo42);
        ColumnInfo columnInfo43 = new ColumnInfo("dataType", "dataType", "text", false, false);
        columnInfos.add(columnInfo43);
        ColumnInfo columnInfo44 = new ColumnInfo("id", "id", "integer", true, true);
        columnInfos.add(columnInfo44);
        // column0 to column29 follow, thirty text columns whose two names match, giving
        // thirty-three columns in all.
        ColumnInfo columnInfo45 = new ColumnInfo("column0", "column0", "text", true, false);
        columnInfos.add(columnInfo45);
        ColumnInfo columnInfo46 = new ColumnInfo("column1", "column1", "text", true, false);
        columnInfos.add(columnInfo46);
        ColumnInfo columnInfo47 = new ColumnInfo("column2", "column2", "text", true, false);
        columnInfos.add(columnInfo47);
        ColumnInfo columnInfo48 = new ColumnInfo("column3", "column3", "text", true, false);
        columnInfos.add(columnInfo48);
        ColumnInfo columnInfo49 = new ColumnInfo("column4", "column4", "text", true, false);
        columnInfos.add(columnInfo49);
        ColumnInfo columnInfo50 = new ColumnInfo("column5", "column5", "text", true, false);
        columnInfos.add(columnInfo50);
        ColumnInfo columnInfo51 = new ColumnInfo("column6", "column6", "text", true, false);
        columnInfos.add(columnInfo51);
        ColumnInfo columnInfo52 = new ColumnInfo("column7", "column7", "text", true, false);
        columnInfos.add(columnInfo52);
        ColumnInfo columnInfo53 = new ColumnInfo("column8", "column8", "text", true, false);
        columnInfos.add(columnInfo53);
        ColumnInfo columnInfo54 = new ColumnInfo("column9", "column9", "text", true, false);
        columnInfos.add(columnInfo54);
        ColumnInfo columnInfo55 = new ColumnInfo("column10", "column10", "text", true, false);
        columnInfos.add(columnInfo55);
        ColumnInfo columnInfo56 = new ColumnInfo("column11", "column11", "text", true, false);
        columnInfos.add(columnInfo56);
        ColumnInfo columnInfo57 = new ColumnInfo("column12", "column12", "text", true, false);
        columnInfos.add(columnInfo57);
        ColumnInfo columnInfo58 = new ColumnInfo("column13", "column13", "text", true, false);
        columnInfos.add(columnInfo58);
        ColumnInfo columnInfo59 = new ColumnInfo("column14", "column14", "text", true, false);
        columnInfos.add(columnInfo59);
        ColumnInfo columnInfo60 = new ColumnInfo("column15", "column15", "text", true, false);
        columnInfos.add(columnInfo60);
        ColumnInfo columnInfo61 = new ColumnInfo("column16", "column16", "text", true, false);
        columnInfos.add(columnInfo61);
        ColumnInfo columnInfo62 = new ColumnInfo("column17", "column17", "text", true, false);
        columnInfos.add(columnInfo62);
        ColumnInfo columnInfo63 = new ColumnInfo("column18", "column18", "text", true, false);
        columnInfos.add(columnInfo63);
        ColumnInfo columnInfo64 = new ColumnInfo("column19", "column19", "text", true, false);
        columnInfos.add(columnInfo64);
        ColumnInfo columnInfo65 = new ColumnInfo("column20", "column20", "text", true, false);
        columnInfos.add(columnInfo65);
        ColumnInfo columnInfo66 = new ColumnInfo("column21", "column21", "text", true, false);
        columnInfos.add(columnInfo66);
        ColumnInfo columnInfo67 = new ColumnInfo("column22", "column22", "text", true, false);
        columnInfos.add(columnInfo67);
        ColumnInfo columnInfo68 = new ColumnInfo("column23", "column23", "text", true, false);
        columnInfos.add(columnInfo68);
        ColumnInfo columnInfo69 = new ColumnInfo("column24", "column24", "text", true, false);
        columnInfos.add(columnInfo69);
        ColumnInfo columnInfo70 = new ColumnInfo("column25", "column25", "text", true, false);
        columnInfos.add(columnInfo70);
        ColumnInfo columnInfo71 = new ColumnInfo("column26", "column26", "text", true, false);
        columnInfos.add(columnInfo71);
        ColumnInfo columnInfo72 = new ColumnInfo("column27", "column27", "text", true, false);
        columnInfos.add(columnInfo72);
        ColumnInfo columnInfo73 = new ColumnInfo("column28", "column28", "text", true, false);
        columnInfos.add(columnInfo73);
        ColumnInfo columnInfo74 = new ColumnInfo("column29", "column29", "text", true, false);
        columnInfos.add(columnInfo74);
        // MidUserProfiling2 is bound under the table name midUserProfiling, the widest entry in
        // the list.
        tableInfos.add(new TableInfo("midUserProfiling", "dsPengineData", MidUserProfiling2.class, columnInfos));
    }

    /**
     * create table info
     *
     */
    public static final void createCustomUserProfilingTable() {
        List<ColumnInfo> columnInfos = CollectionFactory.newArrayList();
        // The columns reuse the names, types and flags of userProfiling, with udid at the end as
        // the only extra one.
        ColumnInfo columnInfo75 = new ColumnInfo("id", "id", "integer", true, true);
        columnInfos.add(columnInfo75);
        ColumnInfo columnInfo76 = new ColumnInfo("parent", "parent", "text", true, false);
        columnInfos.add(columnInfo76);
        ColumnInfo columnInfo77 = new ColumnInfo("level", "level", "text", true, false);
        columnInfos.add(columnInfo77);
        // uriValue comes before uriKey here, the reverse of userProfiling, so the two column lists
        // differ in order as well as length.
        ColumnInfo columnInfo78 = new ColumnInfo("uriValue", "uriValue", "text", true, false);
        columnInfos.add(columnInfo78);
        ColumnInfo columnInfo79 = new ColumnInfo("uriKey", "uriKey", "text", false, false);
        columnInfos.add(columnInfo79);
        ColumnInfo columnInfo80 = new ColumnInfo("timestamp", "timestamp", "integer", true, false);
        columnInfos.add(columnInfo80);
        ColumnInfo columnInfo81 = new ColumnInfo("hwid", "hwid", "text", true, false);
        columnInfos.add(columnInfo81);
        ColumnInfo columnInfo82 = new ColumnInfo("source", "source", "text", true, false);
        columnInfos.add(columnInfo82);
        ColumnInfo columnInfo83 = new ColumnInfo("privacyLevel", "privacyLevel", "text", true, false);
        columnInfos.add(columnInfo83);
        ColumnInfo columnInfo84 = new ColumnInfo("udid", "udid", "text", true, false);
        columnInfos.add(columnInfo84);
        // The table name starts with a capital C, unlike the lowercase camel-case names used by
        // every table except DSSwitchRecord.
        tableInfos.add(new TableInfo("CustomUserProfiling", "dsPengineData", CustomUserProfiling.class, columnInfos));
    }

    /**
     * create table info
     *
     */
    public static final void createUpTaskInstanceTable() {
        List<ColumnInfo> columnInfos = CollectionFactory.newArrayList();
        // The key column here is taskId rather than id, and it is the one column with the final
        // flag true.
        ColumnInfo columnInfo85 = new ColumnInfo("taskId", "taskId", "integer", true, true);
        columnInfos.add(columnInfo85);
        // jobId is typed long and is the only column in this table with a false fourth argument.
        ColumnInfo columnInfo86 = new ColumnInfo("jobId", "jobId", "long", false, false);
        columnInfos.add(columnInfo86);
        ColumnInfo columnInfo87 = new ColumnInfo("taskName", "taskName", "text", true, false);
        columnInfos.add(columnInfo87);
        ColumnInfo columnInfo88 = new ColumnInfo("status", "status", "text", true, false);
        columnInfos.add(columnInfo88);
        ColumnInfo columnInfo89 = new ColumnInfo("result", "result", "text", true, false);
        columnInfos.add(columnInfo89);
        ColumnInfo columnInfo90 = new ColumnInfo("resultDesc", "resultDesc", "text", true, false);
        columnInfos.add(columnInfo90);
        // createTime and lastModifyTime are typed long, as in upJobInstance.
        ColumnInfo columnInfo91 = new ColumnInfo("createTime", "createTime", "long", true, false);
        columnInfos.add(columnInfo91);
        ColumnInfo columnInfo92 = new ColumnInfo("lastModifyTime", "lastModifyTime", "long", true, false);
        columnInfos.add(columnInfo92);
        ColumnInfo columnInfo93 = new ColumnInfo("attrs", "attrs", "text", true, false);
        columnInfos.add(columnInfo93);
        tableInfos.add(new TableInfo("upTaskInstance", "dsPengineData", TaskInstance.class, columnInfos));
    }

    /**
     * create table info
     *
     */
    public static final void createUpJobInstanceTable() {
        List<ColumnInfo> columnInfos = CollectionFactory.newArrayList();
        ColumnInfo columnInfo94 = new ColumnInfo("id", "id", "integer", true, true);
        columnInfos.add(columnInfo94);
        ColumnInfo columnInfo95 = new ColumnInfo("status", "status", "text", true, false);
        columnInfos.add(columnInfo95);
        ColumnInfo columnInfo96 = new ColumnInfo("type", "type", "text", true, false);
        columnInfos.add(columnInfo96);
        ColumnInfo columnInfo97 = new ColumnInfo("result", "result", "text", true, false);
        columnInfos.add(columnInfo97);
        ColumnInfo columnInfo98 = new ColumnInfo("tasks", "tasks", "text", true, false);
        columnInfos.add(columnInfo98);
        ColumnInfo columnInfo99 = new ColumnInfo("resultDesc", "resultDesc", "text", true, false);
        columnInfos.add(columnInfo99);
        ColumnInfo columnInfo100 = new ColumnInfo("createTime", "createTime", "long", true, false);
        columnInfos.add(columnInfo100);
        // analyzeTime is the only column in this table with a false fourth argument; like the
        // other two time columns it is typed long.
        ColumnInfo columnInfo101 = new ColumnInfo("analyzeTime", "analyzeTime", "long", false, false);
        columnInfos.add(columnInfo101);
        ColumnInfo columnInfo102 = new ColumnInfo("lastModifyTime", "lastModifyTime", "long", true, false);
        columnInfos.add(columnInfo102);
        // Nine columns bound to JobInstance, with the id key first.
        tableInfos.add(new TableInfo("upJobInstance", "dsPengineData", JobInstance.class, columnInfos));
    }

    /**
     * create table info
     *
     */
    public static final void createUpOnceTaskHistoryTable() {
        List<ColumnInfo> columnInfos = CollectionFactory.newArrayList();
        // hisId is this table's key column, integer-typed with the final flag true.
        ColumnInfo columnInfo103 = new ColumnInfo("hisId", "hisId", "integer", true, true);
        columnInfos.add(columnInfo103);
        ColumnInfo columnInfo104 = new ColumnInfo("taskName", "taskName", "text", true, false);
        columnInfos.add(columnInfo104);
        ColumnInfo columnInfo105 = new ColumnInfo("version", "version", "text", true, false);
        columnInfos.add(columnInfo105);
        ColumnInfo columnInfo106 = new ColumnInfo("taskType", "taskType", "text", true, false);
        columnInfos.add(columnInfo106);
        // executeTime is typed text, unlike the long-typed time columns of upTaskInstance and
        // upJobInstance.
        ColumnInfo columnInfo107 = new ColumnInfo("executeTime", "executeTime", "text", true, false);
        columnInfos.add(columnInfo107);
        // Five columns, all typed text except hisId.
        tableInfos.add(new TableInfo("upOnceTaskHistory", "dsPengineData", UpOnceTaskHistory.class, columnInfos));
    }
}
