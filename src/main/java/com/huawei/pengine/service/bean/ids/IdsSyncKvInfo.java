/*
 * Holds one IDS key-value entry: uriKey and uriValue, together with parent and level strings, int
 * source and privacyLevel codes and a long timestamp. Instances carry no table mapping and no
 * logic beyond accessors and toString.
 */
package com.huawei.pengine.service.bean.ids;

/**
 * IDS中的一条kv
 */
public class IdsSyncKvInfo {

    private String parent;

    private String level;

    private String uriKey;

    private String uriValue;

    /**
     * source and privacyLevel are int codes that nothing here range-checks, and both default to 0
     * when unset.
     */
    private int source;

    private int privacyLevel;

    /**
     * Primitive long, so an entry built without setTimestamp reports 0.
     */
    private long timestamp;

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

    public String getUriKey() {
        return uriKey;
    }

    public String getUriValue() {
        return uriValue;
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

    public void setUriKey(String uriKey) {
        this.uriKey = uriKey;
    }

    public void setUriValue(String uriValue) {
        this.uriValue = uriValue;
    }

    /**
     * Lists all seven fields, with the four strings in single quotes and the three numbers bare. A
     * new instance prints parent='null', source=0, privacyLevel=0 and timestamp=0, and uriValue is
     * printed in full.
     */
    @Override
    public String toString() {
        return "IdsSyncKvInfo{" +
                "parent='" + parent + '\'' +
                ", level='" + level + '\'' +
                ", uriKey='" + uriKey + '\'' +
                ", uriValue='" + uriValue + '\'' +
                ", source=" + source +
                ", privacyLevel=" + privacyLevel +
                ", timestamp=" + timestamp +
                '}';
    }
}
