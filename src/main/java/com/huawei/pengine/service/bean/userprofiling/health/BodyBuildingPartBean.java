/*
 * Holds a collected body-building part preference: a list of part names with counts and one
 * confidence for the whole list. BodyBuildingPartUpBean.transform reads it and turns each
 * recognised name into a JSON entry.
 */
package com.huawei.pengine.service.bean.userprofiling.health;

import java.util.List;

/**
 * 健身部位偏好（body_building_part_preference）画像采集结果bean
 */
public class BodyBuildingPartBean {

    /**
     * Starts null; transform treats a null list like a null bean and outputs an empty list with
     * confidence 0.0.
     */
    private List<BodyBuildingPart> sortedBodyBuildingPartList = null;

    private double confidence = 0.0;

    public double getConfidence() {
        return confidence;
    }

    public List<BodyBuildingPart> getSortedBodyBuildingPartList() {
        return sortedBodyBuildingPartList;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public void setSortedBodyBuildingPartList(List<BodyBuildingPart> sortedBodyBuildingPartList) {
        this.sortedBodyBuildingPartList = sortedBodyBuildingPartList;
    }

    public static class BodyBuildingPart {
        private String name;

        private long frequency;

        /**
         * The name must equal one of the Chinese keys handled in BodyBuildingPartUpBean.transform,
         * or the item is dropped there.
         */
        public BodyBuildingPart(String name, long frequency) {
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
