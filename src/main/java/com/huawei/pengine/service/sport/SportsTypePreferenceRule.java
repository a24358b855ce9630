/*
 * Builds a ranked preference over six sport types from stored per-type frequency profiles and
 * saves it as JSON. onEvent loads one profile per type in a fixed order. buildPreference turns
 * each profile into a SportsTypes entry with a frequency and a confidence, then sorts the entries.
 * reportSportsTypes decides between null and JSON using the hasSportData flag, so it must run
 * after buildPreference on the same instance.
 */
package com.huawei.pengine.service.sport;

import app.stream.collect.SeqStream;

import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.storage.columns.UriColumns;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.service.bean.userprofiling.health.SportFrequencyBean;
import com.huawei.pengine.service.bean.userprofiling.health.SportsTypePreference;
import com.huawei.pengine.service.bean.userprofiling.health.SportsTypePreference.SportsTypes;
import com.huawei.pengine.service.bean.userprofiling.health.SportsTypePreferenceUp;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

@JobInfo(group = "sportsTypePreference", name = "SportsTypePreferenceRule",
    depends = {"sportFrequencySTRule", "sportFrequencyRule"})
public class SportsTypePreferenceRule implements WriteListener {
    // Serves both as the running slot in the loaded list and as the entry read from each bean's
    // sport frequency list.
    private static final int RUNNING_INDEX = 0;

    private static final int RIDING_INDEX = 1;

    // Positions of the other types in the list from loadFrequencies; they hold only while the add
    // calls there keep their order.
    private static final int INDEX_ONE = 1;

    private static final int INDEX_TWO = 2;

    private static final int INDEX_THREE = 3;

    private static final int INDEX_FOUR = 4;

    private static final int INDEX_FIVE = 5;

    // loadFrequencies always returns this many entries, and buildPreference reads every one of
    // them.
    private static final int SPORT_COUNT = 6;

    private static final double CONFIDENCE_WITHOUT_FLAG = 0.9;

    private static final double CONFIDENCE_WITH_FLAG = 0.7;

    private static final double NO_CONFIDENCE = 0.0;

    private static final String RUNNING_TYPE = "Running";

    private static final String RIDING_TYPE = "Riding";

    private static final String INDOOR_RUNNING_TYPE = "IndoorRunning";

    private static final String WALKING_TYPE = "Walking";

    private static final String BODY_BUILDING_TYPE = "BodyBuilding";

    private static final String INDOOR_SWIMMING_TYPE = "IndoorSwimming";

    // buildPreference resets this field to false, and buildSportsType sets it to true when a type
    // has data.
    private boolean hasSportData = false;

    // Takes one profile row with a timestamp in [startTime, endTime) and a key equal to type, then
    // parses its value as JSON for that key. A missing row, a failed parse or a result of another
    // class all give an empty Optional.
    private Optional<SportFrequencyBean> queryFrequency(long startTime, long endTime, String type) {
        LogicalExpression queryFilter = UriColumns.timestamp.ge(startTime)
            .and(UriColumns.timestamp.lt(endTime))
            .and(UriColumns.uriKey.eq(type));
        QueryBuilder<UserProfiling> query = QueryBuilder.from(UserProfiling.class).where(queryFilter);
        UserProfiling userProfilingBean = DataAccess.selectOne(query);
        if (userProfilingBean != null) {
            SportFrequencyBean sportFrequencyBean = ClassUtil.castOptional(new SportFrequencyBean().fromJson(
                                    userProfilingBean.getUriValue(), type).orElse(null), SportFrequencyBean.class)
                                .orElse(null);
            return Optional.ofNullable(sportFrequencyBean);
        }
        return Optional.empty();
    }

    // A null list, an empty list and a list of only null entries are treated alike, because
    // loadFrequencies stores null for each type without a profile.
    private boolean allFrequenciesEmpty(List<SportFrequencyBean> frequencies) {
        if (frequencies == null || frequencies.isEmpty()) {
            return true;
        }
        for (SportFrequencyBean frequency : frequencies) {
            if (frequency != null) {
                return false;
            }
        }
        return true;
    }

    private SportsTypes buildSportsType(String type, SportFrequencyBean sportFrequencyBean, boolean isThirdPartyUsed) {
        // The confidence depends only on third-party usage and is set on both branches, so a type
        // without data still carries a nonzero confidence.
        double confidence = isThirdPartyUsed ? CONFIDENCE_WITH_FLAG : CONFIDENCE_WITHOUT_FLAG;
        SportsTypes frequency = new SportsTypes();
        // A type counts as having data only when the first entry of its sport frequency list has a
        // non-empty frequency string, which is then parsed as a double.
        if (sportFrequencyBean != null
            && !sportFrequencyBean.getSportFrequency().get(RUNNING_INDEX).getFrequency().isEmpty()) {
            hasSportData = true;
            frequency.setValues(toValueList(type));
            frequency.setFrequency(Double.parseDouble(
                sportFrequencyBean.getSportFrequency().get(RUNNING_INDEX).getFrequency()));
            frequency.setConfidence(confidence);
        } else {
            // A type without data gets an empty value label and a frequency of 0.0, so it sorts
            // after every type with a positive frequency.
            frequency.setValues(toValueList(""));
            frequency.setFrequency(NO_CONFIDENCE);
            frequency.setConfidence(confidence);
        }
        return frequency;
    }

