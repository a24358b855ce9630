package com.huawei.pengine.android.entity;

import com.huawei.pengine.database.Table;
import com.huawei.pengine.profiling.AnalysisRecord;

/**
 * ClusterLocCache2
 *
 */
@Table(name = "clusterLocCache")
public class ClusterLocCache2 extends AnalysisRecord {
}
