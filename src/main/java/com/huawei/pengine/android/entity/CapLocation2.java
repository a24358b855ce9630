package com.huawei.pengine.android.entity;

import com.huawei.pengine.database.Table;
import com.huawei.pengine.profiling.AnalysisRecord;

/**
 * CapLocation2
 *
 */
@Table(name = "capLocation")
public class CapLocation2 extends AnalysisRecord {
}
