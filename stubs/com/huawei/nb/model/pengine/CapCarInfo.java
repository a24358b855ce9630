// Stand-in for the outside data service (NB data service model): one row of its CapCarInfo table.
package com.huawei.nb.model.pengine;

/**
 * Row of table CapCarInfo; the data service maps each field to the column of the same name.
 */
public class CapCarInfo extends WideTableRow {
}
