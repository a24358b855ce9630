/*
 * Collects the user names found in one day's hotel, train, air-ticket and individual-info records,
 * and saves them as a single type-20015 record for the long-term name rule. Each loader streams
 * one source over [beginTs, endTs), drops duplicates by a source-specific key, and passes the
 * names string to addUserNames. addUserNames splits it on commas and adds trustWeight and one
 * count for each name. The per-name totals live in two maps shared by all four loaders.
 * saveUserNames reads them once every loader has run.
 */
package com.huawei.pengine.service.rule;

import app.stream.collect.SeqStream;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.access.ResumePolicy;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.ConfigUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.service.bean.cap.IndividualInfoBean;
import com.huawei.pengine.service.bean.notice.AirTicketNoticeBean;
import com.huawei.pengine.service.bean.notice.HotelNoticeBean;
import com.huawei.pengine.service.bean.notice.TrainTicketNoticeBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidUserNameBean;
import com.huawei.pengine.core.column.TickColumns;

import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * 用户姓名短期归纳.
 *
 */
@JobInfo(group = "userName", name = "userNameSTRule", resumeDays = 14, resumePolicy = ResumePolicy.MIN_LOSS_CONFIG)
public class UserNameShortTermRule implements CommitListener {
    /**
     * Read once from configuration in the constructor; every source adds this same weight for each
     * name.
     */
    private final float trustWeight;
    /**
     * weightByName and countByName are always updated together, so they hold the same keys.
     */
    private Map<String, Float> weightByName;
    private Map<String, Integer> countByName;

    /**
     * 创建实例.
     */
    public UserNameShortTermRule() {
        this.trustWeight = ConfigUtil.getFloat("userNameSTRule", "trustWeight");
        this.weightByName = CollectionUtil.emptyMap();
        this.countByName = CollectionUtil.emptyMap();
    }

    /**
     * Null input is ignored; "Li, Wang,," adds "Li" and "Wang" once each, and blank pieces are
     * dropped after trimming.
     */
    private void addUserNames(String userNames, float initWeight) {
        if (userNames == null) {
            return;
        }
        String[] elements = userNames.split(",");
        for (String userName : elements) {
            String name = userName.trim();
            if (!"".equals(name)) {
                this.weightByName.merge(name, initWeight, Float::sum);
                this.countByName.merge(name, 1, Integer::sum);
            }
        }
    }

    private void addAirTicketNames(AirTicketNoticeBean airTicketBean) {
        addUserNames(airTicketBean.getUserName(), this.trustWeight);
    }

    private void addHotelNames(HotelNoticeBean hotelNotice) {
        addUserNames(hotelNotice.getUserName(), this.trustWeight);
    }

    private void addStandNames(IndividualInfoBean infoBean) {
        addUserNames(infoBean.getStandName(), this.trustWeight);
    }

    private void addTrainTicketNames(TrainTicketNoticeBean trainTicketBean) {
        addUserNames(trainTicketBean.getUserName(), this.trustWeight);
    }

    private void appendNameEntry(JsonArray array, String userName, Float weight) {
        int count = this.countByName.getOrDefault(userName, 0);
        JsonObject nameEntry = new JsonObject();
        nameEntry.addProperty("userName", userName);
        nameEntry.addProperty("weight", weight);
        nameEntry.addProperty("count", count);
        array.add(nameEntry);
    }

    private void loadAirTicketNotices(long beginTs, long endTs) {
        try (Stream<AirTicketNoticeBean> records = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(AirTicketNoticeBean.class)
                        .where(TickColumns.DATA_TYPE.in(new Long[]{2053L, 4000L})
                                .and(TickColumns.TIMESTAMP.ge(beginTs).lt(endTs)))))) {
            // Same flight and same names string counts once; a null field is concatenated as the
            // text "null".
            SeqStream.ofStream(records).distinctBy(record -> record.getFlightNo() + "," + record.getUserName())
                    .forEach(this::addAirTicketNames);
        }
    }

    private void loadHotelNotices(long beginTs, long endTs) {
        try (Stream<HotelNoticeBean> records = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(HotelNoticeBean.class)
                        .where(TickColumns.DATA_TYPE.in(new Long[]{2056L, 4003L})
                                .and(TickColumns.TIMESTAMP.ge(beginTs).lt(endTs)))))) {
            // Hotels are deduplicated by names string alone, with null treated as "", so repeated
            // stays under one name add weight only once per day.
            SeqStream.ofStream(records).distinctBy(record -> Optional.ofNullable(record.getUserName()).orElse(""))
                    .forEach(this::addHotelNames);
        }
    }

    private void loadIndividualInfos(long beginTs, long endTs) {
        try (Stream<IndividualInfoBean> records = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(IndividualInfoBean.class)
                        .where(TickColumns.DATA_TYPE.eq(4008L)
                                .and(TickColumns.TIMESTAMP.ge(beginTs).lt(endTs)))))) {
            // Deduplicated per package and name, so the same name reported by two packages is
            // added twice.
            SeqStream.ofStream(records).distinctBy(record -> record.getPackageName() + "," + record.getStandName())
                    .forEach(this::addStandNames);
        }
    }

    private void loadTrainTicketNotices(long beginTs, long endTs) {
        try (Stream<TrainTicketNoticeBean> records = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(TrainTicketNoticeBean.class)
                        .where(TickColumns.DATA_TYPE.in(new Long[]{2055L, 4001L})
                                .and(TickColumns.TIMESTAMP.ge(beginTs).lt(endTs)))))) {
            // Same train number and names string counts once.
            SeqStream.ofStream(records).distinctBy(record -> record.getTrainNo() + "," + record.getUserName())
                    .forEach(this::addTrainTicketNames);
        }
    }

    /**
     * Writes nothing when no name was found in any source.
     */
    private void saveUserNames(long timestamp) {
        if (this.weightByName.isEmpty()) {
            Logger.getInstance().debug("no user name info found");
            return;
        }
        JsonArray array = new JsonArray();
        // Each entry's count comes from countByName, so e.g. a name seen in a hotel and a train
        // record gets weight 2 × trustWeight and count 2.
        this.weightByName.forEach((userName, weight) -> appendNameEntry(array, userName, weight));
        MidUserNameBean record = new MidUserNameBean();
        record.setDataType(20015L);
        // The record is stamped with beginTs, the start of the day being summarised, which lies
        // inside the window the long-term rule reads.
        record.setTimestamp(timestamp);
        record.setNameInfo(array.toString());
        Logger.getInstance().debug("array.size() = " + array.size());
        BeanDbUtils.insertOrUpdateByTimestamp(record);
    }

    @Override
    public void onEvent(Session2 session, long ts) {
        Logger.getInstance().debug("begin to analyze user name in short term");
        // The window covers the whole day before ts's day: from one day before the start of ts's
        // day up to that start.
        long endTs = DateUtils.startOfDayOf(ts, 0);
        long beginTs = DateUtils.startOfDayOf(ts, -1);
        // All four sources add to the same maps before one save.
        loadHotelNotices(beginTs, endTs);
        loadTrainTicketNotices(beginTs, endTs);
        loadAirTicketNotices(beginTs, endTs);
        loadIndividualInfos(beginTs, endTs);
        saveUserNames(beginTs);
    }
}
