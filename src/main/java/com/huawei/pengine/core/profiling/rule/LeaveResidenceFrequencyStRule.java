/*
 * Tracks day by day whether the user has left their residence cities, and keeps a rolling log of
 * one leave flag per day. Each run handles one day. It compares that day's home and company
 * cluster cities with the profile's HomeCity and CompanyCity and with the departure cities carried
 * from the previous day's row. RuleState moves a state of "null", "0", "1" or "2", one frequency
 * row is stored per day, and the day's flag is appended to a single log row. getLastLog hands that
 * log to LeaveResidenceFrequencyRule.
 */
package com.huawei.pengine.core.profiling.rule;

import app.stream.collect.SeqStream;

import com.google.gson.JsonIOException;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.core.bean.DepartCitiesBean;
import com.huawei.pengine.core.bean.preanalyze.ClusterLocBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidHomeAndCompanyBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidLeaveResidenceFrequencyBean;
import com.huawei.pengine.core.bean.shorttermprofiling.MidLeaveResidenceLogBean;
import com.huawei.pengine.core.bean.userprofiling.location.HomeAndCompanyCityBean;
import com.huawei.pengine.core.column.CurveColumns;
import com.huawei.pengine.core.column.EntryColumns;
import com.huawei.pengine.core.column.SignalColumns;
import com.huawei.pengine.core.column.SpanColumns;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.Comparison;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.storage.columns.UriColumns;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.ConfigUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.util2.UtilException;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

/**
 * 出行频率计算
 */
@JobInfo(name = "leaveResidenceFrequencyStRule", group = "leaveResidenceFrequency", depends = "homeAndWorkplaceRule")
public class LeaveResidenceFrequencyStRule implements CommitListener {
    private static final String DEFAULT_STATE = "0";

    /**
     * Read once at class load; isStable requires a count strictly greater than this.
     */
    private static final int LEFT_THRESHOLD = ConfigUtil.getInt("leaveResidenceFrequencyStRule",
            "leftThreshold");

    private static final String STATE_ZERO = "0";

    private static final String STATE_ONE = "1";

    private static final String STATE_TWO = "2";

    private static final int LEAVED = 1;

    private static final int NOT_LEAVED = 0;

    private static final int UNKNOWN = -1;

    private static final int DAYS_BEFORE = 90;

    private static final int MAX_LOG_LENGTH = 365;

    private static final int LEAVED_ONE = 1;

    private static final String NULL_STATE = "null";

    /**
     * buildLog finds a daily row only when its timestamp equals start plus a whole number of
     * these.
     */
    private static final long ONE_DAY = 86400000L;

    private static final long LEAVE_RESIDENCE_FREQUENCY_TYPE = 20103L;

    private static final long LEAVE_RESIDENCE_LOG_TYPE = 20104L;

    private static final long HOME_TYPE = 20001L;

    private static final long COMPANY_TYPE = 20002L;

    private static final String HOME_CITY = "HomeCity";

    private static final String COMPANY_CITY = "CompanyCity";

    /**
     * 出行频率时间计算
     */
    @Override
    public void onEvent(Session2 conn, long commitVersion) {
        // startTime comes from DateUtils.startOfDayOf with offset -1 and endTime is one day later.
        // The run goes ahead only if the log has not reached this day yet and clearing unfinished
        // rows for the window succeeded.
        long startTime = DateUtils.startOfDayOf(commitVersion, -1);
        long endTime = startTime + ONE_DAY;
        if (needsRun(startTime) && clearUncompleted(startTime, endTime)) {
            RuleState state = buildState(startTime, endTime);
            // The state machine runs only when the day's residence cities are known and either the
            // previous state is "1" or a profile city is known. Otherwise the previous state is
            // saved again unchanged, or nothing is saved if it is "null".
            if (!Assert.anyNullOrEmpty(state.residenceCities) && (state.previousState.equals(STATE_ONE)
                    || !Assert.anyNullOrEmpty(state.cities))) {
                state.applyState();
            }
            // The flag is -1 for a "null" state, which also makes saveLog skip the log.
            int leaved = saveFrequency(state, startTime);
            saveLog(leaved, startTime);
        }
    }

