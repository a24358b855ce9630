package com.huawei.pengine.android.entity;

import com.huawei.pengine.database.Table;
import com.huawei.pengine.profiling.AnalysisRecord;

/**
 * DictApp
 *
 */
@Table(name = "dictApp", dataSource = "dictionary")
public class DictApp extends AnalysisRecord {
}
