package com.huawei.pengine.beans.bean.disreport;

import java.util.UUID;

/**
 * DIS report bean for UP events.
 */
public class DisReportBean {
    /**
     * Every new report starts with source code "8". setSourceCode can replace it per instance.
     */
    private static final String UP_SOURCE_CODE = "8";
    private String contents;
    private String sourceCode = UP_SOURCE_CODE;
    /**
     * Kept as a String and null until setTimestamp is called. No format is enforced here.
     */
    private String timestamp;
    /**
     * Each instance gets a fresh random UUID when constructed. setUuid overwrites it.
     */
    private String uuid = UUID.randomUUID().toString();

    /**
     * get contents
     *
     * @return contents
     */
    public String getContents() {
        return contents;
    }

    /**
     * get sourceCode
     *
     * @return source code
     */
    public String getSourceCode() {
        return sourceCode;
    }

    /**
     * get timestamp
     *
     * @return timestamp
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * get UUID
     *
     * @return UUID
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * set contents
     *
     * @param contents contents
     */
    public void setContents(String contents) {
        this.contents = contents;
    }

    /**
     * set sourceCode
     *
     * @param sourceCode source code
     */
    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    /**
     * set timestamp
     *
     * @param timestamp timestamp
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * set UUID
     *
     * @param uuid UUID
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
