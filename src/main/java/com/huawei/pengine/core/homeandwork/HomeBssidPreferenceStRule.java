/*
 * Summarizes one finished day of Wi-Fi use per BSSID, weighted by how each connection lines up
 * with deep sleep, and stores it as a daily record of data type 20048 for HomeBssidPreferenceRule
 * to aggregate. onEvent rebuilds deep sleep intervals from start/end events (1027/1028) and Wi-Fi
 * intervals from connect/disconnect events (1006/1007). It marks each Wi-Fi interval against every
 * sleep interval and merges the marks per BSSID. The stored record also carries the day's last
 * sleep and Wi-Fi state. The next day's run reads that state back, so a sleep or connection still
 * open at the day's end continues into the following day. When that lookup finds no record,
 * nothing is carried over.
 */
package com.huawei.pengine.core.homeandwork;

import app.stream.collect.LazyStream;
import app.stream.collect.tuple.Pair;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.core.bean.WifiStateBean;
import com.huawei.pengine.core.bean.cap.DeepSleepEventBean;
import com.huawei.pengine.core.bean.preanalyze.DeepSleepInfoBean;
import com.huawei.pengine.core.bean.preanalyze.WifiInfoBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidBssidSummaryBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidHomeAndCompanyBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidHomeBssidPreferenceBean;
import com.huawei.pengine.core.bean.shorttermprofiling.SingleBssidSummaryBean;
import com.huawei.pengine.core.column.TextTableColumns;
import com.huawei.pengine.core.column.TickColumns;
import com.huawei.pengine.core.column.TraceColumns;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.util2.UtilException;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Stack;
import java.util.function.BiFunction;

@JobInfo(depends = "homeAndWorkplaceRule", group = "homeBssidPreference", name = "homeBssidPreferenceStRule")
public class HomeBssidPreferenceStRule implements CommitListener {
    private static final int ONE_VALUE = 1;

    private static final long ONE_HOUR_MILLIS = 60 * 60 * 1000L;

    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;

    @Override
    public void onEvent(Session2 session, long now) {
        long startTime = DateUtils.startOfDayOf(now, -ONE_VALUE);
        // The window is exactly 24 hours from the start returned by startOfDayOf(now, -1); both
        // event queries include events at either bound.
        long endTime = startTime + ONE_DAY_MILLIS;
        // Runs before the insert at the end of onEvent; a failure here is only traced and the run
        // continues.
        deleteIncompleteData(startTime, endTime);
        // The previous day's record carries the last open deep sleep and wifi events into this day
        MidHomeBssidPreferenceBean preferenceBean = queryHomeBssidPreference(startTime - ONE_DAY_MILLIS);
        // Only a carried start event (1027) or connect event (1006) is replayed; a carried end or
        // disconnect event is parsed but then dropped by listDeepSleepEvents and queryWifiStates.
        Optional<DeepSleepEventBean> lastDeepSleepEventBean = parseDeepSleepEvent(preferenceBean);
        Stack<DeepSleepInfoBean> deepSleepInfoBeanStack = buildDeepSleepStack(startTime, endTime,
            lastDeepSleepEventBean.orElse(null));
        Optional<WifiStateBean> lastWifiStateBean = parseWifiState(preferenceBean);
        Stack<WifiInfoBean> wifiInfoBeanStack = buildWifiStack(startTime, endTime, lastWifiStateBean.orElse(null));
        List<SingleBssidSummaryBean> summaries = buildSummaries(deepSleepInfoBeanStack, wifiInfoBeanStack, startTime);
        // The tops of the two stacks after replay become the carried state stored with this day's
        // record, which the next run fetches through queryHomeBssidPreference.
        saveSummaryPreference(startTime, summaries, lastDeepSleepEvent(deepSleepInfoBeanStack).orElse(null),
            lastWifiState(wifiInfoBeanStack).orElse(null));
    }

    private QueryBuilder queryWifiStateEvents(long startTime, long endTime) {
        LogicalExpression eq =
                TextTableColumns.timestamp.ge(startTime).le(endTime).and(TextTableColumns.dataType.eq(1006L)
                        .or(TextTableColumns.dataType.eq(1007L)));
        return QueryBuilder.from(WifiStateBean.class).where(eq).orderBy(TextTableColumns.timestamp, "ASC");
    }

    private MidHomeBssidPreferenceBean queryHomeBssidPreference(long startTime) {
        LogicalExpression eq = TraceColumns.DATA_TYPE.eq(20048L).and(TraceColumns.TIMESTAMP.eq(startTime));
        return DataAccess.selectOne(QueryBuilder.from(MidHomeBssidPreferenceBean.class).where(eq));
    }

