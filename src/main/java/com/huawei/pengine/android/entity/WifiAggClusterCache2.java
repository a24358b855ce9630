package com.huawei.pengine.android.entity;

import com.huawei.pengine.database.Table;
import com.huawei.pengine.profiling.AnalysisRecord;

/**
 * WifiAggClusterCache2
 *
 */
@Table(name = "wifiAggClusterCache")
public class WifiAggClusterCache2 extends AnalysisRecord {
}
