/*
 * Builds daily short-term gender hints and stores them as JSON intermediate records. On each event
 * it takes the window from the start of the previous day to the start of the event's day and runs
 * two pipelines in order: text, then app. The text pipeline collects (name, gender) pairs from air
 * and train tickets, hotel notices, takeaway orders, name-entity SMS and individual-info names,
 * and saves them under data type 20053. The app pipeline keeps the latest gender per package from
 * individual-info records and saves it under data type 20021. Each pipeline first deletes
 * uncompleted records of its own data type for the window, and it does nothing further if that
 * delete fails.
 */
package com.huawei.pengine.service.rule;

import app.stream.collect.SeqStream;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.service.bean.cap.IndividualInfo;
import com.huawei.pengine.service.bean.cap.IndividualInfoBean;
import com.huawei.pengine.service.bean.cap.NameEntitySmsBean;
import com.huawei.pengine.service.bean.cap.TakeAwayOrderInfoBean;
import com.huawei.pengine.service.bean.notice.AirTicketNoticeBean;
import com.huawei.pengine.service.bean.notice.HotelNoticeBean;
import com.huawei.pengine.service.bean.notice.TrainTicketNoticeBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidJsonBean;
import com.huawei.pengine.service.bean.shorttermprofiling.gender.MidGenderFromAppBean;
import com.huawei.pengine.service.bean.shorttermprofiling.gender.MidGenderFromAppBean.GenderAppItem;
import com.huawei.pengine.service.bean.shorttermprofiling.gender.MidGenderFromTextBean;
import com.huawei.pengine.service.bean.shorttermprofiling.gender.MidGenderFromTextBean.GenderTextItem;
import com.huawei.pengine.core.column.TickColumns;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 计算短期性别数据
 *
 */
@JobInfo(group = "gender", name = "genderSTRule")
public class GenderShortTermRule implements CommitListener {
    /**
     * Titles searched for in free text by parseGenderTexts; the text before the title becomes the
     * name, and the title picks the gender value stored beside it.
     */
    private static final String maleTitle = "先生";
    private static final String maleGender = "male";
    private static final String femaleTitle = "女士";
    private static final String femaleGender = "female";

