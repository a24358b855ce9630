/*
 * Builds the user's express-address profile entry from the delivery-address records of the last 90
 * days. onEvent reads records of type 20020, newest first, and passes the whole list to
 * uploadExpressAddresses. That method groups addresses that are equal once spaces are removed,
 * picks a display spelling for each group with summarizeAddressGroup, ranks the groups and keeps
 * at most ten. The chosen addresses are wrapped in a DeliveryAddressUpBean, serialized to JSON and
 * saved through saveOrUpdateEntity as the ExpressAddress user-profiling value under location.
 */
package com.huawei.pengine.core.location.query;

import org.jooq.lambda.tuple.Tuple;
import org.jooq.lambda.tuple.Tuple2;
import org.jooq.lambda.tuple.Tuple3;
import app.stream.collect.SeqStream;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.core.bean.shorttermprofiling.MidDeliveryAddressBean;
import com.huawei.pengine.core.bean.userprofiling.userinfo.DeliveryAddressUpBean;
import com.huawei.pengine.core.column.ChannelColumns;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 外卖地址规则
 *
 */
@JobInfo(group = "deliveryAddress", name = "deliveryAddressRule")
public class DeliveryAddressRule implements WriteListener {

    private static final int LOOKBACK_DAYS = 90;

    /**
     * Every kept address gets this same fixed confidence, whatever its rank.
     */
    private static final double EXPRESS_CONFIDENCE = 0.88;

    /**
     * Maximum number of address groups kept after ranking.
     */
    private static final int MAX_EXPRESSES = 10;

    @Override
    public void onEvent(Session2 session, long timestamp) {
        // The range runs from the start of the day 90 days back up to, but not including,
        // timestamp.
        final long timePoint = DateUtils.startOfDayOf(timestamp, -LOOKBACK_DAYS);
        LogicalExpression cond = ChannelColumns.timestamp.ge(timePoint)
            .and(ChannelColumns.timestamp.lt(timestamp)).and(ChannelColumns.dataType.eq(20020L));

        QueryBuilder<MidDeliveryAddressBean> query = QueryBuilder.from(MidDeliveryAddressBean.class).where(cond)
            .orderBy(ChannelColumns.timestamp, "DESC");
        // someData is always present because Optional.of wraps the list even when it is empty.
        // uploadExpressAddresses therefore always runs, and an empty result still saves an entry.
        Optional<List<MidDeliveryAddressBean>> someData;
        try (Stream<MidDeliveryAddressBean> addresses = JobGuard.streamOf(DataAccess.select(query))) {
            someData = Optional.of(SeqStream.ofStream(addresses).toList());
        }
        someData.ifPresent(this::uploadExpressAddresses);
    }

    private void uploadExpressAddresses(List<MidDeliveryAddressBean> deliveryAddressBeans) {
        DeliveryAddressUpBean deliveryAddressEntity = new DeliveryAddressUpBean();
        // Each group becomes (best spelling, record count, distinct package count). Groups are
        // ranked by count and then by distinct packages, both descending, through the reverse
        // natural order of the Tuple2 key. Example: a group scored (5, 1) ranks above one scored
        // (3, 3), because count is compared first.
        List<DeliveryAddressUpBean.Express> expresses = SeqStream.ofIterable(deliveryAddressBeans)
            .grouped(DeliveryAddressRule::getNormalizedAddress, Collectors.toList())
            .map(DeliveryAddressRule::summarizeAddressGroup)
            .filter(DeliveryAddressRule::hasAddressPresent)
            .map(DeliveryAddressRule::unwrapAddressGroup)
            .sortedBy(DeliveryAddressRule::toCountKey, Comparator.<Tuple2<Long, Long>>reverseOrder())
            .limit(MAX_EXPRESSES)
            .map(entry -> DeliveryAddressRule.buildExpress(deliveryAddressEntity, entry)).toList();
        deliveryAddressEntity.setExpresses(expresses);

        // With no addresses the JSON stays null, and the profile entry is still saved with a null
        // value.
        String deliveryAddressJson = null;
        if (!expresses.isEmpty()) {
            deliveryAddressJson = deliveryAddressEntity.toJson();
        }
        UserProfiling userProfiling = new UserProfiling();
        userProfiling.setLevel("3");
        userProfiling.setParent("location");
        userProfiling.setUriKey("ExpressAddress");
        userProfiling.setUriValue(deliveryAddressJson);
        userProfiling.setTimestamp(DateUtils.now());
        BeanDbUtils.saveOrUpdateEntity(userProfiling);
    }

