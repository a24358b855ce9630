package com.huawei.pengine.common.bean;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;

/**
 * Switch state history record table
 *
 */
@Table(dataSource = "dsCollectEncrypt", name = "DSSwitchRecord")
public class SwitchHistoryBean {
    @Column(id = true, name = "id", type = "integer")
    private Long id;

    /**
     * Timestamp, unit: Ms
     */
    @Column(name = "timeStamp", type = "long")
    private long timeStamp;

    /**
     * Status of the switch
     */
    @Column(name = "switchStatus")
    private String switchStatus;

    /**
     * Switch name
     */
    @Column(name = "switchName")
    private String switchName;

    /**
     * Record content, stored in the reserved column
     */
    @Column(name = "reserved1")
    private String content;

    /**
     * package name
     */
    @Column(name = "packageName")
    private String packageName = "com.huawei.pengine";

    /**
     * Get the record content
     *
     * @return The record content
     */
    public String getContent() {
        // Kept in the reserved1 column, so stored queries must name reserved1, not content.
        return content;
    }

    /**
     * Obtain the id of the switch history state
     *
     * @return Id of the switch history state
     */
    public Long getId() {
        // Rows go through the dsCollectEncrypt data source, not the one used by the other tables
        // here.
        return id;
    }

    /**
     * Get the package name of the uploaded data
     *
     * @return The package name of the uploaded data
     */
    public String getPackageName() {
        // Preset to a fixed package name at construction; records for any other package need
        // setPackageName.
        return packageName;
    }

    /**
     * Get the name of the switch
     *
     * @return The name of the switch
     */
    public String getSwitchName() {
        return switchName;
    }

    /**
     * Get the status of switch
     *
     * @return The status of switch
     */
    public String getSwitchStatus() {
        return switchStatus;
    }

    /**
     * Get timestamp
     *
     * @return Timestamp
     */
    public long getTimeStamp() {
        // The column is named timeStamp with a capital S, unlike the timestamp column of BaseBean.
        // A primitive long reads 0 when unset.
        return timeStamp;
    }

    /**
     * Set the record content
     *
     * @param content The record content
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Set the id of this object.
     *
     * @param id The id of this object.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Set the package name of the uploaded data
     *
     * @param packageName The package name of the uploaded data
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Set the name of switch
     *
     * @param switchName The name of the switch
     */
    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    /**
     * Set up switch status
     *
     * @param switchStatus The status of switch
     */
    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    /**
     * Set timestamp
     *
     * @param timeStamp The timestamp
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