    /**
     * Working data for one run. state and previousState both start from the previous day's row,
     * and the handlers change only state and departCities. residenceCities are the day's home and
     * company cluster cities, and cities the profile's HomeCity and CompanyCity.
     */
    class RuleState {
        long timestamp;

        String state;

        String previousState;

        Set<String> departCities;

        Set<String> residenceCities;

        Set<String> cities;

        String homeCity;

        String companyCity;

        RuleState(long timestamp) {
            this.timestamp = timestamp;
        }

        private String cityOf(Map<String, String> clu2City, MidHomeAndCompanyBean bean) {
            return clu2City.get(bean.getClusterId());
        }

        private boolean containsCluster(Map<String, String> clu2City,
                MidHomeAndCompanyBean bean) {
            return clu2City.containsKey(bean.getClusterId());
        }

        private String[] newArray(int length) {
            return new String[length];
        }

        /**
         * Returns one city per home or company row stamped at or after timestamp, so repeated rows
         * in one city count repeatedly in isStable. Rows whose cluster has no type "0" location
         * are dropped, and with no rows at all the second query is skipped.
         */
        private List<String> findCities(long dataType) {
            LogicalExpression cond = SignalColumns.DATA_TYPE.eq(dataType)
                    .and(SignalColumns.TIMESTAMP.ge(timestamp));
            QueryBuilder<MidHomeAndCompanyBean> qb = QueryBuilder.from(MidHomeAndCompanyBean.class).where(cond);
            List<MidHomeAndCompanyBean> box = BeanDbUtils.queryList(qb);
            // 获取所有聚类ID
            String[] cluIds = SeqStream.ofIterable(box).map(MidHomeAndCompanyBean::getClusterId)
                    .toArray(this::newArray);
            if (cluIds == null || cluIds.length == 0) {
                return Collections.emptyList();
            }

            // 转化为聚类id和对应的城市信息
            LogicalExpression logicalExpression = CurveColumns.CLUSTER_ID.in(cluIds)
                    .and(CurveColumns.TYPE.eq("0"));
            // 根据聚类id查询聚类位置信息数据
            try (Stream<ClusterLocBean> locBeans = JobGuard.streamOf(
                DataAccess.select(QueryBuilder.from(ClusterLocBean.class).where(logicalExpression)))) {
                Map<String, String> clu2City =
                        SeqStream.ofStream(locBeans).toMap(ClusterLocBean::getClusterId,
                                ClusterLocBean::getCity);
                return SeqStream.ofIterable(box)
                        .filter((bb) -> containsCluster(clu2City, bb))
                        .map((bb) -> cityOf(clu2City, bb))
                        .toList();
            }
        }

        private boolean isHomeCity(String city) {
            return city.equals(homeCity);
        }

        private boolean isCompanyCity(String city) {
            return city.equals(companyCity);
        }

        /**
         * Stable means the profile home city appears in more than LEFT_THRESHOLD home rows, or the
         * company city in more than LEFT_THRESHOLD company rows; with a threshold of 3, four
         * matching home rows suffice.
         */
        private boolean isStable() {
            List<String> hcs = findCities(HOME_TYPE);
            List<String> wcs = findCities(COMPANY_TYPE);
            long homeCount = SeqStream.ofIterable(hcs).filter(this::isHomeCity).count();
            long companyCount = SeqStream.ofIterable(wcs).filter(this::isCompanyCity).count();
            return homeCount > LEFT_THRESHOLD || companyCount > LEFT_THRESHOLD;
        }

        /**
         * Any unrecognised stored state is handled like "null".
         */
        void applyState() {
            switch (previousState) {
                case NULL_STATE:
                    handleNullState();
                    break;
                case STATE_ZERO:
                    handleStateZero();
                    break;
                case STATE_ONE:
                    handleStateOne();
                    break;
                case STATE_TWO:
                    handleStateTwo();
                    break;
                default:
                    handleNullState();
            }
        }

