/*
 * Builds, once per class load, the list of TableInfo entries that describe each bean as a table,
 * one for each bean that has an accessor in BeanAccessors. Each define method makes a fresh column
 * list, adds one ColumnInfo per bean property and appends a TableInfo naming the bean class;
 * initAll calls them in a fixed order, so the list order is fixed too. BeansInitializer hands this
 * list to DefaultTableInfoProvider. In each ColumnInfo the second argument matches a property name
 * the bean's accessor handles, while the first is a separate name that can differ from it.
 */
package com.huawei.pengine.beans.schema;

import com.huawei.pengine.beans.bean.dict.AppTrustListBean;
import com.huawei.pengine.beans.bean.dict.CommuteAppTypeDicBean;
import com.huawei.pengine.beans.bean.dict.HealthAppBean;
import com.huawei.pengine.beans.bean.dict.MorningAppTypeBean;
import com.huawei.pengine.beans.bean.dict.PpsAppBlackListBean;
import com.huawei.pengine.beans.bean.dict.PreferredDeviceWhitelistAppBean;
import com.huawei.pengine.beans.bean.dict.RecommendAppDictBean;
import com.huawei.pengine.beans.bean.dict.SystemAppBlacklistBean;
import com.huawei.pengine.beans.bean.userprofiling.AuthorityBean;
import com.huawei.pengine.database.ColumnInfo;
import com.huawei.pengine.database.TableInfo;
import com.huawei.pengine.util.CollectionFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Table and column definitions of the beans.
 *
 */
public final class TableDefinitions {

    /**
     * Declared above the static block so it is already a list when initAll runs; Java runs static
     * initializers in textual order, and with the block first the adds would hit null.
     */
    private static final List<TableInfo> TABLE_DEFINITIONS = new ArrayList<>();

    static {
        // Runs at class initialization, so the first call to getTableDefinitions sees all nine
        // entries.
        initAll();
    }

    /**
     * Returns the list itself, not a copy, so callers share it and can change it.
     */
    public static final List<TableInfo> getTableDefinitions() {
        return TABLE_DEFINITIONS;
    }

    /**
     * Each define method appends without checking, so calling initAll again after class
     * initialization adds a second full set of nine entries, eighteen in total.
     */
    public static final void initAll() {
        defineSystemAppBlacklistTable();
        defineAppTrustListTable();
        defineMorningAppTypeTable();
        defineRecommendAppDictTable();
        definePpsAppBlackListTable();
        defineCommuteAppTypeDicTable();
        definePreferredDeviceWhitelistAppTable();
        defineHealthAppTable();
        defineAuthorityTable();
    }

    /**
     * @see com.huawei.pengine.beans.bean.dict.SystemAppBlacklistBean
     */
    public static final void defineSystemAppBlacklistTable() {
        // The list comes from CollectionFactory with room for 16 elements, more than the five or
        // six columns any table here adds.
        List<ColumnInfo> columnList = CollectionFactory.newArrayList();
        columnList.add(new ColumnInfo("id", "id", "text", true, false));
        columnList.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columnList.add(new ColumnInfo("dataSerialNumber", "dataSerialNumber", "text", true, false));
        // The second argument upPkgName is paired with the first argument packageName, while
        // packageName as a second argument is paired with column0 on the next line.
        columnList.add(new ColumnInfo("packageName", "upPkgName", "text", true, false));
        columnList.add(new ColumnInfo("column0", "packageName", "text", true, false));
        // This and seven other tables share the first two TableInfo arguments, filterList and
        // dsPengineData, so they differ only in bean class and column list.
        TABLE_DEFINITIONS.add(
                new TableInfo("filterList", "dsPengineData", SystemAppBlacklistBean.class, columnList));
    }

    /**
     * @see com.huawei.pengine.beans.bean.dict.AppTrustListBean
     */
    public static final void defineAppTrustListTable() {
        List<ColumnInfo> columnList = CollectionFactory.newArrayList();
        // Columns are added in the same order as AppTrustListAccessor's branches, and every one is
        // declared text, including id, timestamp and dataSerialNumber, which that accessor handles
        // as Long.
        columnList.add(new ColumnInfo("id", "id", "text", true, false));
        columnList.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columnList.add(new ColumnInfo("dataSerialNumber", "dataSerialNumber", "text", true, false));
        columnList.add(new ColumnInfo("packageName", "upPkgName", "text", true, false));
        columnList.add(new ColumnInfo("column0", "packageName", "text", true, false));
        TABLE_DEFINITIONS.add(new TableInfo("filterList", "dsPengineData", AppTrustListBean.class, columnList));
    }

    /**
     * @see com.huawei.pengine.beans.bean.dict.MorningAppTypeBean
     */
    public static final void defineMorningAppTypeTable() {
        List<ColumnInfo> columnList = CollectionFactory.newArrayList();
        columnList.add(new ColumnInfo("id", "id", "text", true, false));
        // Same shape as the preferred-device table, but with dataSerialNumber before timestamp, as
        // in MorningAppTypeAccessor.
        columnList.add(new ColumnInfo("dataSerialNumber", "dataSerialNumber", "text", true, false));
        columnList.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columnList.add(new ColumnInfo("packageName", "upPackageName", "text", true, false));
        columnList.add(new ColumnInfo("column0", "packageName", "text", true, false));
        // A second extra column, column1, carries appType.
        columnList.add(new ColumnInfo("column1", "appType", "text", true, false));
        TABLE_DEFINITIONS.add(new TableInfo("filterList", "dsPengineData", MorningAppTypeBean.class, columnList));
    }

