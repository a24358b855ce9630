package com.huawei.pengine.appprofile.bean;

import android.content.ContentValues;

/**
 * Base class of the app profile table beans. A subclass names its table with
 * {@link com.huawei.pengine.appprofile.annotation.ProfileStorage} and gives its row as ContentValues.
 */
public abstract class BaseBean {
    /**
     * The row of this bean, keyed by column name.
     *
     * @return column values
     */
    public abstract ContentValues toContentValues();
}