        /**
         * With no previous state: "0" if any profile city is a residence city of the day,
         * otherwise "1" with the profile cities recorded as departure cities.
         */
        void handleNullState() {
            if (containsAny(cities, residenceCities)) {
                setStateZero();
            } else {
                setStateOne();
            }
        }

        /**
         * "0" moves to "1" only when no profile city is among the residence cities, recording the
         * profile cities as departure cities.
         */
        void handleStateZero() {
            // 判断状态还是为0
            if (!containsAny(cities, residenceCities)) {
                setStateOne();
            }
        }

        /**
         * If a departure city is among the residence cities, the state becomes "2" and
         * handleStateTwo then may drop it straight to "0". Otherwise, if a profile city is a
         * residence city and isStable holds, it returns to "0". If neither holds, it stays "1".
         */
        void handleStateOne() {
            // 判断状态是否还为出行状态1或结束状态2
            if (containsAny(departCities, residenceCities)) {
                markEnded();
                handleStateTwo();
            } else if (containsAny(residenceCities, cities)) {
                // 判断该城市是否稳定
                if (isStable()) {
                    handleChanged();
                }
            }
        }

        /**
         * With no departure city among the residence cities, the state goes back to "1" keeping
         * the old departure set. If a departure city and a profile city are both present, it
         * becomes "0"; otherwise it stays "2".
         */
        void handleStateTwo() {
            // 判断状态是否由2变为1
            if (!containsAny(departCities, residenceCities)) {
                setStateOne();
            } else {
                if (containsAny(cities, residenceCities)) {
                    setStateZero();
                }
            }
        }

        void handleChanged() {
            setStateZero();
        }

        /**
         * Clearing departCities makes saveFrequency store no departure JSON for this day.
         */
        void setStateZero() {
            state = STATE_ZERO;
            departCities = null;
        }

        /**
         * Departure cities are replaced only when entering "1" from "0" or "null", so moves
         * between "1" and "2" keep the set recorded then.
         */
        void setStateOne() {
            state = STATE_ONE;
            if (previousState.equals(STATE_ZERO) || previousState.equals(NULL_STATE)) {
                departCities = cities;
            }
        }

        void markEnded() {
            state = STATE_TWO;
        }
    }

    private RuleState buildState(long startTime, long endTime) {
        // The previous day's run saved its row at its own startTime, which is one day before this
        // one; a missing row or blank state gives "null".
        long timestamp = startTime - ONE_DAY;
        MidLeaveResidenceFrequencyBean prev = queryPrevious(timestamp);
        String prevState = stateName(prev);
        // RuleState gets endTime, so isStable only counts home and company rows stamped from the
        // end of the processed day onward.
        RuleState state = new RuleState(endTime);
        state.previousState = prevState;
        state.state = prevState;
        state.departCities = getDepartCities(prev);
        state.residenceCities = findResidenceCities(startTime);
        fillCities(state);
        return state;
    }

    /**
     * cities holds at most two entries, one if home and company share a city; homeCity and
     * companyCity are set only for values found.
     */
    private void fillCities(RuleState state) {
        Optional<String> home = findCity(HOME_CITY);
        Optional<String> company = findCity(COMPANY_CITY);
        Set<String> cities = CollectionUtil.emptySet();
        home.ifPresent((v) -> setHomeCity(state, cities, v));
        company.ifPresent((v) -> setCompanyCity(state, cities, v));
        state.cities = cities;
    }

    private static void setHomeCity(RuleState state, Set<String> cities, String v) {
        state.homeCity = v;
        cities.add(v);
    }

    private static void setCompanyCity(RuleState state, Set<String> cities, String v) {
        state.companyCity = v;
        cities.add(v);
    }

