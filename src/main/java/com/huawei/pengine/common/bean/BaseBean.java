package com.huawei.pengine.common.bean;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.database.Column;

/**
 * Base class for table beans
 */
public class BaseBean {
    // The id of this bean.
    public static final String ID = "id";

    // Timestamp,  in milliseconds
    public static final String TIMESTAMP = "timestamp";

    // type
    public static final String DATA_TYPE = "dataType";

    // This model's id
    @Column(id = true, name = ID, type = "integer")
    private transient Long id;

    // Timestamp,  in milliseconds
    @Column(name = TIMESTAMP)
    @SerializedName(TIMESTAMP)
    private Long timestamp = DateUtils.now();

    // Data type coding
    @Column(name = DATA_TYPE, type = "long")
    @SerializedName(DATA_TYPE)
    private Long dataType = 0L;

    /**
     * Constructor
     */
    public BaseBean() {
    }

    /**
     * Get  data type coding
     * @return dataType
     */
    public Long getDataType() {
        // Defaults to 0 until a caller or subclass sets a type.
        return dataType;
    }

    /**
     * Get the id of this object.
     *
     * @return The id of this object.
     */
    public Long getId() {
        // id is transient, so Gson leaves it out of JSON while the database column still maps it.
        // A new bean holds null here until set.
        return id;
    }

    /**
     * Get timestamp
     *
     * @return time stamp
     */
    public Long getTimestamp() {
        // Defaults to DateUtils.now() taken when the bean is constructed, not when it is stored.
        return timestamp;
    }

    /**
     * Set up the data type encoding
     *
     * @param dataType Input data type encoding
     */
    public void setDataType(Long dataType) {
        this.dataType = dataType;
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
     * Set timestamp
     *
     * @param timestamp Timestamp
     */
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
