package com.huawei.pengine.service.bean.cap;

import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.database.Table;

/**
 * 充满电记录
 *
*/
@Table(name = "capSystemEvent")
public class FullyChargedRecordBean extends BaseBean {
}