    private MidLeaveResidenceFrequencyBean queryPrevious(long timestamp) {
        LogicalExpression cond = SpanColumns.DATA_TYPE.eq(LEAVE_RESIDENCE_FREQUENCY_TYPE)
                .and(SpanColumns.TIMESTAMP.eq(timestamp));
        QueryBuilder<MidLeaveResidenceFrequencyBean> qb = QueryBuilder.from(MidLeaveResidenceFrequencyBean.class)
                .where(cond);
        return ClassUtil.castOptional(DataAccess.selectOne(qb), MidLeaveResidenceFrequencyBean.class)
                .orElse(null);
    }

    /**
     * Returns an empty set when there is no row, no stored JSON, JSON that yields no cities, or a
     * JsonIOException.
     */
    private Set<String> getDepartCities(MidLeaveResidenceFrequencyBean bean) {
        if (bean == null) {
            return Collections.emptySet();
        }
        Set<String> departCities = CollectionUtil.emptySet();
        if (!StringUtils.isNullOrBlank(bean.getDepartCities())) {
            try {
                DepartCitiesBean departCitiesBean = JsonOps.fromJson(bean.getDepartCities(),
                        DepartCitiesBean.class);
                if (departCitiesBean != null && departCitiesBean.getDepartCities() != null) {
                    departCities = departCitiesBean.getDepartCities();
                }
            } catch (JsonIOException exception) {
                Logger.getInstance().trace("get Json failed");
            }
        }
        return departCities;
    }

    private Set<String> findResidenceCities(long commitVersion) {
        // buildState passes startTime, so only home and company rows stamped exactly at the
        // processed day's start count.
        Optional<String> home = findClusterCity(HOME_TYPE, commitVersion);
        Optional<String> company = findClusterCity(COMPANY_TYPE, commitVersion);
        Set<String> cities = CollectionUtil.emptySet();
        home.ifPresent(cities::add);
        company.ifPresent(cities::add);
        return cities;
    }

    /**
     * The signal row gives a cluster id and the location row for that cluster gives the city; any
     * missing link yields an empty Optional.
     */
    private Optional<String> findClusterCity(long signalType, long commitVersion) {
        LogicalExpression cond = SignalColumns.DATA_TYPE.eq(signalType).and(SignalColumns.TIMESTAMP.eq(commitVersion));
        QueryBuilder<MidHomeAndCompanyBean> hbb = QueryBuilder.from(MidHomeAndCompanyBean.class).where(cond);
        MidHomeAndCompanyBean bean = DataAccess.selectOne(hbb);
        String city = null;
        if (bean != null && bean.getClusterId() != null) {
            Comparison logicalExpression = CurveColumns.CLUSTER_ID.eq(bean.getClusterId());
            QueryBuilder<ClusterLocBean> cbb = QueryBuilder.from(ClusterLocBean.class)
                    .where(logicalExpression);
            ClusterLocBean cb = DataAccess.selectOne(cbb);
            if (cb != null) {
                city = cb.getCity();
            }
        }
        return Optional.ofNullable(city);
    }

    private static Long getTimestamp(MidLeaveResidenceFrequencyBean bean) {
        return bean.getTimestamp();
    }

    private static Integer getLeavedValue(MidLeaveResidenceFrequencyBean bean) {
        return bean.getIsLeavedResidence();
    }

    /**
     * Maps each frequency row stamped in [start, end) to its leave flag so buildLog can fill the
     * log by day.
     */
    private Map<Long, Integer> queryDailyStates(long start, long end) {
        LogicalExpression cond = SpanColumns.DATA_TYPE.eq(LEAVE_RESIDENCE_FREQUENCY_TYPE)
                .and(SpanColumns.TIMESTAMP.ge(start)
                        .lt(end));
        QueryBuilder<MidLeaveResidenceFrequencyBean> qb = QueryBuilder.from(
                MidLeaveResidenceFrequencyBean.class).where(cond);
        try (Stream<MidLeaveResidenceFrequencyBean> sbb = JobGuard.streamOf(DataAccess.select(qb))) {
            return SeqStream.ofStream(sbb).toMap(LeaveResidenceFrequencyStRule::getTimestamp,
                    LeaveResidenceFrequencyStRule::getLeavedValue);
        }
    }

