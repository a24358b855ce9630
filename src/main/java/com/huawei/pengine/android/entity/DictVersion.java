/*
 * Maps one row of the dictVersion table in the dictionary data source to a resource identifier and
 * its integer version, with plain getters and setters that do no checks on the values.
 */
package com.huawei.pengine.android.entity;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * DictVersion
 *
 */
@Table(name = "dictVersion", dataSource = "dictionary")
public class DictVersion {
    /**
     * Boxed, so it reads null until set; this is the field marked as the id column.
     */
    @Column(name = "id", id = true, type = "integer")
    private Long rowId;

    @Column(name = "resId")
    private String resId;

    @Column(name = "version")
    private int version;

    public Long getRowId() {
        return rowId;
    }

    public String getResId() {
        return resId;
    }

    public int getVersion() {
        return version;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