    private void reportSportsTypes(SportsTypePreference result) {
        // Saves null when there are no entries or no type had data, for example when every profile
        // exists but each first frequency string is empty.
        BeanDbUtils.saveJsonData("3", "health", "SportsTypePreference",
            result.getSportsTypes().isEmpty() || !hasSportData ? null :
            JsonOps.toJson(result, r -> new SportsTypePreferenceUp().transform(r)));
    }

    private List<SportFrequencyBean> loadFrequencies(Long timestamp) {
        // The window runs from the start of the day before timestamp to the current clock time,
        // not to timestamp.
        long endTime = System.currentTimeMillis();
        long startTime = DateUtils.startOfDayOf(timestamp, -1);
        // A missing profile is stored as null so each type keeps its fixed position for the index
        // constants used in buildPreference.
        List<SportFrequencyBean> resultList = new ArrayList<>(SPORT_COUNT);
        resultList.add(queryFrequency(startTime, endTime, "RunningFrequency").orElse(null));
        resultList.add(queryFrequency(startTime, endTime, "RidingFrequency").orElse(null));
        resultList.add(queryFrequency(startTime, endTime,
                "IndoorRunningFrequency").orElse(null));
        resultList.add(queryFrequency(startTime, endTime, "WalkingFrequency").orElse(null));
        resultList.add(queryFrequency(startTime, endTime,
                "BodyBuildingFrequency").orElse(null));
        resultList.add(queryFrequency(startTime, endTime,
                "IndoorSwimmingFrequency").orElse(null));
        return resultList;
    }

    private List<String> toValueList(String value) {
        return SeqStream.of(value).toList();
    }

    @Override
    public void onEvent(Session2 session, long timestamp) {
        List<SportFrequencyBean> frequencies = loadFrequencies(timestamp);
        boolean isThirdPartyUsed = HealthyAppUsageCheck.hasThirdPartyAppUsage();
        SportsTypePreference sportsTypePreferenceBean = buildPreference(frequencies, isThirdPartyUsed);
        reportSportsTypes(sportsTypePreferenceBean);
    }

    public SportsTypePreference buildPreference(List<SportFrequencyBean> frequencies, boolean isThirdPartyUsed) {
        // Reset first so a flag set by an earlier build on this instance does not carry over.
        hasSportData = false;
        SportsTypePreference result = new SportsTypePreference();
        List<SportsTypes> sportsTypesList = new ArrayList<>(SPORT_COUNT);
        boolean empty = allFrequenciesEmpty(frequencies);
        if (empty) {
            // One shared instance with zero confidence fills all six slots, and its frequency is
            // never set here.
            SportsTypes sportsTypes = new SportsTypes();
            sportsTypes.setValues(toValueList(""));
            sportsTypes.setConfidence(NO_CONFIDENCE);
            for (int i = 0; i < SPORT_COUNT; i++) {
                sportsTypesList.add(sportsTypes);
            }
        } else {
            // Non-empty input must have at least SPORT_COUNT entries, because indices up to
            // INDEX_FIVE are read.
            SportsTypes runningSportsTypes = buildSportsType(RUNNING_TYPE, frequencies.get(RUNNING_INDEX),
                isThirdPartyUsed);
            sportsTypesList.add(runningSportsTypes);
            SportsTypes ridingSportTypes = buildSportsType(RIDING_TYPE, frequencies.get(RIDING_INDEX),
                isThirdPartyUsed);
            sportsTypesList.add(ridingSportTypes);
            SportsTypes indoorRunningSportTypes
                = buildSportsType(INDOOR_RUNNING_TYPE, frequencies.get(INDEX_TWO), isThirdPartyUsed);
            sportsTypesList.add(indoorRunningSportTypes);
            SportsTypes walkingSportTypes
                = buildSportsType(WALKING_TYPE, frequencies.get(INDEX_THREE), isThirdPartyUsed);
            sportsTypesList.add(walkingSportTypes);
            SportsTypes bodyBuildingSportTypes
                = buildSportsType(BODY_BUILDING_TYPE, frequencies.get(INDEX_FOUR), isThirdPartyUsed);
            sportsTypesList.add(bodyBuildingSportTypes);
            SportsTypes indoorSwimmingSportTypes
                = buildSportsType(INDOOR_SWIMMING_TYPE, frequencies.get(INDEX_FIVE), isThirdPartyUsed);
            sportsTypesList.add(indoorSwimmingSportTypes);
            // Highest frequency first. Example: running 3.0, walking 5.0 and the others 0.0 put
            // walking first, then running.
            sportsTypesList = SeqStream.ofIterable(sportsTypesList)
                .sortedBy(SportsTypes::getFrequency, Comparator.reverseOrder()).toList();
        }
        result.setSportsTypes(sportsTypesList);
        return result;
    }
}