    private QueryBuilder queryDeepSleepEvents(long startTime, long endTime) {
        LogicalExpression eq =
                TickColumns.TIMESTAMP.ge(startTime).le(endTime).and(TickColumns.DATA_TYPE.eq(1027L)
                        .or(TickColumns.DATA_TYPE.eq(1028L)));
        return QueryBuilder.from(DeepSleepEventBean.class).where(eq).orderBy(TickColumns.TIMESTAMP, "ASC");
    }

    private List<DeepSleepEventBean> listDeepSleepEvents(long startTime, long endTime,
            DeepSleepEventBean lastDeepSleepEventBean) {
        List<DeepSleepEventBean> deepSleepEventBeans = new ArrayList<>();
        // The carried event is placed first so it precedes the day's ascending events; its
        // timestamp lies before startTime and is clamped when pushed.
        if (lastDeepSleepEventBean != null && lastDeepSleepEventBean.getDataType() == 1027L) {
            deepSleepEventBeans.add(lastDeepSleepEventBean);
        }
        deepSleepEventBeans.addAll(BeanDbUtils.queryList(queryDeepSleepEvents(startTime, endTime)));
        return deepSleepEventBeans;
    }

    /**
     * Replays events in time order into a stack whose top is the latest interval; closed intervals
     * stay below it, so the stack ends up holding the day's intervals in order, except open ones
     * dropped by pushDeepSleepStart.
     */
    private Stack<DeepSleepInfoBean> buildDeepSleepStack(long startTime, long endTime,
            DeepSleepEventBean lastDeepSleepEventBean) {
        List<DeepSleepEventBean> deepSleepEventBeans = listDeepSleepEvents(startTime, endTime, lastDeepSleepEventBean);
        Stack<DeepSleepInfoBean> deepSleepInfoStack = new Stack<>();
        for (DeepSleepEventBean deepSleepEventBean : deepSleepEventBeans) {
            if (deepSleepEventBean.getDataType().equals(1027L)) {
                pushDeepSleepStart(deepSleepInfoStack, deepSleepEventBean, startTime);
                continue;
            }
            applyDeepSleepEnd(startTime, deepSleepInfoStack, deepSleepEventBean);
        }
        return deepSleepInfoStack;
    }

    private Stack<WifiInfoBean> buildWifiStack(long startTime, long endTime, WifiStateBean lastWifiStateBean) {
        List<WifiStateBean> wifiStateBeans = queryWifiStates(startTime, endTime, lastWifiStateBean);
        Stack<WifiInfoBean> wifiInfoStack = new Stack<>();
        for (WifiStateBean wifiStateBean : wifiStateBeans) {
            if (wifiStateBean.getDataType().equals(1006L)) {
                pushWifiConnect(startTime, wifiInfoStack, wifiStateBean);
                continue;
            }
            applyWifiDisconnect(startTime, wifiInfoStack, wifiStateBean);
        }
        return wifiInfoStack;
    }

    private List<SingleBssidSummaryBean> buildSummaries(Stack<DeepSleepInfoBean> deepSleepStack,
            Stack<WifiInfoBean> wifiStack, long startTime) {
        // The peek stage marks each Wi-Fi interval against all sleep intervals before it reaches
        // the grouping, so toSummaryBean sees its weight bits. An empty Wi-Fi stack gives an empty
        // list, and an empty sleep stack means addWeightBit is never called.
        return LazyStream.of(wifiStack)
                .peek(wifiInfo -> markAllOverlaps(deepSleepStack, wifiInfo))
                .grouped(WifiInfoBean::getBssid)
                .map(HomeBssidPreferenceStRule::toSummaryBean)
                .asList();
    }

    private void markAllOverlaps(Stack<DeepSleepInfoBean> deepSleepStack, WifiInfoBean wifiInfoBean) {
        LazyStream.of(deepSleepStack)
                .forEach(deepSleepInfoBean -> applyOverlap(wifiInfoBean, deepSleepInfoBean));
    }

    private void applyOverlap(WifiInfoBean wifiInfoBean, DeepSleepInfoBean deepSleepInfoBean) {
        markOverlap(wifiInfoBean, deepSleepInfoBean);
    }

    private static SingleBssidSummaryBean toSummaryBean(Pair bssidGroup) {
        return (SingleBssidSummaryBean) ((LazyStream) bssidGroup.values)
                .foldLeft(new SingleBssidSummaryBean(),
                    (BiFunction<SingleBssidSummaryBean, WifiInfoBean, SingleBssidSummaryBean>)
                        HomeBssidPreferenceStRule::mergeWifiInfo);
    }

