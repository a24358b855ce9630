package com.huawei.pengine.android.entity;

import com.huawei.pengine.database.Table;
import com.huawei.pengine.profiling.AnalysisRecord;

/**
 * CellAggClusterCache2
 *
 */
@Table(name = "cellAggClusterCache")
public class CellAggClusterCache2 extends AnalysisRecord {
}
