package com.huawei.pengine.android.entity;

import com.huawei.pengine.database.Table;
import com.huawei.pengine.profiling.AnalysisRecord;

/**
 * CapMotionInfo2
 *
 */
@Table(name = "capMotionInfo", dataSource = "dsPengineData")
public class CapMotionInfo2 extends AnalysisRecord {
}
