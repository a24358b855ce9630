package com.huawei.pengine.android.entity;

import com.huawei.pengine.database.Table;
import com.huawei.pengine.profiling.AnalysisRecord;

/**
 * CapAppUsageStats2
 *
 */
@Table(name = "capAppUsageStats")
public class CapAppUsageStats2 extends AnalysisRecord {
}
