// Stand-in for the outside data service (NB data service model): one row of its CapAppUsageStats table.
package com.huawei.nb.model.pengine;

/**
 * Row of table CapAppUsageStats; the data service maps each field to the column of the same name.
 */
public class CapAppUsageStats extends WideTableRow {
}