    private static Tuple2<Long, Long> toCountKey(Tuple3<String, Long, Long> entry) {
        return Tuple.tuple(entry.v2, entry.v3);
    }

    private static boolean hasAddressPresent(Tuple3<Optional<String>, Long, Long> entry) {
        return entry.v1.isPresent();
    }

    private static Tuple3<String, Long, Long> unwrapAddressGroup(Tuple3<Optional<String>, Long, Long> entry) {
        return Tuple.tuple(entry.v1.get(), entry.v2, entry.v3);
    }

    /**
     * Scores one exact spelling inside a normalized group the same way the group itself is scored:
     * by record count and then by distinct package names.
     */
    private static Tuple3<String, Long, Long> toAddressGroup(Tuple2<String, List<MidDeliveryAddressBean>> group) {
        long count = group.v2.size();
        long sum = SeqStream.ofIterable(group.v2)
            .countDistinctBy(MidDeliveryAddressBean::getPkgName);
        return Tuple.tuple(group.v1, count, sum);
    }

    private static String getNormalizedAddress(MidDeliveryAddressBean deliveryAddressBean) {
        // Only the plain space character is removed, so spellings that differ only in spaces fall
        // into one group, while other whitespace still keeps them apart.
        return deliveryAddressBean.getDeliveryAddress().replaceAll(" ", "");
    }

    private static Tuple2<Long, Long> toFrequencyKey(Tuple3<String, Long, Long> entry) {
        return Tuple.tuple(entry.v2, entry.v3);
    }

    private static String getAddressOf(Tuple3<String, Long, Long> entry) {
        return entry.v1;
    }

    /**
     * Picks the most frequent original spelling within a group of addresses that match once spaces are removed.
     */
    private static Tuple3<Optional<String>, Long, Long> summarizeAddressGroup(
        Tuple2<String, List<MidDeliveryAddressBean>> group) {
        // count and sum describe the whole normalized group and are the values
        // uploadExpressAddresses ranks on; sum holds the number of distinct package names.
        // Example: three records spelled 'X Y' from one package and one spelled 'XY' from another
        // give count 4 and sum 2. 'X Y' is chosen as the spelling because its score (3, 1) beats
        // (1, 1).
        long count = group.v2.size();
        long sum = SeqStream.ofIterable(group.v2)
            .countDistinctBy(MidDeliveryAddressBean::getPkgName);
        return Tuple.tuple(SeqStream.ofIterable(group.v2)
            .grouped(MidDeliveryAddressBean::getDeliveryAddress, Collectors.toList())
            .map(DeliveryAddressRule::toAddressGroup)
            .sortedBy(DeliveryAddressRule::toFrequencyKey, Comparator.<Tuple2<Long, Long>>reverseOrder())
            .map(DeliveryAddressRule::getAddressOf).findFirst(), count, sum);
    }

    private static DeliveryAddressUpBean.Express buildExpress(DeliveryAddressUpBean deliveryAddressEntity,
        Tuple3<String, Long, Long> entry) {
        // Express is an inner class, so each instance is created through the entity that later
        // receives the list.
        final DeliveryAddressUpBean.Express v3UpExpress3Ds = deliveryAddressEntity.new Express();
        v3UpExpress3Ds.setAddress(entry.v1);
        v3UpExpress3Ds.setConfidence(EXPRESS_CONFIDENCE);
        return v3UpExpress3Ds;
    }
}
