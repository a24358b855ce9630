// Stand-in for the outside data service (NB data service model): one row of its CellAggClusterCache table.
package com.huawei.nb.model.pengine;

/**
 * Row of table CellAggClusterCache; the data service maps each field to the column of the same name.
 */
public class CellAggClusterCache extends WideTableRow {
}
