package com.huawei.pengine.appprofile.bean;

import android.content.ContentValues;

import com.huawei.pengine.appprofile.annotation.ProfileStorage;

/**
 * A row of the Properties table: a key and its value, such as a data file's stored version.
 */
@ProfileStorage(name = "Properties")
public class PropertiesBean extends BaseBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("propertyKey", key);
        values.put("propertyValue", value);
        return values;
    }
}