    /**
     * Weight flags and durations are accumulated, SSID is overwritten so the last interval in the
     * group wins, and lastUseTime keeps the latest disconnect time in the group. An interval still
     * open at the day's end contributes startTime plus one day as its disconnect time.
     */
    private static SingleBssidSummaryBean mergeWifiInfo(SingleBssidSummaryBean summaryBean,
            WifiInfoBean wifiInfoBean) {
        summaryBean.setBssid(wifiInfoBean.getBssid());
        summaryBean.setSsid(wifiInfoBean.getSsid());
        summaryBean.addWeightFlags(wifiInfoBean.getWeightBit());
        summaryBean.addDuration(wifiInfoBean.getDuration());
        if (summaryBean.getLastUseTime() < wifiInfoBean.getDisconnectTime()) {
            summaryBean.setLastUseTime(wifiInfoBean.getDisconnectTime());
        }
        return summaryBean;
    }

    private void pushWifiConnect(long startTime, Stack<WifiInfoBean> wifiInfoStack,
            WifiStateBean wifiStateBean) {
        // A second connect while the top interval is still open discards that interval entirely
        // rather than closing it, so it adds no duration or weight.
        if (!wifiInfoStack.empty() && !wifiInfoStack.peek().isAlreadyDisconnect()) {
            wifiInfoStack.pop();
        }
        WifiInfoBean wifiInfoBean = new WifiInfoBean();
        // Clamping matters for the carried connect from the previous day. The end defaults to the
        // day's end in case no disconnect follows. Example: a carried connect at 22:00 yesterday
        // with no disconnect today gives the interval 00:00 to 24:00.
        wifiInfoBean.setConnectTime(wifiStateBean.getTimestamp() < startTime ? startTime : wifiStateBean.getTimestamp());
        wifiInfoBean.setDisconnectTime(startTime + ONE_DAY_MILLIS);
        wifiInfoBean.setBssid(wifiStateBean.getBssid());
        wifiInfoBean.setSsid(wifiStateBean.getSsid());
        wifiInfoStack.push(wifiInfoBean);
    }

    private List<WifiStateBean> queryWifiStates(long startTime, long endTime, WifiStateBean lastWifiStateBean) {
        List<WifiStateBean> wifiStateBeans = new ArrayList<>();
        if (lastWifiStateBean != null && lastWifiStateBean.getDataType() == 1006L) {
            wifiStateBeans.add(lastWifiStateBean);
        }
        wifiStateBeans.addAll(BeanDbUtils.queryList(queryWifiStateEvents(startTime, endTime)));
        return wifiStateBeans;
    }

    /**
     * Turns the top interval back into an event for the next run. An open interval becomes a
     * connect event stamped with its possibly clamped connect time, which is replayed. A closed
     * one becomes a disconnect event, which the next run ignores.
     */
    private Optional<WifiStateBean> lastWifiState(Stack<WifiInfoBean> wifiInfoStack) {
        if (wifiInfoStack.empty()) {
            return Optional.empty();
        }
        WifiStateBean wifiStateBean = new WifiStateBean();
        WifiInfoBean wifiInfoBean = wifiInfoStack.peek();
        wifiStateBean.setBssid(wifiInfoBean.getBssid());
        wifiStateBean.setSsid(wifiInfoBean.getSsid());
        if (wifiInfoBean.isAlreadyDisconnect()) {
            wifiStateBean.setDataType(1007L);
            wifiStateBean.setTimestamp(wifiInfoBean.getDisconnectTime());
        } else {
            wifiStateBean.setDataType(1006L);
            wifiStateBean.setTimestamp(wifiInfoBean.getConnectTime());
        }
        return Optional.of(wifiStateBean);
    }

    private void applyWifiDisconnect(long startTime, Stack<WifiInfoBean> wifiInfoStack, WifiStateBean wifiStateBean) {
        // With an empty stack and a timestamp after startTime, the connection began before the day
        // with no carried connect, so an interval from startTime to this disconnect is created
        // already closed. A disconnect at or before startTime on an empty stack is ignored.
        if (wifiInfoStack.empty() && wifiStateBean.getTimestamp() > startTime) {
            WifiInfoBean wifiInfoBean = new WifiInfoBean();
            wifiInfoBean.setConnectTime(startTime);
            wifiInfoBean.setDisconnectTime(wifiStateBean.getTimestamp());
            wifiInfoBean.setAlreadyDisconnect(true);
            wifiInfoBean.setBssid(wifiStateBean.getBssid());
            wifiInfoBean.setSsid(wifiStateBean.getSsid());
            wifiInfoStack.push(wifiInfoBean);
        }
        if (wifiInfoStack.empty()) {
            return;
        }
        WifiInfoBean wifiInfoBean = wifiInfoStack.peek();
        // Only an open top interval is closed; a repeated disconnect leaves the already closed
        // interval unchanged.
        if (!wifiInfoBean.isAlreadyDisconnect()) {
            wifiInfoBean.setDisconnectTime(wifiStateBean.getTimestamp());
            wifiInfoBean.setAlreadyDisconnect(true);
        }
    }

