/*
 * Counts how often short runs of consecutive apps occur. recordApp keeps the last few apps, adds
 * one to the count of each run of two to four apps ending at the newest one, and stores the keys
 * it raised as a per-call window. Once 10000 windows have built up, the oldest window is
 * subtracted back out of the counts.
 */
package com.huawei.pengine.service.routine;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AppTransitionModel {

    /**
     * Newest app last; at most four entries, and no two neighbours are equal.
     */
    private LinkedList<String> recent = new LinkedList<>();
    private Map<String, Integer> counts = new HashMap<>(5000);
    /**
     * One map per recordApp call, oldest first, with each key mapped to 1; evictOldestWindow uses
     * it to undo exactly what that call added.
     */
    private List<Map<String, Integer>> windows = new LinkedList<>();

    private void evictOldestWindow() {
        if (windows.size() >= 10000) {
            Map<String, Integer> oldest = windows.get(0);
            if (!oldest.isEmpty()) {
                for (Map.Entry<String, Integer> entry : oldest.entrySet()) {
                    // A key whose count falls to zero or below is dropped rather than kept at
                    // zero.
                    int count = counts.getOrDefault(entry.getKey(), 0) - entry.getValue();
                    if (count <= 0) {
                        counts.remove(entry.getKey());
                    } else {
                        counts.put(entry.getKey(), count);
                    }
                }
            }
            windows.remove(0);
        }
    }

    /**
     * 清空最近的应用序列和窗口记录，统计次数保留
     */
    public void reset() {
        // Counts raised by the cleared windows stay, and eviction will never subtract them.
        recent.clear();
        windows.clear();
    }

    /**
     * 获取各个序列统计次数
     *
     * @return 序列及其对应的统计次数的字典
     */
    public Map<String, Integer> getCounts() {
        // Returns the live map, so callers see later updates and can alter it.
        return counts;
    }

    /**
     * 事件处理口方法
     *
     * @param app 应用名
     */
    public void recordApp(String app) {
        if (this.recent.isEmpty()) {
            this.recent.add(app);
        } else {
            // 连续切换同一应用只记录一个
            if (!app.equals(this.recent.getLast())) {
                this.recent.add(app);
            }
        }
        // 仅保存最近4个，移除最早的一个
        if (this.recent.size() > 4) {
            this.recent.removeFirst();
        }
        // 将与本次事件相关的序列数量增加
        Map<String, Integer> window = new HashMap<>(4);
        // A repeated app leaves recent unchanged, yet this loop still counts the same runs again;
        // with recent [A,B,C,D] it yields "A-->B-->C-->D", "B-->C-->D" and "C-->D", and with [A,B]
        // only "A-->B".
        for (int i = 0; i < 3; ++i) {
            if (i <= this.recent.size() && this.recent.size() - i > 1) {
                String key = String.join("-->", this.recent.subList(i, this.recent.size()));
                this.counts.put(key, this.counts.getOrDefault(key, 0) + 1);
                window.put(key, 1);
            }
        }
        this.windows.add(window);
        evictOldestWindow();
    }
}
