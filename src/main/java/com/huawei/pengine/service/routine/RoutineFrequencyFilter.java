/*
 * filterFrequentApps keeps an entry when its count is strictly above theta = (1 −
 * e^(−total/windowDays)) × topN, or when its key contains "-->hiplay" or "hiplay.launcher". Theta
 * rises from 0 at total 0 towards topN; with windowDays 10 and topN 3, a total of 30 gives about
 * 2.85, so counts of 3 or more pass.
 */
package com.huawei.pengine.service.routine;

import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

/** Keeps routine transitions whose count exceeds a threshold derived from the total, plus all hiplay entries. */
abstract class RoutineFrequencyFilter {

        static final int MIN_SEQ_LENGTH;

        static final int MAX_TAIL_LENGTH;

        static final int MAX_ROWS;

        static final int MAX_ENTRIES;

        static final int TOP_N;

        static final int MIN_FREQUENCY;

        static final int WINDOW_DAYS;

        static final int MAX_QUERY_ROWS;

        // Used to identify hiplay-related entries in the routine map.
        private static final String HIPLAY_SPLIT_TAG;

        private static final String LAUNCHER_HIPLAY_TAG;

        static {
                MIN_SEQ_LENGTH = 2;
                MAX_TAIL_LENGTH = 4;
                MAX_ROWS = 10000;
                MAX_ENTRIES = 100;
                TOP_N = 10;
                MIN_FREQUENCY = 3;
                WINDOW_DAYS = 30;
                MAX_QUERY_ROWS = 5000;
                HIPLAY_SPLIT_TAG = "-->hiplay";
                LAUNCHER_HIPLAY_TAG = "hiplay.launcher";
        }

        public static Map<String, Integer> filterFrequentApps(final Map<String, Integer> routineCounts,
                                                              final int total,
                                                              final int windowDays,
                                                              final int topN) {
                // Empty input returns an immutable empty map.
                if (routineCounts.isEmpty()) {
                        return Collections.emptyMap();
                }

                // threshold grows with the total and saturates at topN
                double theta = (1.0 - Math.exp(-(double) total / windowDays)) * topN;

                // Kept entries keep their counts; a hiplay entry passes even with a count of 1.
                return routineCounts.entrySet().stream()
                        .filter(entry -> isFrequentEntry(entry, theta))
                        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
        }

        private static boolean isFrequentEntry(final Map.Entry<String, Integer> entry, final double theta) {
                // contains matches a tag anywhere in the key, so a launcher entry before the arrow
                // also passes.
                return entry.getValue() > theta || entry.getKey().contains(HIPLAY_SPLIT_TAG)
                        || entry.getKey().contains(LAUNCHER_HIPLAY_TAG);
        }
}
