/*
 * Shared contract for the operator enums: a parcel code plus an SQL fragment.
 */
package com.huawei.hiai.pdk.dataservice.orm.bean.operator;

import android.os.Parcelable;

public interface IdsOperator extends Parcelable {
    int getCode();

    String getSql();
}
