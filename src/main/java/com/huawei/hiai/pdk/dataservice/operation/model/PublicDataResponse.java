/*
 * Gson-mapped response holding a data type string and a list of value records, each a string map
 * plus an update time. Both classes have only argument constructors, and their toString methods
 * produce readable log text.
 */
package com.huawei.hiai.pdk.dataservice.operation.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * PublicDataResponse
 *
 */
public class PublicDataResponse {
    public PublicDataResponse(String dataType, List<PublicDataValues> values) {
        this.dataType = dataType;
        this.values = values;
    }

    @SerializedName("dataType")
    private String dataType;

    @SerializedName("values")
    private List<PublicDataValues> values;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public List<PublicDataValues> getValues() {
        return values;
    }

    public void setValues(List<PublicDataValues> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        // Nested values print through PublicDataValues.toString. For dataType t and one record
        // with data {a=1} and updateTime x this gives PublicDataResponse{dataType='t',
        // values=[Values{mData={a=1}, mUpdateTime='x'}]}.
        return "PublicDataResponse{"
                + "dataType='" + dataType + '\'' + ", values=" + values + '}';
    }

    /**
     * PublicDataValues
     *
     */
    public static class PublicDataValues {
        public PublicDataValues(Map<String, String> data, String updateTime) {
            this.data = data;
            this.updateTime = updateTime;
        }

        @SerializedName("data")
        private Map<String, String> data;

        @SerializedName("updateTime")
        private String updateTime;

        public Map<String, String> getData() {
            return data;
        }

        public void setData(Map<String, String> data) {
            this.data = data;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        @Override
        public String toString() {
            // The labels mData and mUpdateTime differ from the JSON keys data and updateTime, so
            // logged text does not match the serialized field names.
            return "Values{" + "mData=" + data + ", mUpdateTime='" + updateTime
                    + '\'' + '}';
        }
    }
}
