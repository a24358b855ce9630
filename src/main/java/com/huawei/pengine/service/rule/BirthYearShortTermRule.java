/*
 * Builds two daily intermediate birth-year records when a commit is signalled. onEvent takes a
 * window from the day start at offset -1 to the day start at offset 0 of the commit time, then
 * runs the text upload and the app upload in that order. Each upload first deletes uncompleted
 * MidJsonBean rows of its own data type for that window and stops if that fails. It then collects
 * items from its sources, stops on an empty result, and inserts one MidJsonBean stamped with the
 * window start that holds the serialized list. Air and train ticket notices feed the text record;
 * app individual info and contact profiles feed the app record, reduced to one item per package
 * name.
 */
package com.huawei.pengine.service.rule;

import app.stream.collect.SeqStream;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.CommitListener;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.util2.StringUtils;
import com.huawei.pengine.service.bean.cap.ContactProfileBean;
import com.huawei.pengine.service.bean.cap.IndividualInfo;
import com.huawei.pengine.service.bean.cap.IndividualInfoBean;
import com.huawei.pengine.service.bean.notice.AirTicketNoticeBean;
import com.huawei.pengine.service.bean.notice.TrainTicketNoticeBean;
import com.huawei.pengine.service.bean.shorttermprofiling.MidJsonBean;
import com.huawei.pengine.service.bean.shorttermprofiling.birthyear.MidBirthYearFromAppBean;
import com.huawei.pengine.service.bean.shorttermprofiling.birthyear.MidBirthYearFromAppBean.BirthYearAppItem;
import com.huawei.pengine.service.bean.shorttermprofiling.birthyear.MidBirthYearFromTextBean;
import com.huawei.pengine.service.bean.shorttermprofiling.birthyear.MidBirthYearFromTextBean.BirthYearTextItem;
import com.huawei.pengine.service.columns.TimestampTriSchema;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 用户出生年份有关的短期画像规则知识处理类
 */
@JobInfo(group = "birthYear", name = "birthYearSTRule")
public class BirthYearShortTermRule implements CommitListener {

