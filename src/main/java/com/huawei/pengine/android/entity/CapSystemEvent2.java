package com.huawei.pengine.android.entity;

import com.huawei.pengine.database.Table;
import com.huawei.pengine.profiling.AnalysisRecord;

/**
 * CapSystemEvent2
 *
 */
@Table(name = "capSystemEvent")
public class CapSystemEvent2 extends AnalysisRecord {
}
