/*
 * Holds delivery addresses with their confidences and turns them into JSON with Gson. toJson
 * copies each Express into a JsonBean whose values list holds only that address, and places the
 * list under the "ExpressAddress" key.
 */
package com.huawei.pengine.core.bean.userprofiling.userinfo;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.JsonBean;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAddressUpBean {

    private List<Express> expresses;

    public class Express {
        private String address;

        private double confidence;

        public String getAddress() {
            return address;
        }

        public double getConfidence() {
            return confidence;
        }

        public void setAddress(String newAddress) {
            address = newAddress;
        }

        public void setConfidence(double newConfidence) {
            confidence = newConfidence;
        }
    }

    /**
     * Exists to give the JSON its "ExpressAddress" field name; nothing here reads it back.
     */
    private class ExpressWrapper {
        @SerializedName("ExpressAddress")
        private List<JsonBean> expressAddresses;

        public List<JsonBean> getExpressAddresses() {
            return expressAddresses;
        }

        public void setExpressAddresses(List<JsonBean> newExpressAddresses) {
            expressAddresses = newExpressAddresses;
        }
    }
    public List<Express> getExpresses() {
        return expresses;
    }

    public void setExpresses(List<Express> newExpresses) {
        expresses = newExpresses;
    }

    /**
     * setExpresses must have been called with a non-null list, since the loop reads expresses
     * directly; an empty list gives an empty "ExpressAddress" array.
     */
    public String toJson() {
        Gson gson = new Gson();
        ExpressWrapper citySummaryWrapper = new ExpressWrapper();
        List<JsonBean> jsonBeans = new ArrayList<>(0);

        for (Express express : this.expresses) {
            JsonBean jsonBean = new JsonBean();
            // One-element list per address, so address "x" becomes values ["x"].
            List<String> values = new ArrayList<>(1);
            values.add(express.getAddress());
            jsonBean.setValues(values);
            jsonBean.setConfidence(express.getConfidence());
            jsonBeans.add(jsonBean);
        }

        citySummaryWrapper.setExpressAddresses(jsonBeans);

        return gson.toJson(citySummaryWrapper);
    }
}