    /*
     *  查询app中的用户出生年份
     */
    private List<BirthYearAppItem> queryAppBirthYears(long from, long to) {
        // Matches rows of data type 4008 whose timestamp lies in [from, to] with both bounds
        // inclusive, so a row stamped exactly at a day start can fall into two consecutive
        // windows.
        LogicalExpression logicalExpression = (TimestampTriSchema.dataType.eq(4008L))
                .and((TimestampTriSchema.timestamp.ge(from).le(to)));
        // Try-with-resources closes the stream, so toAppItems must collect it fully into a list
        // before the block exits; a lazily evaluated result would read a closed source.
        try (Stream<IndividualInfo> stream = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(IndividualInfoBean.class)
                        .where(logicalExpression)))) {
            return toAppItems(stream);
        }
    }

    /*
     * 保存app及通讯录的出生年份中间数据
     */
    private void uploadAppBirthYear(long from, long to) {
        // Stale uncompleted rows of type 20014 in the window are removed first; if removal fails,
        // nothing new is inserted for this window.
        if (!clearAppShortTerm(from, to)) {
            return;
        }
        // The two addAll calls below need the list returned here to accept additions.
        List<BirthYearAppItem> birthYearAppItemList = CollectionUtil.emptyList();
        // 查询app的出生年份信息
        birthYearAppItemList.addAll(queryAppBirthYears(from, to));
        // 查询通讯录的联系人的出生年份信息
        birthYearAppItemList.addAll(queryContactBirthYears(from, to));
        // With no app or contact data in the window, the cleanup above has still run but no record
        // is inserted.
        if (birthYearAppItemList.isEmpty()) {
            return;
        }
        // 通讯录的出生信息与app的信息合并, 如果有重复包名，选取时间较新的出生年
        birthYearAppItemList = SeqStream.ofIterable(birthYearAppItemList)
                .grouped(BirthYearAppItem::getPackageName,
                        Collectors.maxBy(Comparator.comparing(BirthYearAppItem::getDataTime)))
                .map(v -> v.v2.get())
                .toList();

        // The list now holds one item per package name. For example, an app item for package p
        // with dataTime 100 and a contact item for p with dataTime 200 leave only the one with
        // 200. The get() above cannot fail because every group has at least one member.
        MidBirthYearFromAppBean midBirthYearFromAppBean = new MidBirthYearFromAppBean();
        midBirthYearFromAppBean.setBirthYearAppItemList(birthYearAppItemList);

        // toJson yields an Optional; when it is empty, no row is inserted even though the list was
        // non-empty.
        midBirthYearFromAppBean.toJson().ifPresent(midJsonInfo -> {
            // This is the same data type that clearAppShortTerm deletes, so the two values must
            // change together for the cleanup to reach these rows.
            long dataType = 20014L;
            MidJsonBean midJsonBean = new MidJsonBean();
            // The record is stamped with the window start, not the current time.
            midJsonBean.setTimestamp(from);
            midJsonBean.setDataType(dataType);
            midJsonBean.setMidJsonInfo(midJsonInfo);
            DataAccess.insert(midJsonBean);
        });
    }

    /*
     *  查询通讯录的联系人的出生年份信息
     */
    private List<BirthYearAppItem> queryContactBirthYears(long from, long to) {
        // Contact profiles use data type 2051 and the same inclusive window. Their rows are
        // streamed as IndividualInfo so they go through the same per-package reduction as app
        // data.
        LogicalExpression logicalExpression = (TimestampTriSchema.dataType.eq(2051L))
                .and((TimestampTriSchema.timestamp.ge(from).le(to)));
        try (Stream<IndividualInfo> stream = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(ContactProfileBean.class)
                        .where(logicalExpression)))) {
            return toAppItems(stream);
        }
    }

    /*
     * 保存通知文本中的出生年份中间数据
     */
    private void uploadTextBirthYear(long from, long to) {
        // Same guard as the app upload, for data type 20044.
        if (!clearTextShortTerm(from, to)) {
            return;
        }

        // Air items are added before train items. Nothing is deduplicated across the two sources,
        // so a passenger found in both yields two items.
        List<BirthYearTextItem> birthYearTextItemList = CollectionUtil.emptyList();
        // 查询机票盒通知的出生年
        birthYearTextItemList.addAll(queryAirTicketBirthYears(from, to));
        // 查询火车盒通知的出生年
        birthYearTextItemList.addAll(queryTrainTicketBirthYears(from, to));
        if (birthYearTextItemList.isEmpty()) {
            return;
        }
        // Unlike the app record, the text record keeps every collected item, with no per-name
        // reduction.
        MidBirthYearFromTextBean midBirthYearFromTextBean = new MidBirthYearFromTextBean();
        midBirthYearFromTextBean.setBirthYearItemList(birthYearTextItemList);

        midBirthYearFromTextBean.toJson().ifPresent(midJsonInfo -> {
            // Must match the data type cleared in clearTextShortTerm.
            long dataType = 20044L;
            MidJsonBean midJsonBean = new MidJsonBean();
            midJsonBean.setTimestamp(from);
            midJsonBean.setDataType(dataType);
            midJsonBean.setMidJsonInfo(midJsonInfo);
            DataAccess.insert(midJsonBean);
        });
    }

    /*
     *  处理火车票盒通知的出生年
     */
    private List<BirthYearTextItem> queryTrainTicketBirthYears(long from, long to) {
        // 信息盒 火车票信息类型
        LogicalExpression logicalExpression = (TimestampTriSchema.dataType.in(new Long[]{2055L, 4001L}))
                .and((TimestampTriSchema.timestamp.ge(from).le(to)));
        // Data types 2055 and 4001 are read together, so the same trip may arrive twice; the
        // distinct key below collapses such repeats.
        try (Stream<TrainTicketNoticeBean> stream = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(TrainTicketNoticeBean.class)
                        .where(logicalExpression)))) {
            // Drops notices lacking a user name or birth year, then keeps one notice per key built
            // from name, depart time, depart place, arrive time and arrive place, joined by
            // commas. Blank fields become "" because StringBuilder writes "null" for a null
            // String, so null and blank fields compare equal. For example, two notices for the
            // same name and trip, one with a null arrive time and one with a blank arrive time,
            // give the same key and only one is kept.
            return SeqStream.ofStream(stream)
                    .filter(b -> !StringUtils.isBlank(b.getUserName()))
                    .filter(b -> !StringUtils.isBlank(b.getBirthYear()))
                    .distinctBy(b -> new StringBuilder()
                            .append(StringUtils.isBlank(b.getUserName()) ? "" : b.getUserName()).append(",")
                            .append(StringUtils.isBlank(b.getDepartTime()) ? "" : b.getDepartTime()).append(",")
                            .append(StringUtils.isBlank(b.getDepartLocation()) ? "" : b.getDepartLocation()).append(",")
                            .append(StringUtils.isBlank(b.getArriveTime()) ? "" : b.getArriveTime()).append(",")
                            .append(StringUtils.isBlank(b.getArriveLocation()) ? "" : b.getArriveLocation())
                            .toString())
                    .map(b -> new BirthYearTextItem(b.getUserName(), b.getBirthYear()))
                    .toList();
        }
    }

    /*
     *  删除app短期画像的未完成数据
     */
    private boolean clearAppShortTerm(long from, long to) {
        // Returns false instead of propagating a RuntimeException, which makes uploadAppBirthYear
        // skip the insert; the failure is only traced.
        try {
            long dataType = 20014L;
            BeanDbUtils.deleteUncompletedData(MidJsonBean.class,
                    dataType, from, to);
            return true;
        } catch (RuntimeException e) {
            Logger.getInstance().trace("Delete uncompleted birth year app short-term data failed");
            return false;
        }
    }

    /*
     *  删除短信盒年龄短期画像的未完成数据
     */
    private boolean clearTextShortTerm(long from, long to) {
        // Same contract as clearAppShortTerm, for data type 20044.
        try {
            long datatype = 20044L;
            BeanDbUtils.deleteUncompletedData(MidJsonBean.class,
                    datatype, from, to);
            return true;
        } catch (RuntimeException e) {
            Logger.getInstance().trace("Delete uncompleted birth year text short-term data failed");
            return false;
        }
    }

    /*
     *  每个包名选取时间最新的出生年份记录
     */
    private List<BirthYearAppItem> toAppItems(Stream<IndividualInfo> stream) {
        // A row needs a non-blank package name, a non-blank birth year and a positive timestamp;
        // each package then keeps the row with the largest timestamp. For example, rows for
        // package p at timestamps 5, 9 and 0 give one item from the row at 9. The row's data type
        // and timestamp are carried into the item.
        return SeqStream.ofStream(stream)
                .filter(b -> !StringUtils.isBlank(b.getPackageName()))
                .filter(b -> !StringUtils.isBlank(b.getBirthYear()))
                .filter(b -> b.getTimestamp() > 0)
                .grouped(IndividualInfo::getPackageName,
                        Collectors.maxBy(Comparator.comparing(IndividualInfo::getTimestamp)))
                .filter(t -> t.v2.isPresent())
                .map(t -> t.v2.get())
                .map(b -> new BirthYearAppItem(b.getPackageName(),
                        b.getBirthYear(), b.getDataType(), b.getTimestamp()))
                .toList();
    }

    /*
     *  处理机票盒通知的出生年份
     */
    private List<BirthYearTextItem> queryAirTicketBirthYears(long from, long to) {
        // Reads both air ticket data types, 2053 and 4000, over the inclusive window.
        LogicalExpression logicalExpression = (TimestampTriSchema.dataType.in(new Long[]{2053L, 4000L}))
                .and((TimestampTriSchema.timestamp.ge(from).le(to)));
        try (Stream<AirTicketNoticeBean> stream = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(AirTicketNoticeBean.class)
                        .where(logicalExpression)))) {
            // Uses the same filtering and trip key as the train query, except that the user name
            // is appended directly; the filter above has already ruled out a blank name.
            return SeqStream.ofStream(stream)
                    .filter(b -> !StringUtils.isBlank(b.getUserName()))
                    .filter(b -> !StringUtils.isBlank(b.getBirthYear()))
                    .distinctBy(b -> new StringBuilder()
                            .append(b.getUserName()).append(",")
                            .append(StringUtils.isBlank(b.getDepartTime()) ? "" : b.getDepartTime()).append(",")
                            .append(StringUtils.isBlank(b.getDepartLocation()) ? "" : b.getDepartLocation()).append(",")
                            .append(StringUtils.isBlank(b.getArriveTime()) ? "" : b.getArriveTime()).append(",")
                            .append(StringUtils.isBlank(b.getArriveLocation()) ? "" : b.getArriveLocation())
                            .toString())
                    .map(b -> new BirthYearTextItem(b.getUserName(), b.getBirthYear()))
                    .toList();
        }
    }

    /**
     * The locals named to and from hold the day start at offset -1 and at offset 0, in that order,
     * and are passed as each upload's from and to. A failed cleanup of one kind of data does not
     * stop the other upload.
     */
    @Override
    public void onEvent(Session2 session, long firstSubTableTimeInCommit) {
        Logger.getInstance().debug("Begin to process birth year in short term");
        long to = DateUtils.startOfDayOf(firstSubTableTimeInCommit, -1);
        long from = DateUtils.startOfDayOf(firstSubTableTimeInCommit, 0);
        uploadTextBirthYear(to, from);
        uploadAppBirthYear(to, from);
        Logger.getInstance().debug("End to process birth year in short term");
    }
}
