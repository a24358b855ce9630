/*
 * Maps one row of the multiUserProfiling table in the localPengineData data source: a uriKey and
 * uriValue pair for one device, identified by devId and devType, with parent and level strings
 * alongside. Every field other than id is a String, and the getters and setters copy values
 * through with no checks.
 */
package com.huawei.pengine.service.bean.multidevice;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

@Table(dataSource = "localPengineData",  name = "multiUserProfiling")
public class MultiUserProfilingBean {
    @Column(id = true, name = "id", type = "integer")
    private Long id;

    @Column(name = "devId")
    private String devId;

    @Column(name = "devType")
    private String devType;

    /**
     * parent and level are stored as free strings; nothing here checks or parses them.
     */
    @Column(name = "parent")
    private String parent;

    @Column(name = "level")
    private String level;

    @Column(name = "uriKey")
    private String uriKey;

    @Column(name = "uriValue")
    private String uriValue;

    /**
     * Unlike the long timestamps of the other multi-device beans, this one is a String column with
     * no declared type, so callers choose its format and must parse it themselves.
     */
    @Column(name = "timestamp")
    private String timestamp;


    public String getDevId() {
        return devId;
    }

    public String getDevType() {
        return devType;
    }

    public Long getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getParent() {
        return parent;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUriKey() {
        return uriKey;
    }

    public String getUriValue() {
        return uriValue;
    }


    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUriKey(String uriKey) {
        this.uriKey = uriKey;
    }

    public void setUriValue(String uriValue) {
        this.uriValue = uriValue;
    }
}
