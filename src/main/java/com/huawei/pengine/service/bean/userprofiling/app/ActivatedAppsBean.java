/*
 * Holds one activated-apps result in memory. The outer bean wraps a single ActivatedAppsItem, and
 * that item carries a list of MidActivatedAppsBean.PkgDetails, a confidence and a timestamp.
 * ActivatedAppsUpBean.transform reads the item through these getters and copies its three values
 * into its serialized shape, so the item must be set before that call.
 */
package com.huawei.pengine.service.bean.userprofiling.app;

import com.huawei.pengine.service.bean.shorttermprofiling.MidActivatedAppsBean;

import java.util.List;

/**
 * ActivatedAppsBean.
 */
public class ActivatedAppsBean {
    /**
     * activated apps item
     */
    private ActivatedAppsItem activatedAppsItem;

    public ActivatedAppsItem getActivatedAppsItem() {
        return activatedAppsItem;
    }

    public void setActivatedAppsItem(ActivatedAppsItem activatedAppsItem) {
        this.activatedAppsItem = activatedAppsItem;
    }

    /**
     * ActivatedAppsItem
     */
    public static class ActivatedAppsItem {
        /**
         * activated app usage items
         */
        List<MidActivatedAppsBean.PkgDetails> activatedAppsUsageItems;

        /**
         * confidence
         */
        private double confidence;

        /**
         * time stamp
         */
        private long timestamp;

        /**
         * Returns the stored list reference itself, not a copy. The field has no access modifier,
         * so other classes in this package can also read or replace it without going through the
         * setter.
         */
        public List<MidActivatedAppsBean.PkgDetails> getActivatedAppsUsageItems() {
            return activatedAppsUsageItems;
        }

        public double getConfidence() {
            return confidence;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setActivatedAppsUsageItems(List<MidActivatedAppsBean.PkgDetails> activatedAppsUsageItems) {
            this.activatedAppsUsageItems = activatedAppsUsageItems;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
