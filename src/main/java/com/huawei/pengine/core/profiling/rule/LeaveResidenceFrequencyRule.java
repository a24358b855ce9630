/*
 * Turns the daily leave log kept by LeaveResidenceFrequencyStRule into a behavioral profile entry.
 * The log is split on "0", and the remaining runs of non-zero digits are grouped by length and
 * counted. The counts, the log length as window and a fixed confidence are then written as a JSON
 * UserProfiling record keyed LeaveResidenceFrequency. Nothing is written when there is no log or
 * it holds no non-zero run.
 */
package com.huawei.pengine.core.profiling.rule;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;
import app.stream.collect.tuple.TupleFactory;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.core.bean.userprofiling.behavioral.LeaveResidenceFrequencyBean;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Builds the LeaveResidenceFrequency behavioral profile.
 */
@JobInfo(group = "leaveResidenceFrequency", name = "leaveResidenceFrequencyRule")
public class LeaveResidenceFrequencyRule implements WriteListener {

    private static final double LEAVE_CONFIDENCE = 0.88;
    private static final String SEGMENT_SEPARATOR = "0";

    @Override
    public void onEvent(Session2 session, long now) {
        LeaveResidenceFrequencyStRule.getLastLog()
                .ifPresent(this::handleLeaveText);
    }

    private void handleLeaveText(String s) {
        // The window is the full log length, zeros included; for "1101110" it is 7.
        int leaveWindow = s.length();
        Map<Integer, Integer> leaveFrequencyMap = groupLeaveSegments(s);

        // An all-zero log such as "000" splits into no pieces, so the map is empty and no record
        // is saved.
        if (leaveFrequencyMap == null || leaveFrequencyMap.size() <= 0) {
            return;
        }

        // 只有离线长度不为空，才输出结果，置信度为常量0.88
        saveLeaveRecord(leaveFrequencyMap, leaveWindow);
    }

    private Map<Integer, Integer> groupLeaveSegments(String levelText) {
        if (levelText == null) {
            return Collections.emptyMap();
        }
        // 切割分语句，并按照元素长度分组计数
        String[] splits = levelText.split(SEGMENT_SEPARATOR);
        return LazyStream.toMap(
                LazyStream.of(Arrays.asList(splits))
                        .filter(LeaveResidenceFrequencyRule::isNonEmpty)
                        .groupBy(LeaveResidenceFrequencyRule::lengthOf, Collectors.toList())
                        .map(LeaveResidenceFrequencyRule::toLengthCountPair));
    }

    private static boolean isNonEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    /**
     * 置信度为常量LEAVE_CONFIDENCE
     */
    private void saveLeaveRecord(Map<Integer, Integer> leaveFrequencyMap, int leaveWindow) {
        LeaveResidenceFrequencyBean bean = new LeaveResidenceFrequencyBean();
        LazyStream.ofMap(leaveFrequencyMap)
                .forEach(pair -> addLeaveEntry(bean, pair));

        bean.setLeaveWindow(leaveWindow);
        bean.setLeaveConfidence(LEAVE_CONFIDENCE);
        bean.toJson().ifPresent(LeaveResidenceFrequencyRule::saveBehavioralRecord);
    }

    private static void addLeaveEntry(LeaveResidenceFrequencyBean bean, Pair<Integer, Integer> pair) {
        // The pair holds run length first and count second, so the bean receives the count before
        // the length.
        bean.addLeaveCountAndDuration(pair.second, pair.first);
    }

    private static Integer lengthOf(String ss) {
        return ss.length();
    }

    private static Pair<Integer, Integer> toLengthCountPair(Pair<Integer, List<String>> pair) {
        return TupleFactory.of(pair.first, pair.second.size());
    }

    private static void saveBehavioralRecord(String value) {
        UserProfiling userProfiling = new UserProfiling();
        // Stored as level "3" under parent "behavioral", stamped with the current time.
        userProfiling.setLevel("3");
        userProfiling.setParent("behavioral");
        userProfiling.setUriKey("LeaveResidenceFrequency");
        userProfiling.setUriValue(value);
        userProfiling.setTimestamp(DateUtils.now());
        BeanDbUtils.saveOrUpdateEntity(userProfiling);
    }

}
