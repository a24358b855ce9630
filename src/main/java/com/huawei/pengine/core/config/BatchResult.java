package com.huawei.pengine.core.config;

import com.huawei.pengine.core.location.AppRoutineRecord;

import java.util.List;

/**
 * This is a batch result class.
 */
final class BatchResult {
    /**
     * Result of code
     */
    static final int CODE_SUCCESS = 0;

    /**
     * Result of code
     */
    static final int CODE_PARTIAL = 101;

    /**
     * Result of code
     */
    static final int CODE_OK = 200;

    /**
     * Result of code
     */
    static final int CODE_CREATED = 201;

    /**
     * Result of code
     */
    static final int CODE_FAILED = 601;

    /**
     * Result of code
     */
    static final int CODE_UNKNOWN = -1;
    /**
     * code has no initial value, so it reads 0, the same as CODE_SUCCESS, until set. status
     * instead starts at CODE_UNKNOWN.
     */
    private int code;
    private int status = CODE_UNKNOWN;
    /**
     * Null until setItems is called. getItems returns null then, not an empty list.
     */
    private List<ResultItem> items;

    /**
     * Result method for code
     *
     * @return code
     */
    int getCode() {
        return code;
    }

    /**
     * Set code
     *
     * @param code code
     */
    void setCode(int code) {
        this.code = code;
    }

    /**
     * Set items
     *
     * @param items items
     */
    void setItems(List<ResultItem> items) {
        // Only the reference is kept, so later changes to the caller's list show through getItems.
        this.items = items;
    }

    /**
     * Method to get result status
     *
     * @return status
     */
    int getStatus() {
        return status;
    }

    /**
     * Method to set result status
     *
     * @param status result status
     */
    void setStatus(int status) {
        this.status = status;
    }

    /**
     * Method to get result items
     *
     * @return items
     */
    List<ResultItem> getItems() {
        return items;
    }

    /**
     * This is a result item class for batch result.
     */
    static class ResultItem {
        /**
         * All fields start as null, so each getter may return null for an item that was never
         * filled in.
         */
        private AppRoutineRecord routine;
        private Boolean selected;
        private Double averageSupport;
        private Double maxSupport;

        /**
         * Get routine from batch result item
         *
         * @return routine
         */
        AppRoutineRecord getRoutine() {
            return routine;
        }

        /**
         * Set routine to batch result item
         *
         * @param routine routine
         */
        void setRoutine(AppRoutineRecord routine) {
            this.routine = routine;
        }

        /**
         * Public, unlike the other item accessors.
         */
        public void setSelected(Boolean selected) {
            this.selected = selected;
        }

        /**
         * Set average support.
         *
         * @param averageSupport average support
         */
        void setAverageSupport(Double averageSupport) {
            this.averageSupport = averageSupport;
        }

        /**
         * Get average support
         *
         * @return average support
         */
        Double getAverageSupport() {
            return averageSupport;
        }

        /**
         * Set max support
         *
         * @param maxSupport max support
         */
        void setMaxSupport(Double maxSupport) {
            this.maxSupport = maxSupport;
        }

        /**
         * Get max support
         *
         * @return max support
         */
        Double getMaxSupport() {
            return maxSupport;
        }

        /**
         * Method to get selected
         *
         * @return selected
         */
        public Boolean getSelected() {
            // Null when never set. Using the result directly in a condition unboxes it and throws
            // NullPointerException.
            return selected;
        }
    }
}
