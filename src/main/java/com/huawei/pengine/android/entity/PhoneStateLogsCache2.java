package com.huawei.pengine.android.entity;

import com.huawei.pengine.database.Table;
import com.huawei.pengine.profiling.AnalysisRecord;

/**
 * PhoneStateLogsCache2
 *
 */
@Table(name = "phoneStateLogsCache")
public class PhoneStateLogsCache2 extends AnalysisRecord {
}
