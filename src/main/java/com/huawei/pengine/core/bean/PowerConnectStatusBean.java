/*
 * Adds no fields to BaseBean and only carries the capSystemEvent table tag.
 */
package com.huawei.pengine.core.bean;

import com.huawei.pengine.database.Table;
import com.huawei.pengine.common.bean.BaseBean;

@Table(name = "capSystemEvent")
public class PowerConnectStatusBean extends BaseBean {
}
