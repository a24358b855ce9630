// Stand-in for the outside data service (NB data service model): one row of its CapSystemAppData table.
package com.huawei.nb.model.pengine;

/**
 * Row of table CapSystemAppData; the data service maps each field to the column of the same name.
 */
public class CapSystemAppData extends WideTableRow {
}
