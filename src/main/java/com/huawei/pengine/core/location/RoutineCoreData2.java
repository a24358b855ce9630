package com.huawei.pengine.core.location;

import com.huawei.pengine.database.Column;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.util2.DateUtils;

/**
 * routine core data
 */
@Table(name = "RoutineCoreData")
public class RoutineCoreData2 {
    /**
     * field 'id'
     */
    @Column(name = "id", type = "integer", id = true)
    private Long id;

    /**
     * field 'timestamp'
     */
    @Column(name = "timestamp")
    private long timestamp = DateUtils.now();

    /**
     * field 'coreInfo'
     */
    @Column(name = "coreData")
    private String coreData;

    /**
     * constructor
     */
    public RoutineCoreData2() {
    }

    /**
     * the method to get id
     *
     * @return id
     */
    public Long getId() {
        return id;
    }

    /**
     * the method to set timestamp
     *
     * @param timestamp long value
     */
    public void setTimestamp(long timestamp) {
        // A new instance already holds its creation time from DateUtils.now(); this call replaces
        // it.
        this.timestamp = timestamp;
    }

    /**
     * the method to set id
     *
     * @param id long value
     */
    public void setId(Long id) {
        // The id is null until it is set, because the field has no initial value.
        this.id = id;
    }

    /**
     * the method to set core data
     *
     * @param coreData string value
     */
    public void setCoreData(String coreData) {
        // Saved in the column coreData, but RoutineCoreDataAccessor reaches this value under the
        // name coreInfo.
        this.coreData = coreData;
    }

    /**
     * the method to get timestamp
     *
     * @return long value
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * the method to get core data
     *
     * @return string value
     */
    public String getCoreData() {
        return coreData;
    }
}
