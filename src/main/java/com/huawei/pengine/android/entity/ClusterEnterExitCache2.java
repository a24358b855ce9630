package com.huawei.pengine.android.entity;

import com.huawei.pengine.database.Table;
import com.huawei.pengine.profiling.AnalysisRecord;

/**
 * ClusterEnterExitCache2
 *
 */
@Table(name = "clusterEnterExitCache")
public class ClusterEnterExitCache2 extends AnalysisRecord {
}
