package com.huawei.pengine.android.entity;

import com.huawei.pengine.database.Table;
import com.huawei.pengine.profiling.AnalysisRecord;

/**
 * CapMediaApp2
 *
 */
@Table(name = "capMediaApp")
public class CapMediaApp2 extends AnalysisRecord {
}
