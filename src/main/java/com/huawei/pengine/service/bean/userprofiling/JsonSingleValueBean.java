/*
 * Gson binds each field to its SerializedName key and Lombok adds the accessors; a missing key
 * leaves value null and confidence 0.0.
 */
package com.huawei.pengine.service.bean.userprofiling;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * One value with its confidence. Example: {"value":"...","confidence":0.9}
 */
@NoArgsConstructor
public class JsonSingleValueBean {
    @Getter
    @Setter
    @SerializedName("value")
    private String value;

    @Getter
    @Setter
    @SerializedName("confidence")
    private double confidence;
}
