// Stand-in for the outside data service (NB data service model): one row of its DictApp table.
package com.huawei.nb.model.pengine;

/**
 * Row of table DictApp; the data service maps each field to the column of the same name.
 */
public class DictApp extends WideTableRow {
}
