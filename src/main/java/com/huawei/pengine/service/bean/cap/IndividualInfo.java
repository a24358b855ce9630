/*
 * A read view of a person record, which lets ContactProfileBean and IndividualInfoBean be handled
 * through one type.
 */
package com.huawei.pengine.service.bean.cap;

/**
 * 人物信息bean
 *
*/
public interface IndividualInfo {
    /**
     * 获取人物出生年
     */
    String getBirthYear();

    Long getDataType();

    /**
     * 获取人物性别
     */
    String getGender();

    Long getTimestamp();

    /**
     * 获取人物包名
     */
    String getPackageName();
}