    /**
     * @see com.huawei.pengine.beans.bean.dict.RecommendAppDictBean
     */
    public static final void defineRecommendAppDictTable() {
        List<ColumnInfo> columnList = CollectionFactory.newArrayList();
        columnList.add(new ColumnInfo("id", "id", "text", true, false));
        columnList.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columnList.add(new ColumnInfo("dataSerialNumber", "dataSerialNumber", "text", true, false));
        columnList.add(new ColumnInfo("packageName", "upPkgName", "text", true, false));
        // Here column0 holds appPkgName rather than packageName.
        columnList.add(new ColumnInfo("column0", "appPkgName", "text", true, false));
        TABLE_DEFINITIONS.add(new TableInfo("filterList", "dsPengineData", RecommendAppDictBean.class, columnList));
    }

    /**
     * @see com.huawei.pengine.beans.bean.dict.PpsAppBlackListBean
     */
    public static final void definePpsAppBlackListTable() {
        List<ColumnInfo> columnList = CollectionFactory.newArrayList();
        columnList.add(new ColumnInfo("id", "id", "text", true, false));
        columnList.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columnList.add(new ColumnInfo("dataSerialNumber", "dataSerialNumber", "text", true, false));
        // column0 comes before the upPkgName column in this table, the same order in which
        // PpsAppBlackListAccessor tests them.
        columnList.add(new ColumnInfo("column0", "packageName", "text", true, false));
        columnList.add(new ColumnInfo("packageName", "upPkgName", "text", true, false));
        TABLE_DEFINITIONS.add(new TableInfo("filterList", "dsPengineData", PpsAppBlackListBean.class, columnList));
    }

    /**
     * @see com.huawei.pengine.beans.bean.dict.CommuteAppTypeDicBean
     */
    public static final void defineCommuteAppTypeDicTable() {
        List<ColumnInfo> columnList = CollectionFactory.newArrayList();
        columnList.add(new ColumnInfo("id", "id", "text", true, false));
        columnList.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        // The name dataSerialNumber is paired with the bean property dataType, the only table here
        // where the first and second arguments of this column differ.
        columnList.add(new ColumnInfo("dataSerialNumber", "dataType", "text", true, false));
        columnList.add(new ColumnInfo("packageName", "upPkgName", "text", true, false));
        columnList.add(new ColumnInfo("column0", "packageName", "text", true, false));
        TABLE_DEFINITIONS.add(new TableInfo("filterList", "dsPengineData", CommuteAppTypeDicBean.class, columnList));
    }

    /**
     * @see com.huawei.pengine.beans.bean.dict.PreferredDeviceWhitelistAppBean
     */
    public static final void definePreferredDeviceWhitelistAppTable() {
        List<ColumnInfo> columnList = CollectionFactory.newArrayList();
        columnList.add(new ColumnInfo("id", "id", "text", true, false));
        // Same columns as the morning table, but timestamp comes before dataSerialNumber.
        columnList.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columnList.add(new ColumnInfo("dataSerialNumber", "dataSerialNumber", "text", true, false));
        columnList.add(new ColumnInfo("packageName", "upPackageName", "text", true, false));
        columnList.add(new ColumnInfo("column0", "packageName", "text", true, false));
        columnList.add(new ColumnInfo("column1", "appType", "text", true, false));
        TABLE_DEFINITIONS
                .add(new TableInfo("filterList", "dsPengineData", PreferredDeviceWhitelistAppBean.class, columnList));
    }

    /**
     * @see com.huawei.pengine.beans.bean.dict.HealthAppBean
     */
    public static final void defineHealthAppTable() {
        List<ColumnInfo> columnList = CollectionFactory.newArrayList();
        columnList.add(new ColumnInfo("id", "id", "text", true, false));
        columnList.add(new ColumnInfo("timestamp", "timestamp", "text", true, false));
        columnList.add(new ColumnInfo("packageName", "upPackageName", "text", true, false));
        columnList.add(new ColumnInfo("dataSerialNumber", "dataSerialNumber", "text", true, false));
        // column1 is added before column0 here, following the property order of HealthAppAccessor.
        columnList.add(new ColumnInfo("column1", "appType", "text", true, false));
        columnList.add(new ColumnInfo("column0", "packageName", "text", true, false));
        TABLE_DEFINITIONS.add(new TableInfo("filterList", "dsPengineData", HealthAppBean.class, columnList));
    }

    /**
     * @see com.huawei.pengine.beans.bean.userprofiling.AuthorityBean
     */
    public static final void defineAuthorityTable() {
        List<ColumnInfo> columnList = CollectionFactory.newArrayList();
        // Declared integer along with type; it is the only column in this class whose last flag is
        // true.
        columnList.add(new ColumnInfo("id", "id", "integer", true, true));
        columnList.add(new ColumnInfo("type", "type", "integer", true, false));
        columnList.add(new ColumnInfo("entity", "entity", "text", true, false));
        columnList.add(new ColumnInfo("right", "right", "text", true, false));
        // The only table whose first TableInfo argument is not filterList.
        TABLE_DEFINITIONS.add(new TableInfo("authority", "dsPengineData", AuthorityBean.class, columnList));
    }
}
