package com.huawei.pengine.android.entity;

import com.huawei.pengine.database.Table;
import com.huawei.pengine.profiling.AnalysisRecord;

/**
 * CapSemanticAnalysis2
 *
 */
@Table(name = "capSemanticAnalysis")
public class CapSemanticAnalysis2 extends AnalysisRecord {
}