    /**
     * The log row's timestamp is the last day already appended, so a processed day is skipped;
     * with no log row the rule always runs.
     */
    private boolean needsRun(long startTime) {
        Comparison cond = EntryColumns.DATA_TYPE.eq(LEAVE_RESIDENCE_LOG_TYPE);
        MidLeaveResidenceLogBean result = DataAccess.selectOne(QueryBuilder.from(
                MidLeaveResidenceLogBean.class).where(cond));
        return result == null || result.getTimestamp() < startTime;
    }

    private static boolean contains(Collection<?> collection, Object element) {
        return element != null && collection.contains(element);
    }

    /**
     * True only when both are non-empty and share a non-null element: {"A","B"} and {"B"} give
     * true, {"A"} and {} give false.
     */
    private boolean containsAny(Collection<?> first, Collection<?> second) {
        return first != null && !first.isEmpty() && second != null && !second.isEmpty()
                && first.stream().filter((item) -> contains(second, item)).count() > 0L;
    }

    private static void appendTo(StringBuilder text, String s) {
        text.append(s);
    }

    /**
     * On failure onEvent skips the day; since the log is not advanced, a later commit retries it.
     */
    private boolean clearUncompleted(long start, long end) {
        try {
            BeanDbUtils.deleteUncompletedData(MidLeaveResidenceFrequencyBean.class,
                    LEAVE_RESIDENCE_FREQUENCY_TYPE, start, end);
        } catch (UtilException e) {
            Logger.getInstance().trace("Delete Uncompleted data failed");
            return false;
        }
        return true;
    }

    /**
     * Inserts one row stamped at startTime with the state, flag 1 for "1" and 0 for "0" or "2",
     * and departure JSON only when non-empty. Returns the flag, or -1 with nothing written for a
     * "null" state.
     */
    private int saveFrequency(RuleState state, long timestamp) {
        if (state == null || NULL_STATE.equals(state.state)) {
            return UNKNOWN;
        }
        int leaved = toLeavedFlag(state.state);
        String departCities = null;
        if (!Assert.anyNullOrEmpty(state.departCities)) {
            DepartCitiesBean bean = new DepartCitiesBean();
            bean.setDepartCities(state.departCities);
            departCities = JsonOps.toJson(bean);
        }
        MidLeaveResidenceFrequencyBean frequency = new MidLeaveResidenceFrequencyBean();
        frequency.setIsLeavedResidence(leaved);
        frequency.setDepartCities(departCities);
        frequency.setState(state.state);
        frequency.setTimestamp(timestamp);
        DataAccess.insert(frequency);
        return leaved;
    }

    private int toLeavedFlag(String state) {
        return STATE_ONE.equals(state) ? LEAVED : NOT_LEAVED;
    }

    private String stateName(MidLeaveResidenceFrequencyBean bean) {
        return (bean == null || StringUtils.isNullOrBlank(bean.getState()))
                ? NULL_STATE
                : bean.getState();
    }

    /**
     * 获取最后一条日志
     *
     * @return Optional<String>
     */
    public static Optional<String> getLastLog() {
        // Empty when there is no log row or its text is null; otherwise one flag per day, oldest
        // first.
        Comparison cond = EntryColumns.DATA_TYPE.eq(LEAVE_RESIDENCE_LOG_TYPE);
        MidLeaveResidenceLogBean bean = DataAccess.selectOne(
                QueryBuilder.from(MidLeaveResidenceLogBean.class).where(cond));
        return bean != null ? Optional.ofNullable(bean.getLeaveResidenceLog()) : Optional.empty();
    }

