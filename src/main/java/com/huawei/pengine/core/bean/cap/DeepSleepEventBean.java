package com.huawei.pengine.core.bean.cap;

import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

/**
 * deep sleep event of empty bean
 *
 */
@Table(name = "capSystemEvent")
public class DeepSleepEventBean extends BaseBean {
}
