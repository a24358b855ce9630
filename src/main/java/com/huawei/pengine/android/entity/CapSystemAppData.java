package com.huawei.pengine.android.entity;

import com.huawei.pengine.database.Table;
import com.huawei.pengine.profiling.AnalysisRecord;

/**
 * CapSystemAppData
 *
 */
@Table(name = "capSystemAppData")
public class CapSystemAppData extends AnalysisRecord {
}
