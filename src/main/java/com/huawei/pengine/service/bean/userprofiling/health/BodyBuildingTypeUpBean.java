/*
 * Converts a collected body-building type preference into the profile's JSON shape, where each
 * type becomes its own single-key object. transform walks the input list in order, makes one
 * BodyBuildingTypePreferenceDist per item, sets only the field whose Chinese key equals the item's
 * name, and appends it. The input confidence is copied over. reverse returns null rather than
 * rebuilding an input bean.
 */
package com.huawei.pengine.service.bean.userprofiling.health;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;

import java.util.ArrayList;
import java.util.List;

/**
 * 健身类型类型偏好信息画像转换bean
 */
public class BodyBuildingTypeUpBean implements ProfileBeanOps<BodyBuildingTypeBean, BodyBuildingTypeUpBean> {

    /**
     * Written by Gson under "BodyBuildingTypePreference"; each element built by transform has one
     * count set and the others null, which Gson leaves out by default.
     */
    @SerializedName("BodyBuildingTypePreference")
    private List<BodyBuildingTypePreferenceDist> bodyBuildingTypePreferences;

    @SerializedName("confidence")
    private double confidence;

    public List<BodyBuildingTypePreferenceDist> getBodyBuildingTypePreferences() {
        return bodyBuildingTypePreferences;
    }

    public double getConfidence() {
        return confidence;
    }

    public void setBodyBuildingTypePreferences(List<BodyBuildingTypePreferenceDist> bodyBuildingTypePreferences) {
        this.bodyBuildingTypePreferences = bodyBuildingTypePreferences;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    @Override
    public BodyBuildingTypeUpBean transform(BodyBuildingTypeBean bodyBuildingTypeBean) {
        BodyBuildingTypeUpBean up = new BodyBuildingTypeUpBean();

        // Initial capacity 1 only sets the starting size; the list grows as entries are added. It
        // is made before the null check so every path returns a non-null list.
        List<BodyBuildingTypePreferenceDist> dist = new ArrayList<>(1);
        // A null bean or null list gives an empty list with confidence 0.0 instead of null.
        if (bodyBuildingTypeBean == null || bodyBuildingTypeBean.getSortedBodyBuildingTypeList() == null) {
            up.setConfidence(0.0);
            up.setBodyBuildingTypePreferences(dist);

            return up;
        }
        for (BodyBuildingTypeBean.BodyBuildingType bt : bodyBuildingTypeBean.getSortedBodyBuildingTypeList()) {
            BodyBuildingTypePreferenceDist bt0 = new BodyBuildingTypePreferenceDist();
            String name = bt.getName();
            // Matching is exact string equality on the case labels; a null name makes the String
            // switch throw NullPointerException.
            switch (name) {
                case "热身":
                    bt0.setWarmUpFreq(bt.getFrequency());
                    dist.add(bt0);
                    break;
                case "拉伸":
                    bt0.setStretchingFreq(bt.getFrequency());
                    dist.add(bt0);
                    break;
                case "心肺":
                    bt0.setCardiopulmonaryFreq(bt.getFrequency());
                    dist.add(bt0);
                    break;
                case "塑型":
                    bt0.setShapeBodyFreq(bt.getFrequency());
                    dist.add(bt0);
                    break;
                case "减脂":
                    bt0.setFatReductionFreq(bt.getFrequency());
                    dist.add(bt0);
                    break;
                case "小器械":
                    bt0.setLightApparatusFreq(bt.getFrequency());
                    dist.add(bt0);
                    break;
                case "女生专项":
                    bt0.setGirlSpecialFreq(bt.getFrequency());
                    dist.add(bt0);
                    break;
                // Names outside the seven labels add nothing, so the output can be shorter than
                // the input.
                default:
                    break;
            }
        }
        up.setBodyBuildingTypePreferences(dist);
        // Copied as is, even when nothing matched.
        up.setConfidence(bodyBuildingTypeBean.getConfidence());

        return up;
    }

    @Override
    public BodyBuildingTypeBean reverse(BodyBuildingTypeUpBean bodyBuildingTypeUpBean) {
        return null;
    }

    /**
     * Boxed Long fields stay null unless set, so only the one matched type appears in each JSON
     * object instead of zeros for all seven.
     */
    public static class BodyBuildingTypePreferenceDist {

        @SerializedName("热身")
        private Long warmUpFreq;

        @SerializedName("拉伸")
        private Long stretchingFreq;

        @SerializedName("心肺")
        private Long cardiopulmonaryFreq;

        @SerializedName("塑型")
        private Long shapeBodyFreq;

        @SerializedName("减脂")
        private Long fatReductionFreq;

        @SerializedName("小器械")
        private Long lightApparatusFreq;

        @SerializedName("女生专项")
        private Long girlSpecialFreq;

        public Long getCardiopulmonaryFreq() {
            return cardiopulmonaryFreq;
        }

        public Long getFatReductionFreq() {
            return fatReductionFreq;
        }

        public Long getGirlSpecialFreq() {
            return girlSpecialFreq;
        }

        public Long getLightApparatusFreq() {
            return lightApparatusFreq;
        }

        public Long getShapeBodyFreq() {
            return shapeBodyFreq;
        }

        public Long getStretchingFreq() {
            return stretchingFreq;
        }

        public Long getWarmUpFreq() {
            return warmUpFreq;
        }

        public void setCardiopulmonaryFreq(Long cardiopulmonaryFreq) {
            this.cardiopulmonaryFreq = cardiopulmonaryFreq;
        }

        public void setFatReductionFreq(Long fatReductionFreq) {
            this.fatReductionFreq = fatReductionFreq;
        }

        public void setGirlSpecialFreq(Long girlSpecialFreq) {
            this.girlSpecialFreq = girlSpecialFreq;
        }

        public void setLightApparatusFreq(Long lightApparatusFreq) {
            this.lightApparatusFreq = lightApparatusFreq;
        }

        public void setShapeBodyFreq(Long shapeBodyFreq) {
            this.shapeBodyFreq = shapeBodyFreq;
        }

        public void setStretchingFreq(Long stretchingFreq) {
            this.stretchingFreq = stretchingFreq;
        }

        public void setWarmUpFreq(Long warmUpFreq) {
            this.warmUpFreq = warmUpFreq;
        }
    }
}
