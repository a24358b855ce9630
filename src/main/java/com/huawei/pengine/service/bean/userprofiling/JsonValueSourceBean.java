package com.huawei.pengine.service.bean.userprofiling;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * One value with its confidence and the source it was found in.
 * Example: {"value":"...","confidence":0.9,"source":"..."}
 */
@NoArgsConstructor
public class JsonValueSourceBean {
    @Getter
    @Setter
    @SerializedName("value")
    private String value;

    @Getter
    @Setter
    @SerializedName("confidence")
    private double confidence;

    @Getter
    @Setter
    @SerializedName("source")
    private String source;
}
