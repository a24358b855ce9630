/*
 * Carries a car-ownership profile for Gson: the outer class holds one nested bean under the JSON
 * key "OwnCar", and that bean pairs a boolean under "value" with a double under "confidence".
 */
package com.huawei.pengine.service.bean.userprofiling.car;

import com.google.gson.annotations.SerializedName;

/**
 * 车拥有画像转换bean
 */
public class OwnCarUp {

    @SerializedName("OwnCar")
    private OwnCarUp.OwnCarBean ownCarBean;

    public OwnCarUp.OwnCarBean getOwnCarBean() {
        return ownCarBean;
    }

    public void setOwnCarBean(OwnCarUp.OwnCarBean ownCarBean) {
        this.ownCarBean = ownCarBean;
    }

    public static class OwnCarBean {
        /**
         * Reads false when the JSON lacks "value", since that is the primitive default.
         */
        @SerializedName("value")
        private boolean ownCar;

        @SerializedName("confidence")
        private double confidence;

        public double getConfidence() {
            return confidence;
        }

        public boolean isOwnCar() {
            return ownCar;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setOwnCar(boolean ownCar) {
            this.ownCar = ownCar;
        }
    }
}