    /**
     * The profile value is parsed as HomeAndCompanyCityBean and the first non-null city entry
     * wins; a null city there still gives empty.
     */
    private Optional<String> findCity(String type) {
        if (HOME_CITY.equals(type) || COMPANY_CITY.equals(type)) {
            Comparison cond = UriColumns.uriKey.eq(type);
            QueryBuilder<UserProfiling> qb = QueryBuilder.from(UserProfiling.class).where(cond);
            UserProfiling r = DataAccess.selectOne(qb);
            if (r != null && r.getUriValue() != null) {
                HomeAndCompanyCityBean cq1 = ClassUtil.castOptional(new HomeAndCompanyCityBean().fromJson(
                        r.getUriValue(), type).orElse(null), HomeAndCompanyCityBean.class)
                        .orElse(null);
                if (cq1 != null) {
                    String city = SeqStream.ofIterable(cq1.getCityInfoList()).filter(LeaveResidenceFrequencyStRule::isValidCity)
                            .findFirst()
                            .map(HomeAndCompanyCityBean.CityInfo::getCity)
                            .orElse(null);
                    return Optional.ofNullable(city);
                }
            }
        }
        return Optional.empty();
    }

    private static boolean isValidCity(HomeAndCompanyCityBean.CityInfo info) {
        return info != null;
    }

    /**
     * A day with a stored row appends its flag and carries it forward, and a day without one
     * repeats the carried value. With nothing carried yet, the day is skipped. If daysBetween
     * gives 3 from day D, prev is "0" and only D+1 has a row with flag 1, the result is "011".
     */
    private Optional<String> buildLog(long start, long end, String prevValue) {
        int days = DateUtils.daysBetween(start, end);
        // 最小1天
        if (days < 1) {
            return Optional.empty();
        }
        StringBuilder builder = new StringBuilder(16);
        String prev = prevValue;
        Map<Long, Integer> dailyStates = queryDailyStates(start, end);
        for (int i = 0; i < days; i++) {
            long timestamp = start + i * ONE_DAY;
            if (dailyStates.containsKey(timestamp)) {
                prev = String.valueOf(dailyStates.get(timestamp));
                builder.append(prev);
            } else if (!StringUtils.isNullOrBlank(prev)) {
                builder.append(prev);
            }
        }
        return Optional.ofNullable(builder.toString());
    }

    /**
     * A single log row is kept; nothing changes for a -1 flag.
     */
    private void saveLog(int leaved, long timestamp) {
        if (leaved == UNKNOWN) {
            return;
        }
        Comparison cond = EntryColumns.DATA_TYPE.eq(LEAVE_RESIDENCE_LOG_TYPE);
        MidLeaveResidenceLogBean bean = DataAccess.selectOne(QueryBuilder.from(
                MidLeaveResidenceLogBean.class).where(cond));
        StringBuilder text;
        long start;
        String prev = null;
        if (bean == null) {
            bean = new MidLeaveResidenceLogBean();
            bean.setDataType(LEAVE_RESIDENCE_LOG_TYPE);
            // A first log starts its backfill 90 days before the processed day, so it is built
            // from stored rows only.
            start = DateUtils.startOfDayOf(timestamp, -DAYS_BEFORE);
            text = new StringBuilder(16);
        } else {
            // 存在最后一条日志记录
            start = bean.getTimestamp() + ONE_DAY;
            // An existing log resumes the day after its last logged day, carrying its last
            // character for days without rows.
            String log = bean.getLeaveResidenceLog();
            text = new StringBuilder(log);
            prev = log.substring(log.length() - 1);
        }
        // Gap days are appended first and today's flag last; the new timestamp then makes needsRun
        // skip this day.
        buildLog(start, timestamp, prev).ifPresent((log) -> appendTo(text, log));
        // 添加当前状态
        text.append(leaved);
        bean.setTimestamp(timestamp);
        // 防止无限增长
        String innerLog = text.length() > MAX_LOG_LENGTH
                ? text.substring(text.length() - MAX_LOG_LENGTH)
                : text.toString();
        // Only the newest 365 characters are kept: a 366-character log drops its first one.
        bean.setLeaveResidenceLog(innerLog);
        // An id means the row came from the database and is updated; otherwise it is inserted.
        if (bean.getId() != null) {
            DataAccess.update(bean);
        } else {
            DataAccess.insert(bean);
        }
    }
}
