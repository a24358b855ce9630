/*
 * Reshapes healthy-app usage into the profile's JSON: six fixed time-frame keys, each holding a
 * list of package, count and duration string triples plus a confidence. transform needs a non-null
 * input, calls genAppBean once per frame key and places the six results in a single TimeFrameBean
 * wrapped in a one-element list. A frame with no matching item still appears, with an empty value
 * list and confidence 0.0. reverse returns null.
 */
package com.huawei.pengine.service.bean.userprofiling.health;

import app.stream.collect.LazyStream;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.userprofiling.ProfileBeanOps;
import com.huawei.pengine.util2.Assert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 常用健康应用（HealthyAppUsage）画像转换bean
 */
public class HealthyAppUsageUpBean implements ProfileBeanOps<HealthyAppUsageBean, HealthyAppUsageUpBean> {
    /**
     * Filled by transform with a one-element list and written by Gson under "HealthyAppUsage".
     */
    @SerializedName("HealthyAppUsage")
    private List<TimeFrameBean> timeFrameBeans;

    /**
     * Looks for the item whose tag equals timeFrame and turns each of its app records into a
     * three-string list. Example: an item tagged "6-10" with confidence 0.7 and one record
     * (package "a.b", count 3, duration 12.5) gives values [["a.b","3","12.5"]] and confidence
     * 0.7.
     */
    private AppBean genAppBean(List<HealthyAppUsageBean.HealthyAppUsageItem> items, String timeFrame) {
        return LazyStream.of(items).findFirst(item -> item.getDataFrame().equals(timeFrame))
                .map(item -> {
                    List<List<String>> values = LazyStream.of(item.getAppUsageItems())
                            .map(element -> {
                                // The entry order package, count, duration is fixed, and readers
                                // of the JSON depend on these positions.
                                List<String> childList = new ArrayList<>(0);
                                childList.add(element.getPackageName());
                                // String.valueOf on a null Long or Double yields the text "null"
                                // rather than failing.
                                childList.add(String.valueOf(element.getCount()));
                                childList.add(String.valueOf(element.getDuration()));
                                return childList;
                            }).toList();
                    AppBean appBean = new AppBean();
                    appBean.setValues(values);
                    appBean.setConfidence(item.getConfidence());
                    return appBean;
                }).orElseGet(() -> {
                    AppBean appBean = new AppBean();
                    appBean.setValues(new ArrayList<>(0));
                    appBean.setConfidence(0.0);
                    return appBean;
                });
    }

    public List<TimeFrameBean> getTimeFrameBeans() {
        return timeFrameBeans;
    }

    public void setTimeFrameBeans(List<TimeFrameBean> timeFrameBeans) {
        this.timeFrameBeans = timeFrameBeans;
    }

    @Override
    public HealthyAppUsageUpBean transform(HealthyAppUsageBean healthyAppUsageBean) {
        // The input must not be null; its item list is not checked here and goes straight to
        // genAppBean for each frame.
        Assert.assertNotNull(healthyAppUsageBean);
        List<HealthyAppUsageBean.HealthyAppUsageItem> healthyAppUsageItems = healthyAppUsageBean
                .getHealthyAppUsageItems();
        TimeFrameBean timeFrameBean = new TimeFrameBean();
        // These keys must match both the tags in the input items and the @SerializedName keys of
        // TimeFrameBean; each variable is named after the first number of its key.
        AppBean twoHour = genAppBean(healthyAppUsageItems, "2-6");
        AppBean sixHour = genAppBean(healthyAppUsageItems, "6-10");
        AppBean tenHour = genAppBean(healthyAppUsageItems, "10-14");
        AppBean fourteenHour = genAppBean(healthyAppUsageItems, "14-18");
        AppBean eighteenHour = genAppBean(healthyAppUsageItems, "18-22");
        AppBean twentyTwoHour = genAppBean(healthyAppUsageItems, "22-2");

        timeFrameBean.setTwoHour(twoHour);
        timeFrameBean.setSixHour(sixHour);
        timeFrameBean.setTenHour(tenHour);
        timeFrameBean.setFourteenHour(fourteenHour);
        timeFrameBean.setEighteenHour(eighteenHour);
        timeFrameBean.setTwentyTwoHour(twentyTwoHour);

        HealthyAppUsageUpBean healthyAppUsageUpBean = new HealthyAppUsageUpBean();
        // Wrapped in a one-element list because the JSON value under "HealthyAppUsage" is an array
        // holding one object.
        healthyAppUsageUpBean.setTimeFrameBeans(Collections.singletonList(timeFrameBean));

        return healthyAppUsageUpBean;
    }

    @Override
    public HealthyAppUsageBean reverse(HealthyAppUsageUpBean healthyAppUsageUpBean) {
        return null;
    }

    /**
     * Holds one AppBean per frame key; transform sets all six, so none is null afterwards.
     */
    public static class TimeFrameBean {
        @SerializedName("2-6")
        private AppBean twoHour;

        @SerializedName("6-10")
        private AppBean sixHour;

        @SerializedName("10-14")
        private AppBean tenHour;

        @SerializedName("14-18")
        private AppBean fourteenHour;

        @SerializedName("18-22")
        private AppBean eighteenHour;

        @SerializedName("22-2")
        private AppBean twentyTwoHour;

        public AppBean getEighteenHour() {
            return eighteenHour;
        }

        public AppBean getFourteenHour() {
            return fourteenHour;
        }

        public AppBean getSixHour() {
            return sixHour;
        }

        public AppBean getTenHour() {
            return tenHour;
        }

        public AppBean getTwentyTwoHour() {
            return twentyTwoHour;
        }

        public AppBean getTwoHour() {
            return twoHour;
        }

        public void setEighteenHour(AppBean eighteenHour) {
            this.eighteenHour = eighteenHour;
        }

        public void setFourteenHour(AppBean fourteenHour) {
            this.fourteenHour = fourteenHour;
        }

        public void setSixHour(AppBean sixHour) {
            this.sixHour = sixHour;
        }

        public void setTenHour(AppBean tenHour) {
            this.tenHour = tenHour;
        }

        public void setTwentyTwoHour(AppBean twentyTwoHour) {
            this.twentyTwoHour = twentyTwoHour;
        }

        public void setTwoHour(AppBean twoHour) {
            this.twoHour = twoHour;
        }

    }

    /**
     * Each inner list of values holds three strings in the order package, count, duration when
     * built by genAppBean.
     */
    public static class AppBean {
        @SerializedName("value")
        private List<List<String>> values;

        @SerializedName("confidence")
        private double confidence;

        public double getConfidence() {
            return confidence;
        }

        public List<List<String>> getValues() {
            return values;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setValues(List<List<String>> values) {
            this.values = values;
        }
    }
}
