/*
 * Holds a collected body-building type preference: a list of type names with counts and one
 * confidence for the whole list. BodyBuildingTypeUpBean.transform reads it and turns each
 * recognised name into a JSON entry.
 */
package com.huawei.pengine.service.bean.userprofiling.health;

import java.util.List;

/**
 * 健身类型偏好（BodyBuildingType）画像采集结果bean
 */
public class BodyBuildingTypeBean {

    /**
     * Starts null; transform treats a null list like a null bean and outputs an empty list with
     * confidence 0.0.
     */
    private List<BodyBuildingType> sortedBodyBuildingTypeList = null;

    private double confidence = 0.0;

    public double getConfidence() {
        return confidence;
    }

    public List<BodyBuildingType> getSortedBodyBuildingTypeList() {
        return sortedBodyBuildingTypeList;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public void setSortedBodyBuildingTypeList(List<BodyBuildingType> sortedBodyBuildingTypeList) {
        this.sortedBodyBuildingTypeList = sortedBodyBuildingTypeList;
    }

    public static class BodyBuildingType {
        private String name;

        private long frequency;

        /**
         * The name must equal one of the Chinese keys handled in BodyBuildingTypeUpBean.transform,
         * or the item is dropped there.
         */
        public BodyBuildingType(String name, long frequency) {
            this.name = name;
            this.frequency = frequency;
        }

        public long getFrequency() {
            return frequency;
        }

        public String getName() {
            return name;
        }

        public void setFrequency(long frequency) {
            this.frequency = frequency;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
