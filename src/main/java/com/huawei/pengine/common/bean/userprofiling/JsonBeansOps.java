package com.huawei.pengine.common.bean.userprofiling;

import java.util.List;

/**
 * The operation class for json data model
 *
 */
public abstract class JsonBeansOps<T> {
    /**
     * Obtain data based on the passed json list
     *
     * @param jsonBeans json list
     * @return Data
     */
    public abstract T fromJsonBeans(List<JsonBean> jsonBeans);

    /**
     * Convert the transferred data into json list
     *
     * @param data Data to be converted
     * @return json list
     */
    public abstract List<JsonBean> toJsonBeans(T data);
}
