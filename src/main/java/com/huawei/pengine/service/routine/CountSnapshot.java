/*
 * Pairs a string-to-count map with a total; the constructor and setCounts keep the given map
 * itself, so later changes to it show through getCounts.
 */
package com.huawei.pengine.service.routine;

import java.util.HashMap;
import java.util.Map;

class CountSnapshot {
    private Map<String, Integer> counts = new HashMap<>();
    private int total = 0;

    CountSnapshot(Map<String, Integer> counts, int total) {
        this.counts = counts;
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public Map<String, Integer> getCounts() {
        return counts;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setCounts(Map<String, Integer> counts) {
        this.counts = counts;
    }

}
