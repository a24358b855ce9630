// Stand-in for the analytics SDK: the collector settings of one analytics instance.
package com.huawei.hianalytics.process;

public class HiAnalyticsConfig {
    final String collectUrl;

    final String udid;

    private HiAnalyticsConfig(Builder builder) {
        this.collectUrl = builder.collectUrl;
        this.udid = builder.udid;
    }

    public static class Builder {
        private String collectUrl = "";

        private String udid = "";

        public Builder setCollectURL(String url) {
            this.collectUrl = url;
            return this;
        }

        public Builder setUdid(String udid) {
            this.udid = udid;
            return this;
        }

        public HiAnalyticsConfig build() {
            return new HiAnalyticsConfig(this);
        }
    }
}
