/*
 * Converts a collected body-building part preference into the profile's JSON shape, where each
 * part becomes its own single-key object. transform walks the input list in order, creates one
 * BodyBuildingPartPreferenceDist per item, sets only the field whose Chinese key equals the item's
 * name and appends it, so each output element carries exactly one non-null count. The confidence
 * is copied from the input. reverse returns null rather than rebuilding an input bean.
 */
package com.huawei.pengine.service.bean.userprofiling.health;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;

import java.util.ArrayList;
import java.util.List;

/**
 * 健身部位偏好信息画像转换bean
 */
public class BodyBuildingPartUpBean implements ProfileBeanOps<BodyBuildingPartBean, BodyBuildingPartUpBean> {

    /**
     * Written by Gson under "BodyBuildingPartPreference"; in every element built by transform one
     * count is set and the rest are null, which Gson omits by default.
     */
    @SerializedName("BodyBuildingPartPreference")
    private List<BodyBuildingPartPreferenceDist> bodyBuildingPartPreferences;

    @SerializedName("confidence")
    private double confidence;

    public List<BodyBuildingPartPreferenceDist> getBodyBuildingPartPreferences() {
        return bodyBuildingPartPreferences;
    }

    public double getConfidence() {
        return confidence;
    }

    public void setBodyBuildingPartPreferences(List<BodyBuildingPartPreferenceDist> bodyBuildingPartPreferences) {
        this.bodyBuildingPartPreferences = bodyBuildingPartPreferences;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    @Override
    public BodyBuildingPartUpBean transform(BodyBuildingPartBean bodyBuildingPartBean) {
        BodyBuildingPartUpBean up = new BodyBuildingPartUpBean();

        // Created before the null check so both the early return and the normal path hand back a
        // non-null list.
        List<BodyBuildingPartPreferenceDist> dist = new ArrayList<>(0);

        // A null bean or null list yields an empty list with confidence 0.0 instead of null, so
        // callers always get a serialisable result.
        if (bodyBuildingPartBean == null || bodyBuildingPartBean.getSortedBodyBuildingPartList() == null) {
            up.setConfidence(0.0);
            up.setBodyBuildingPartPreferences(dist);

            return up;
        }
        for (BodyBuildingPartBean.BodyBuildingPart bodyBuildingPart : bodyBuildingPartBean
                .getSortedBodyBuildingPartList()) {
            BodyBuildingPartPreferenceDist bt = new BodyBuildingPartPreferenceDist();
            String name = bodyBuildingPart.getName();
            // Names must match the case labels exactly. A switch on a null String throws
            // NullPointerException, so every item needs a non-null name.
            switch (name) {
                case "腰腹":
                    bt.setWaistFreq(bodyBuildingPart.getFrequency());
                    dist.add(bt);
                    break;
                case "臀部":
                    bt.setBottomFreq(bodyBuildingPart.getFrequency());
                    dist.add(bt);
                    break;
                case "腿部":
                    bt.setLegFreq(bodyBuildingPart.getFrequency());
                    dist.add(bt);
                    break;
                case "胸部":
                    bt.setChestFreq(bodyBuildingPart.getFrequency());
                    dist.add(bt);
                    break;
                case "背部":
                    bt.setBackFreq(bodyBuildingPart.getFrequency());
                    dist.add(bt);
                    break;
                case "全身":
                    bt.setWholeBodyFreq(bodyBuildingPart.getFrequency());
                    dist.add(bt);
                    break;
                case "手臂":
                    bt.setArmFreq(bodyBuildingPart.getFrequency());
                    dist.add(bt);
                    break;
                case "肩部":
                    bt.setShoulderFreq(bodyBuildingPart.getFrequency());
                    dist.add(bt);
                    break;
                // Unmatched names add nothing, so the output can be shorter than the input.
                default:
                    break;
            }

        }
        // Copied unchanged even when no item matched and the list is empty.
        up.setConfidence(bodyBuildingPartBean.getConfidence());
        up.setBodyBuildingPartPreferences(dist);

        return up;
    }

    @Override
    public BodyBuildingPartBean reverse(BodyBuildingPartUpBean bodyBuildingPartUpBean) {
        return null;
    }

    /**
     * Boxed Long fields start null so that only the one field set by transform appears in the
     * JSON; primitive longs would emit 0 for every other part.
     */
    public static class BodyBuildingPartPreferenceDist {

        @SerializedName("腰腹")
        private Long waistFreq;

        @SerializedName("臀部")
        private Long bottomFreq;

        @SerializedName("腿部")
        private Long legFreq;

        @SerializedName("胸部")
        private Long chestFreq;

        @SerializedName("背部")
        private Long backFreq;

        @SerializedName("全身")
        private Long wholeBodyFreq;

        @SerializedName("手臂")
        private Long armFreq;

        @SerializedName("肩部")
        private Long shoulderFreq;

        public Long getArmFreq() {
            return armFreq;
        }

        public Long getBackFreq() {
            return backFreq;
        }

        public Long getBottomFreq() {
            return bottomFreq;
        }

        public Long getChestFreq() {
            return chestFreq;
        }

        public Long getLegFreq() {
            return legFreq;
        }

        public Long getShoulderFreq() {
            return shoulderFreq;
        }

        public Long getWaistFreq() {
            return waistFreq;
        }

        public Long getWholeBodyFreq() {
            return wholeBodyFreq;
        }

        public void setArmFreq(Long armFreq) {
            this.armFreq = armFreq;
        }

        public void setBackFreq(Long backFreq) {
            this.backFreq = backFreq;
        }

        public void setBottomFreq(Long bottomFreq) {
            this.bottomFreq = bottomFreq;
        }

        public void setChestFreq(Long chestFreq) {
            this.chestFreq = chestFreq;
        }

        public void setLegFreq(Long legFreq) {
            this.legFreq = legFreq;
        }

        public void setShoulderFreq(Long shoulderFreq) {
            this.shoulderFreq = shoulderFreq;
        }

        public void setWaistFreq(Long waistFreq) {
            this.waistFreq = waistFreq;
        }

        public void setWholeBodyFreq(Long wholeBodyFreq) {
            this.wholeBodyFreq = wholeBodyFreq;
        }
    }
}
