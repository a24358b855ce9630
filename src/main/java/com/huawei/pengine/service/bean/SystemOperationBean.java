package com.huawei.pengine.service.bean;

import com.huawei.pengine.common.bean.BaseBean;

/**
 * 系统操作bean
 *
*/
public class SystemOperationBean extends BaseBean {
}