    /**
     * Reads records with data type 2053 or 4000 whose timestamp lies in [begin, end], with both
     * ends inclusive. It keeps only records with a non-blank user name and gender, and the stream
     * is closed by the try block once toList has run.
     */
    private List<GenderTextItem> loadAirTicketGenderItems(long beginTimeProfileMatch, long endTimeProfileMatch) {
        final LogicalExpression airTicketNoticeBeanCond = TickColumns.DATA_TYPE
                .in(new Long[]{2053L, 4000L})
                .and(TickColumns.TIMESTAMP.ge(beginTimeProfileMatch).le(endTimeProfileMatch));
        try (Stream<AirTicketNoticeBean> sx = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(AirTicketNoticeBean.class).where(airTicketNoticeBeanCond)))) {
            // The dedup key joins the name with the depart time, depart location, arrive time and
            // arrive location, and turns each blank field into "". A null and a whitespace-only
            // arrive time therefore give the same key, and such records collapse into one item.
            return SeqStream.ofStream(sx)
                    .filter((bean) -> !StringUtils.isBlank(bean.getUserName()))
                    .filter((bean) -> !StringUtils.isBlank(bean.getGender()))
                    // 按乘客及行程去重
                    .distinctBy((bean) -> bean.getUserName() + "," + (StringUtils.isBlank(bean.getDepartTime()) ? "" :
                            bean.getDepartTime()) + "," + (StringUtils.isBlank(bean.getDepartLocation()) ? "" :
                            bean.getDepartLocation())
                            + "," + (StringUtils.isBlank(bean.getArriveTime()) ? "" : bean.getArriveTime())
                            + "," + (StringUtils.isBlank(bean.getArriveLocation()) ? "" : bean.getArriveLocation()))
                    .map((bean) -> new GenderTextItem(bean.getUserName(), bean.getGender()))
                    .toList();
        }
    }

    /**
     * Selects data type 4008 records in the inclusive window and hands the open stream to
     * toAppGenderItems. loadIndividualNameItems reads the same records again for names.
     */
    private List<GenderAppItem> loadAppGenderItems(long beginTimeProfileMatch, long endTimeProfileMatch) {
        final LogicalExpression individualInfoCond = TickColumns.DATA_TYPE.eq(4008L)
                .and(TickColumns.TIMESTAMP.ge(beginTimeProfileMatch).le(endTimeProfileMatch));
        try (Stream<IndividualInfo> sx = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(IndividualInfoBean.class).where(individualInfoCond)))) {
            return toAppGenderItems(sx);
        }
    }

    private void saveAppGenderData(long beginTimeProfileMatch, long endTimeProfileMatch) {
        // If deleting this window's uncompleted 20021 records throws, the method returns and
        // nothing is inserted for the window.
        if (!deleteOldAppData(beginTimeProfileMatch, endTimeProfileMatch)) {
            return;
        }

        // The list is filled in place by addAll, so it must accept additions.
        final List<GenderAppItem> srcAppItemList = CollectionUtil.emptyList();
        srcAppItemList.addAll(loadAppGenderItems(beginTimeProfileMatch, endTimeProfileMatch));

        if (srcAppItemList.isEmpty()) {
            return;
        }

        // Groups by package name and keeps the item with the greatest data time. Each group holds
        // at least one item, so v2.get() always has a value.
        final List<GenderAppItem> disSrcAppItemList = SeqStream
                .ofIterable(srcAppItemList)
                .grouped(
                        (genderAppItem) -> genderAppItem.getPackageName(),
                        Collectors.maxBy(Comparator.comparing(genderAppItem -> genderAppItem.getDataTime())))
                .map((pair) -> pair.v2.get())
                .toList();

        final MidGenderFromAppBean srcGender = new MidGenderFromAppBean();
        srcGender.setGenderAppItemList(disSrcAppItemList);
        // When toJson yields nothing, no record is written. Otherwise one record is inserted,
        // stamped with the window start and data type 20021.
        srcGender.toJson().ifPresent(genderJsonInfo -> {
            MidJsonBean midGenderAppBean = new MidJsonBean();
            midGenderAppBean.setTimestamp(beginTimeProfileMatch);
            midGenderAppBean.setDataType(20021L);
            midGenderAppBean.setMidJsonInfo(genderJsonInfo);
            DataAccess.insert(midGenderAppBean);
        });
    }

    private void saveTextGenderData(long beginTimeProfileMatch, long endTimeProfileMatch) {
        // Same guard as the app pipeline, applied to data type 20053.
        if (!deleteOldTextData(beginTimeProfileMatch, endTimeProfileMatch)) {
            return;
        }

        final List<GenderTextItem> srcTextItemList = CollectionUtil.emptyList();
        // The order of these calls sets the item order in the saved list: air, train, hotel,
        // takeaway, SMS names, then individual names. Duplicates across sources are kept.
        srcTextItemList.addAll(loadAirTicketGenderItems(beginTimeProfileMatch, endTimeProfileMatch));
        srcTextItemList.addAll(loadTrainTicketItems(beginTimeProfileMatch, endTimeProfileMatch));
        srcTextItemList.addAll(loadHotelTextItems(beginTimeProfileMatch, endTimeProfileMatch));
        srcTextItemList.addAll(loadTakeAwayItems(beginTimeProfileMatch, endTimeProfileMatch));
        srcTextItemList.addAll(loadNameEntitySmsItems(beginTimeProfileMatch, endTimeProfileMatch));
        srcTextItemList.addAll(loadIndividualNameItems(beginTimeProfileMatch, endTimeProfileMatch));

        // A window with no items from any source writes no record at all.
        if (srcTextItemList.isEmpty()) {
            return;
        }

        final MidGenderFromTextBean srcGender = new MidGenderFromTextBean();
        srcGender.setGenderItemList(srcTextItemList);
        // Stored with the window start as timestamp and data type 20053.
        srcGender.toJson().ifPresent(genderJsonInfo -> {
            MidJsonBean midGenderTextBean = new MidJsonBean();
            midGenderTextBean.setTimestamp(beginTimeProfileMatch);
            midGenderTextBean.setDataType(20053L);
            midGenderTextBean.setMidJsonInfo(genderJsonInfo);
            DataAccess.insert(midGenderTextBean);
        });
    }

    /**
     * Reads hotel notices with data type 2056 or 4003. Non-blank user names go to
     * parseGenderTexts, so only names that carry one of the two titles produce items.
     */
    private List<GenderTextItem> loadHotelTextItems(long beginTimeProfileMatch, long endTimeProfileMatch) {
        final LogicalExpression hotelNoticeBeanCond = TickColumns.DATA_TYPE
                .in(new Long[]{2056L, 4003L})
                .and(TickColumns.TIMESTAMP.ge(beginTimeProfileMatch).le(endTimeProfileMatch));
        try (Stream<HotelNoticeBean> bx = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(HotelNoticeBean.class).where(hotelNoticeBeanCond)))) {
            return parseGenderTexts(
                    SeqStream
                            .ofStream(bx)
                            .map((bean) -> bean.getUserName())
                            .filter((userName) -> !StringUtils.isBlank(userName))
                            .toList());
        }
    }

    /**
     * Uses the stand name of data type 4008 records. These are the same rows the app pipeline
     * reads, here parsed for a title.
     */
    private List<GenderTextItem> loadIndividualNameItems(long beginTimeProfileMatch, long endTimeProfileMatch) {
        // 1. 读数据
        final LogicalExpression individualInfoCond = TickColumns.DATA_TYPE.eq(4008L)
                .and(TickColumns.TIMESTAMP.ge(beginTimeProfileMatch).le(endTimeProfileMatch));
        try (Stream<IndividualInfoBean> bx = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(IndividualInfoBean.class).where(individualInfoCond)))) {
            return parseGenderTexts(SeqStream
                    .ofStream(bx)
                    .map((ii) -> ii.getStandName())
                    .filter((userName) -> !StringUtils.isBlank(userName))
                    .toList());
        }
    }

    /**
     * Loads data type 2060 SMS records as a full list rather than a stream. Each non-blank names
     * field must be a JSON object whose "names" array has exactly one element, and that element's
     * string becomes a candidate.
     */
    private List<GenderTextItem> loadNameEntitySmsItems(long beginTimeProfileMatch, long endTimeProfileMatch) {
        final LogicalExpression nameEntityMsgCond = TickColumns.TIMESTAMP.ge(beginTimeProfileMatch)
                .le(endTimeProfileMatch)
                .and(TickColumns.DATA_TYPE.eq(2060L));
        final List<NameEntitySmsBean> smsBeans =
                BeanDbUtils.queryList(QueryBuilder.from(NameEntitySmsBean.class).where(nameEntityMsgCond));

        try {
            final List<String> names = CollectionUtil.emptyList();
            SeqStream
                    .ofIterable(smsBeans)
                    .map((bean) -> bean.getNames())
                    .filter((names2) -> !StringUtils.isBlank(names2))
                    .forEach((String names2) -> {
                        // A malformed string throws JsonSyntaxException, and a non-object value
                        // throws IllegalStateException. Both are caught below.
                        final JsonObject json = new JsonParser().parse(names2).getAsJsonObject();
                        if (json != null) {
                            final JsonArray jsonArray = json.getAsJsonArray("names");
                            // Arrays with zero or several entries are skipped. For example,
                            // {"names":["a","b"]} adds nothing.
                            if (jsonArray != null && jsonArray.size() == 1) {
                                names.add(jsonArray.get(0).getAsString());
                            }
                        }
                    });
            // 2. 处理数据
            return parseGenderTexts(names);
        } catch (JsonSyntaxException | IllegalStateException | UnsupportedOperationException e) {
            // One bad record ends the whole loop, and the names already gathered from earlier
            // records are discarded as well, because the method then returns an empty list.
            Logger.getInstance().trace("The json format is illegal");
        }
        return Collections.emptyList();
    }

    /**
     * Takeaway orders with data type 4009. The non-blank stand names are parsed for a title.
     */
    private List<GenderTextItem> loadTakeAwayItems(long beginTimeProfileMatch, long endTimeProfileMatch) {
        final LogicalExpression takeAwayOrderInfoCond = TickColumns.TIMESTAMP.ge(beginTimeProfileMatch)
                .le(endTimeProfileMatch)
                .and(TickColumns.DATA_TYPE.eq(4009L));
        try (Stream<TakeAwayOrderInfoBean> sx = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(TakeAwayOrderInfoBean.class).where(takeAwayOrderInfoCond)))) {
            return parseGenderTexts(SeqStream
                    .ofStream(sx)
                    .map((bean) -> bean.getStandName())
                    .filter((standName) -> !StringUtils.isBlank(standName))
                    .toList());
        }
    }

    /**
     * Train tickets with data type 2055 or 4001. The filtering and passenger-and-trip dedup work
     * the same way as for air tickets.
     */
    private List<GenderTextItem> loadTrainTicketItems(long beginTimeProfileMatch, long endTimeProfileMatch) {
        final LogicalExpression trainTicketCond = TickColumns.DATA_TYPE
                .in(new Long[]{2055L, 4001L})
                .and(TickColumns.TIMESTAMP.ge(beginTimeProfileMatch).le(endTimeProfileMatch));
        try (Stream<TrainTicketNoticeBean> sx = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(TrainTicketNoticeBean.class).where(trainTicketCond)))) {
            return SeqStream
                    .ofStream(sx)
                    .filter((bean) -> !StringUtils.isBlank(bean.getUserName()))
                    .filter((bean) -> !StringUtils.isBlank(bean.getGender()))
                    // 按乘客及行程去重
                    .distinctBy((bean) -> (StringUtils.isBlank(bean.getUserName()) ? "" : bean.getUserName()) + ","
                            + (StringUtils.isBlank(bean.getDepartTime()) ? "" : bean.getDepartTime()) + ","
                            + (StringUtils.isBlank(bean.getDepartLocation()) ? "" : bean.getDepartLocation()) + ","
                            + (StringUtils.isBlank(bean.getArriveTime()) ? "" : bean.getArriveTime()) + ","
                            + (StringUtils.isBlank(bean.getArriveLocation()) ? "" : bean.getArriveLocation()))
                    .map((bean) -> new GenderTextItem(bean.getUserName(), bean.getGender()))
                    .toList();
        }
    }

    /**
     * 删除未处理完成的应用性别短期中间数据
     */
    private boolean deleteOldAppData(long beginTimeProfileMatch, long endTimeProfileMatch) {
        // Returns true only when the delete finishes. Any RuntimeException is logged at trace
        // level and turned into false, which makes saveAppGenderData skip the window.
        try {
            BeanDbUtils.deleteUncompletedData(
                    MidJsonBean.class,
                    20021L,
                    beginTimeProfileMatch, endTimeProfileMatch);
            return true;
        } catch (RuntimeException e) {
            Logger.getInstance().trace("Delete uncompleted gender app short-term data failed");
        }
        return false;
    }

    /**
     * 删除未处理完成的文本性别短期中间数据
     */
    private boolean deleteOldTextData(long beginTimeProfileMatch, long endTimeProfileMatch) {
        // Same as deleteOldAppData, but for data type 20053; a false result makes
        // saveTextGenderData stop.
        try {
            BeanDbUtils.deleteUncompletedData(
                    MidJsonBean.class,
                    20053L,
                    beginTimeProfileMatch, endTimeProfileMatch);
            return true;
        } catch (RuntimeException e) {
            Logger.getInstance().trace("Delete uncompleted gender text short-term data failed");
        }
        return false;
    }

    /**
     * Drops records with a blank package name, a blank gender or a timestamp that is not positive.
     * It then keeps only the latest record per package: records at timestamps 100 and 200 for one
     * package leave just the one at 200. The survivor's package, gender, data type and timestamp
     * become the app item.
     */
    private List<GenderAppItem> toAppGenderItems(Stream<IndividualInfo> stream) {
        return SeqStream
                .ofStream(stream)
                .filter((indInfo) -> !StringUtils.isBlank(indInfo.getPackageName()))
                .filter((individual) -> !StringUtils.isBlank(individual.getGender()))
                .filter((individual) -> individual.getTimestamp() > 0L)
                // 每个应用只取最新的一条
                .grouped((individual) -> individual.getPackageName(),
                        Collectors.maxBy(Comparator.comparing(individual -> individual.getTimestamp())))
                .filter((t2) -> t2.v2.isPresent())
                .map((t2) -> t2.v2.get())
                .map((individual) -> new GenderAppItem(
                        individual.getPackageName(), individual.getGender(),
                        individual.getDataType().longValue(),
                        individual.getTimestamp().longValue()))
                .toList();
    }

    private List<GenderTextItem> parseGenderTexts(final List<String> items) {
        final List<GenderTextItem> result = CollectionUtil.emptyList();
        for (final String item : items) {
            // Each index is -1 when the title is absent, and 0 when the text starts with it.
            final int manIndex = item.indexOf(maleTitle);
            final int femaleIndex = item.indexOf(femaleTitle);
            // && binds tighter than ||. An item counts only when exactly one title is present and
            // it appears after the first character. For example, "AB先生" gives index 2, gender male
            // and name "AB". A bare "先生" gives index 0 and is skipped, and text holding both
            // titles is skipped too.
            if (femaleIndex > 0 && manIndex < 0 || femaleIndex < 0 && manIndex > 0) {
                final String gender;
                String nameText;
                if (manIndex >= 0) {
                    gender = maleGender;
                    nameText = item.substring(0, manIndex);
                } else {
                    gender = femaleGender;
                    nameText = item.substring(0, femaleIndex);
                }
                result.add(new GenderTextItem(nameText, gender));
            }
        }
        return result;
    }

    /**
     * Builds the window with day offsets -1 and 0 from the event time. The loaders use an
     * inclusive upper bound, so a record stamped exactly at the start of the event's day is also
     * read.
     */
    @Override
    public void onEvent(final Session2 sess, final long timestamp) {
        Logger.getInstance().debug("Begin to process short term gender");
        long beginTimeProfileMatch = DateUtils.startOfDayOf(timestamp, -1);
        long endTimeProfileMatch = DateUtils.startOfDayOf(timestamp, 0);

        saveTextGenderData(beginTimeProfileMatch, endTimeProfileMatch);
        saveAppGenderData(beginTimeProfileMatch, endTimeProfileMatch);
        Logger.getInstance().debug("End to process short term gender");
    }
}