    /**
     * Follows the same rules as pushWifiConnect: an earlier start still open is dropped, the new
     * start is clamped to startTime, and the end defaults to the day's end.
     */
    private void pushDeepSleepStart(Stack<DeepSleepInfoBean> deepSleepInfoStack, DeepSleepEventBean deepSleepEventBean,
            long startTime) {
        if (!deepSleepInfoStack.empty() && !deepSleepInfoStack.peek().isEndSleep()) {
            deepSleepInfoStack.pop();
        }
        DeepSleepInfoBean deepSleepInfoBean = new DeepSleepInfoBean();
        deepSleepInfoBean.setDeepSleepStartTime(
            deepSleepEventBean.getTimestamp() < startTime ? startTime : deepSleepEventBean.getTimestamp());
        deepSleepInfoBean.setDeepSleepEndTime(startTime + ONE_DAY_MILLIS);
        deepSleepInfoStack.push(deepSleepInfoBean);
    }

    /**
     * Mirrors lastWifiState: an open sleep becomes a start event (1027), and a finished one
     * becomes an end event (1028) that the next run drops.
     */
    private Optional<DeepSleepEventBean> lastDeepSleepEvent(Stack<DeepSleepInfoBean> deepSleepInfoStack) {
        if (deepSleepInfoStack.empty()) {
            return Optional.empty();
        }
        DeepSleepEventBean deepSleepEventBean = new DeepSleepEventBean();
        DeepSleepInfoBean deepSleepInfoBean = deepSleepInfoStack.peek();
        if (deepSleepInfoBean.isEndSleep()) {
            deepSleepEventBean.setDataType(1028L);
            deepSleepEventBean.setTimestamp(deepSleepInfoBean.getDeepSleepEndTime());
        } else {
            deepSleepEventBean.setDataType(1027L);
            deepSleepEventBean.setTimestamp(deepSleepInfoBean.getDeepSleepStartTime());
        }
        return Optional.of(deepSleepEventBean);
    }

    /**
     * Mirrors applyWifiDisconnect for end events, including the interval synthesized from
     * startTime for a sleep that began before the day with no carried start.
     */
    private void applyDeepSleepEnd(long startTime, Stack<DeepSleepInfoBean> deepSleepInfoStack,
            DeepSleepEventBean deepSleepEventBean) {
        if (deepSleepInfoStack.empty() && deepSleepEventBean.getTimestamp() > startTime) {
            DeepSleepInfoBean deepSleepInfoBean = new DeepSleepInfoBean();
            deepSleepInfoBean.setDeepSleepStartTime(startTime);
            deepSleepInfoBean.setDeepSleepEndTime(deepSleepEventBean.getTimestamp());
            deepSleepInfoBean.setEndSleep(true);
            deepSleepInfoStack.push(deepSleepInfoBean);
        }
        if (deepSleepInfoStack.empty()) {
            return;
        }
        DeepSleepInfoBean deepSleepInfoBean = deepSleepInfoStack.peek();
        if (!deepSleepInfoBean.isEndSleep()) {
            deepSleepInfoBean.setDeepSleepEndTime(deepSleepEventBean.getTimestamp());
            deepSleepInfoBean.setEndSleep(true);
        }
    }

