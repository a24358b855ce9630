package com.huawei.pengine.service.rule;

import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.analyze.JobGuard;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.service.bean.shorttermprofiling.MidEmailAddressBean;
import com.huawei.pengine.service.bean.userprofiling.userinfo.EmailAddress;
import com.huawei.pengine.service.bean.userprofiling.userinfo.EmailAddressUp;
import com.huawei.pengine.service.columns.TimestampTriSchema;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.StringUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 用户联系方式(邮箱地址)规则知识处理类: reads the rows emailSTRule writes (20019) and saves
 * user/EmailAddress, scored the way CellPhoneNumberRule scores phone numbers.
 */
@JobInfo(group = "email", name = "emailRule")
public class EmailRule implements WriteListener {
    private static final int DAYS_WINDOW = 90;

    /**
     * Scores: the newest address of each account source is MAIN_FACTOR + n * MULTI_FACTOR (n is its
     * rank by time, oldest first), and an address from e-mail records is FINAL_MAX_FACTOR - n *
     * MULTI_FACTOR (n is its rank by record count, then by package count).
     */
    private static final double MAIN_FACTOR = 0.8d;
    private static final double MULTI_FACTOR = 0.01d;
    private static final double FINAL_MAX_FACTOR = 0.79d;
    private static final int MAX_SIZE = 10;
    private static final double TOP_CONFIDENCE = 0.88d;

    /**
     * Source type of the e-mail records (EmailAddressBean); the other sources are accounts and
     * contacts.
     */
    private static final long EMAIL_SOURCE = 4007L;

    /*
     * 计算邮箱地址的得分，取得分最高的地址生成json并保存
     */
    private void uploadEmailAddresses(List<MidEmailAddressBean> midEmailAddressBeans) {
        Map<String, Double> scores = new LinkedHashMap<>();
        // Per account source, only the row with the largest dataTime counts.
        List<MidEmailAddressBean> newestPerSource = midEmailAddressBeans.stream()
                .filter(bean -> bean.getSrcDataType() != EMAIL_SOURCE)
                .filter(bean -> !StringUtils.isNullOrBlank(bean.getEmailAddress()))
                .collect(Collectors.groupingBy(MidEmailAddressBean::getSrcDataType,
                        Collectors.maxBy(Comparator.comparing(MidEmailAddressBean::getDataTime))))
                .values().stream()
                .filter(Optional::isPresent)
                .map(Optional::get)
                .sorted(Comparator.comparing(MidEmailAddressBean::getDataTime))
                .collect(Collectors.toList());
        for (int i = 0; i < newestPerSource.size(); i++) {
            scores.merge(newestPerSource.get(i).getEmailAddress().trim(), MAIN_FACTOR + i * MULTI_FACTOR,
                    Double::sum);
        }
        // E-mail records rank by how often the address was seen, then by how many apps saw it.
        Map<String, List<MidEmailAddressBean>> byAddress = midEmailAddressBeans.stream()
                .filter(bean -> bean.getSrcDataType() == EMAIL_SOURCE)
                .filter(bean -> !StringUtils.isNullOrBlank(bean.getEmailAddress()))
                .collect(Collectors.groupingBy(bean -> bean.getEmailAddress().trim()));
        List<String> ranked = byAddress.entrySet().stream()
                .sorted(Comparator.comparing((Map.Entry<String, List<MidEmailAddressBean>> entry) ->
                        (long) entry.getValue().size())
                        .thenComparing(entry -> entry.getValue().stream()
                                .map(MidEmailAddressBean::getPackageName).distinct().count())
                        .reversed())
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());
        for (int i = 0; i < ranked.size(); i++) {
            scores.merge(ranked.get(i), FINAL_MAX_FACTOR - i * MULTI_FACTOR, Double::sum);
        }
        // The summed score only decides which addresses are kept; each stored one gets
        // TOP_CONFIDENCE.
        List<EmailAddress.Email> emails = scores.entrySet().stream()
                .sorted(Map.Entry.<String, Double>comparingByValue().reversed())
                .limit(MAX_SIZE)
                .map(entry -> {
                    EmailAddress.Email email = new EmailAddress.Email();
                    email.setAddress(entry.getKey());
                    email.setConfidence(TOP_CONFIDENCE);
                    return email;
                }).collect(Collectors.toCollection(ArrayList::new));
        EmailAddress emailAddress = new EmailAddress();
        emailAddress.setEmails(emails);
        // An empty result stores null, so a previously saved value is replaced.
        BeanDbUtils.saveJsonData("3", "user", "EmailAddress", emails.isEmpty() ? null
                : JsonOps.toJson(emailAddress, address -> new EmailAddressUp().transform(address)));
    }

    @Override
    public void onEvent(Session2 session, long currentTime) {
        long fromTime = DateUtils.startOfDayOf(currentTime, -DAYS_WINDOW);
        ColumnRef timestampColumn = TimestampTriSchema.timestamp;
        LogicalExpression filter = timestampColumn.ge(fromTime)
                .and(timestampColumn.le(currentTime))
                .and(TimestampTriSchema.dataType.eq(20019L));
        List<MidEmailAddressBean> midEmailAddressBeans;
        try (Stream<MidEmailAddressBean> stream = JobGuard.streamOf(DataAccess.select(
                QueryBuilder.from(MidEmailAddressBean.class)
                        .where(filter)
                        .orderBy(timestampColumn, "DESC")))) {
            midEmailAddressBeans = stream.collect(Collectors.toList());
        }
        uploadEmailAddresses(midEmailAddressBeans);
    }
}
