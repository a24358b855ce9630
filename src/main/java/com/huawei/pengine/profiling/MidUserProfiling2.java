package com.huawei.pengine.profiling;

import com.huawei.pengine.database.Table;

/**
 * 数据表midUserProfiling对应的实体类
 */
@Table(dataSource = "dsPengineData", name = "midUserProfiling")
public class MidUserProfiling2 extends AnalysisRecord {
}