    private void markOverlap(WifiInfoBean wifiInfoBean, DeepSleepInfoBean deepSleepInfoBean) {
        // Flags: 1 = connected around sleep start, 2 = overlaps the sleep interval, 4 = connected around sleep end
        int overlapType = 0;
        long connectTime = wifiInfoBean.getConnectTime();
        long disconnectTime = wifiInfoBean.getDisconnectTime();
        long deepSleepStartTime = deepSleepInfoBean.getDeepSleepStartTime();
        long deepSleepEndTime = deepSleepInfoBean.getDeepSleepEndTime();
        if (overlapsDeepSleepStart(connectTime, disconnectTime, deepSleepStartTime)) {
            overlapType |= 0x1;
        }
        if (overlapsDeepSleep(connectTime, disconnectTime, deepSleepStartTime, deepSleepEndTime)) {
            overlapType |= 0x2;
        }
        if (overlapsDeepSleepEnd(connectTime, disconnectTime, deepSleepEndTime)) {
            overlapType |= 0x4;
        }
        // Called once per sleep interval, even when overlapType is 0. Example: with sleep from
        // 01:00 to 06:00, Wi-Fi from 00:30 to 06:30 gives 1|2|4 = 7. Wi-Fi from 07:00 to 08:00
        // gives only 4, since it starts within an hour after sleep ends and lasts past that end.
        wifiInfoBean.addWeightBit(overlapType);
    }

    private boolean overlapsDeepSleepStart(long connectTime, long disconnectTime, long deepSleepStartTime) {
        // The connection must start before sleep and last at least until one hour before it; for
        // sleep at 01:00, a disconnect at or after 00:00 is needed.
        return connectTime < deepSleepStartTime && disconnectTime >= deepSleepStartTime - ONE_HOUR_MILLIS;
    }

    private boolean overlapsDeepSleep(long connectTime, long disconnectTime, long deepSleepStartTime,
            long deepSleepEndTime) {
        // Inclusive intersection test, so intervals that only touch at an endpoint still count as
        // overlapping.
        return connectTime <= deepSleepEndTime && disconnectTime >= deepSleepStartTime;
    }

    private boolean overlapsDeepSleepEnd(long connectTime, long disconnectTime, long deepSleepEndTime) {
        // The connection must outlast the end of sleep and start no later than one hour after it,
        // so connections made up to an hour after waking also qualify.
        return disconnectTime > deepSleepEndTime && connectTime <= deepSleepEndTime + ONE_HOUR_MILLIS;
    }

    private Optional<DeepSleepEventBean> parseDeepSleepEvent(MidHomeBssidPreferenceBean preferenceBean) {
        // A missing record or blank JSON gives an empty Optional, and JSON that parses to null
        // also ends up empty through ofNullable.
        if (preferenceBean == null || StringUtils.isNullOrBlank(preferenceBean.getLastDeepSleepEventJson())) {
            return Optional.empty();
        }
        return Optional.ofNullable(
            JsonOps.fromJson(preferenceBean.getLastDeepSleepEventJson(), DeepSleepEventBean.class));
    }

    private Optional<WifiStateBean> parseWifiState(MidHomeBssidPreferenceBean preferenceBean) {
        if (preferenceBean == null || StringUtils.isNullOrBlank(preferenceBean.getLastWifiStateEventJson())) {
            return Optional.empty();
        }
        return Optional.ofNullable(JsonOps.fromJson(preferenceBean.getLastWifiStateEventJson(), WifiStateBean.class));
    }

    private void saveSummaryPreference(long startTime, List<SingleBssidSummaryBean> summaries,
            DeepSleepEventBean lastDeepSleepEventBean, WifiStateBean wifiStateBean) {
        // A record is inserted even when the summary list is empty, so the next run can find this
        // day's carried state.
        MidHomeBssidPreferenceBean bssidPreferenceBean = new MidHomeBssidPreferenceBean();
        bssidPreferenceBean.setDataType(20048L);
        bssidPreferenceBean.setTimestamp(startTime);
        MidBssidSummaryBean bssidSummaryBean = new MidBssidSummaryBean();
        bssidSummaryBean.setSummaryBeans(summaries);
        bssidPreferenceBean.setBssidSummaryJson(JsonOps.toJson(bssidSummaryBean));
        // The last-event JSON fields stay unset when the corresponding stack was empty, which the
        // next run treats as nothing to carry.
        if (lastDeepSleepEventBean != null) {
            bssidPreferenceBean.setLastDeepSleepEventJson(JsonOps.toJson(lastDeepSleepEventBean));
        }
        if (wifiStateBean != null) {
            bssidPreferenceBean.setLastWifiStateEventJson(JsonOps.toJson(wifiStateBean));
        }
        DataAccess.insert(bssidPreferenceBean);
    }

    private void deleteIncompleteData(long startTime, long endTime) {
        try {
            // Clears type-20048 data in this day's window through MidHomeAndCompanyBean before the
            // day's record is written; a UtilException is only traced, and the insert still
            // happens.
            BeanDbUtils.deleteUncompletedData(MidHomeAndCompanyBean.class, 20048L, startTime, endTime);
        } catch (UtilException exception) {
            Logger.getInstance().trace("Delete Uncompleted data failed");
        }
    }
}
