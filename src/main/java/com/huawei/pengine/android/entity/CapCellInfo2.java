package com.huawei.pengine.android.entity;

import com.huawei.pengine.database.Table;
import com.huawei.pengine.profiling.AnalysisRecord;

/**
 * CapCellInfo2
 *
 */
@Table(name = "capCellInfo")
public class CapCellInfo2 extends AnalysisRecord {
}
