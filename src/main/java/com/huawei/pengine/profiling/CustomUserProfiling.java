/*
 * Row of the CustomUserProfiling table: one uri key/value item with a parent uri and a level, a
 * timestamp, source and privacy level, plus hwid and udid strings. The fields match UserProfiling
 * with an added udid column. Its @Table names no dataSource, whereas UserProfiling names
 * dsPengineData.
 */
package com.huawei.pengine.profiling;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * 数据表CustomUserProfiling对应的实体类
 */
@Table(name = "CustomUserProfiling")
public class CustomUserProfiling {
    @Column(id = true, name = "id", type = "integer")
    private Long recordId; // 数据记录ID

    @Column(name = "parent")
    private String parent; // 父uri

    @Column(name = "level")
    private String level; // 级别

    /**
     * uriKey is the only column here declared non-nullable.
     */
    @Column(name = "uriKey", nullable = false)
    private String uriKey; // 数据项名称

    @Column(name = "uriValue")
    private String uriValue; // 数据项取值

    /**
     * A long field, although the declared column type is integer.
     */
    @Column(name = "timestamp", type = "integer")
    private long timestamp;

    @Column(name = "hwid")
    private String hwid; // 华为id

    /**
     * source and privacyLevel are primitive ints, so a record that was never set reads 0 for them,
     * never null.
     */
    @Column(name = "source")
    private int source;// 数据来源

    @Column(name = "privacyLevel")
    private int privacyLevel;//数据等级

    @Column(name = "udid")
    private String udid;//udid

    public String getHwid() {
        return hwid;
    }

    public Long getRecordId() {
        return recordId;
    }

    public String getLevel() {
        return level;
    }

    public String getParent() {
        return parent;
    }

    public int getPrivacyLevel() {
        return privacyLevel;
    }

    public int getSource() {
        return source;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUdid() {
        return udid;
    }

    public String getUriKey() {
        return uriKey;
    }

    public String getUriValue() {
        return uriValue;
    }

    public void setHwid(String hwid) {
        this.hwid = hwid;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setPrivacyLevel(int privacyLevel) {
        this.privacyLevel = privacyLevel;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setUriKey(String uriKey) {
        this.uriKey = uriKey;
    }

    public void setUriValue(String uriValue) {
        this.uriValue = uriValue;
    }
}
