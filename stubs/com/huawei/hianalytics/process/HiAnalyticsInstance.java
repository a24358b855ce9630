// Stand-in for the analytics SDK: an analytics instance; events are kept in memory and written to the device log
// (no collector server is reached from this machine).
package com.huawei.hianalytics.process;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HiAnalyticsInstance {
    private static final String TAG = "HiAnalytics";

    private final String tag;

    private final List<String> events = new ArrayList<>();

    private String appId = "";

    private HiAnalyticsInstance(String tag) {
        this.tag = tag;
    }

    public void setAppid(String appId) {
        this.appId = appId;
    }

    public void setHandsetManufacturer(String manufacturer) {
    }

    public void setHansetBrandId(String brandId) {
    }

    public synchronized void onEvent(int type, String eventId, LinkedHashMap<String, String> values) {
        String event = type + " " + eventId + " " + values;
        events.add(event);
        Log.i(TAG, tag + "/" + appId + ": " + event);
    }

    public static class Builder {
        private final Context context;

        private HiAnalyticsConfig maintConf;

        private HiAnalyticsConfig operConf;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaintConf(HiAnalyticsConfig config) {
            this.maintConf = config;
            return this;
        }

        public Builder setOperConf(HiAnalyticsConfig config) {
            this.operConf = config;
            return this;
        }

        /**
         * Context, maintConf and operConf are ignored in this stub, so no collect URL or udid
         * reaches the instance, unlike the SDK, which reports events through them.
         */
        public HiAnalyticsInstance create(String tag) {
            HiAnalyticsInstance instance = new HiAnalyticsInstance(tag);
            HiAnalyticsManager.register(tag, instance);
            return instance;
        }
    }
}
