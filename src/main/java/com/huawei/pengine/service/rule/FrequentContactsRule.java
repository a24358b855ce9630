/*
 * Ranks frequent contacts from the daily contact rows of types 20036 (work), 20037 (non-work) and
 * 20038 (all calls), and saves the top ten of each as JSON. For each type, computeContactStats
 * sums every number's call duration and count with a daily decay of 0.9 and damps lopsided totals.
 * It then combines both into a score rounded to two decimals. onEvent sorts each map by descending
 * score and buildFrequentContactsBean keeps the first ten entries. The three beans are saved under
 * their labels with the key parts "3" and "user".
 */
package com.huawei.pengine.service.rule;

import app.stream.collect.SeqStream;

import com.huawei.pengine.access.ResumePolicy;
import com.huawei.pengine.access.JobInfo;
import com.huawei.pengine.database.query.LogicalExpression;
import com.huawei.pengine.callback.Session2;
import com.huawei.pengine.callback.WriteListener;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.common.bean.userprofiling.BaseProfilingBean;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.DateUtils;
import com.huawei.pengine.util2.NumberUtil;
import com.huawei.pengine.service.bean.shorttermprofiling.MidContactsInfoBean;
import com.huawei.pengine.service.bean.userprofiling.userinfo.FrequentContactsBean;
import com.huawei.pengine.service.bean.userprofiling.userinfo.FrequentContactsBean.ContactInfo;
import com.huawei.pengine.service.columns.TimestampTriSchema;
import com.huawei.pengine.service.errors.PredictionUtils;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Title:FrequentContactsRule
 * Description: Algorithm module computing frequent contacts for work time, non-work time and all calls
 */
@JobInfo(name = "contactsRule", group = "contact", resumeDays = 14, resumePolicy = ResumePolicy.MIN_LOSS_CONFIG)
public class FrequentContactsRule implements WriteListener {
    // Computing time window, in days before the trigger day
    private static final int DAYS_BACK_START = 8;
    /**
     * Scores decay relative to the start of the day two days before the trigger; reading starts at
     * the day eight days before it.
     */
    private static final int DAYS_BACK_END = 2;

    // divisor damping a dominating duration or count
    private static final int SHORT_CALL_DIVISOR = 7;
    /**
     * Lower anchor of the duration scale, and the threshold below which a high count is damped.
     */
    private static final long SHORT_DURATION_SECS = 60;

    /**
     * Upper anchor of the duration scale, and the threshold at or above which a long duration with
     * few calls is damped.
     */
    private static final long LONG_DURATION_SECS = 1260; // 21 * 60

    /**
     * Count anchors for scaledTanh: below 3 allows duration damping, and 21 or more allows count
     * damping.
     */
    private static final long LOW_COUNT = 3;
    private static final long HIGH_COUNT = 21;

    // daily decay of older call data
    private static final double DECAY_BASE = 0.9;
    // weight of the duration score
    private static final int TOP_N = 10;

    /**
     * Sum of the weights 10 and 1, which makes the score a weighted mean of the two scaled values.
     */
    private static final double WEIGHT_SUM = TOP_N + 1.0;

    // Max contact number
    private static final int MAX_CONTACTS = 10;

    /**
     * Compute scores for each contact and save them to a contact->score map
     */
    private Map<String, ContactStats> computeContactStats(long startOfStartDay, long endOfBeginDay, long dataType) {
        // Only a lower timestamp bound applies. Rows on or after endOfBeginDay are read as well
        // and get weight 1 whenever daysBetween gives zero or less.
        LogicalExpression condition = TimestampTriSchema.timestamp.ge(startOfStartDay)
                .and(TimestampTriSchema.dataType.eq(dataType));

        List<MidContactsInfoBean> contactInfo = BeanDbUtils.queryList(
                QueryBuilder.from(MidContactsInfoBean.class)
                .where(condition)
                .orderBy(TimestampTriSchema.timestamp, "ASC"));

        Map<String, ContactStats> contactMap = CollectionUtil.emptyMap();
        // With no rows the map is empty, and onEvent still saves a bean with no contacts.
        if (contactInfo.size() == 0) {
            return contactMap;
        }

        for (MidContactsInfoBean data : contactInfo) {
            int nLatestDays = DateUtils.daysBetween(data.getTimestamp(), endOfBeginDay);
            // The day distance is clamped at 0, so the decay weight never exceeds 1.
            if (nLatestDays <= 0) {
                nLatestDays = 0;
            }

            // compute decay score
            double scaledScore = Math.pow(DECAY_BASE, nLatestDays);
            // At 0.9 per day, a row that daysBetween puts 3 days away weighs 0.729, so 300 s and 4
            // calls count as 218.7 s and 2.916 calls.
            double duration = data.getCallDuration() * scaledScore;
            double counts = data.getCallCounts() * scaledScore;

            // Accumulate based on phone numbers
            if (contactMap.containsKey(data.getPhoneNum())) {
                // Weighted sums accumulate per phone number. The raw call count is summed without
                // decay, and that raw count is what the saved bean reports.
                duration += contactMap.get(data.getPhoneNum()).getDuration();
                counts += contactMap.get(data.getPhoneNum()).getCounts();

                contactMap.get(data.getPhoneNum()).setDuration(duration);
                contactMap.get(data.getPhoneNum()).setCounts(counts);
                contactMap.get(data.getPhoneNum()).setCallCounts(data.getCallCounts() + contactMap.get(data.getPhoneNum()).getCallCounts());
            } else {
                // add user
                ContactStats contact = new ContactStats(data.getPhoneNum(), counts, duration, data.getCallCounts());
                contactMap.put(data.getPhoneNum(), contact);
            }
        }

        // combine the normalized duration and count scores of each contact
        for (Map.Entry<String, ContactStats> entry : contactMap.entrySet()) {
            double duration = entry.getValue().getDuration();
            double counts = entry.getValue().getCounts();

            // few calls with a long total duration: damp the duration
            if (counts < LOW_COUNT && duration >= LONG_DURATION_SECS) {
                // Few but long calls: 2 weighted calls totalling 1,400 s count as 200 s before
                // scaling.
                duration = duration / SHORT_CALL_DIVISOR;
            }

            // many calls with a short total duration: damp the counts
            if (counts >= HIGH_COUNT && duration < SHORT_DURATION_SECS) {
                // Many but short calls: 28 weighted calls totalling 50 s count as 4 calls.
                counts = counts / SHORT_CALL_DIVISOR;
            }

            // Duration is weighted 10 and count 1, and the sum is divided by 11.
            double score = (PredictionUtils.scaledTanh(duration, SHORT_DURATION_SECS, LONG_DURATION_SECS, true) * TOP_N
                    + PredictionUtils.scaledTanh(counts, LOW_COUNT, HIGH_COUNT, true)) / WEIGHT_SUM;
            // Rounded to two decimals; this value is both the sort key and the confidence saved
            // for the contact.
            entry.getValue().setScore(NumberUtil.roundTo(score, 2));
        }

        return contactMap;
    }

    /**
     * Generate a frequent contacts profiling bean
     */
    private FrequentContactsBean buildFrequentContactsBean(List<ContactStats> scoreMap, String jsonLabel) {
        FrequentContactsBean bean = new FrequentContactsBean();
        bean.setJsonLabel(jsonLabel);
        // Takes at most ten entries from the front of the already sorted list; with fewer contacts
        // the saved list is shorter.
        for (int i = 0; i < MAX_CONTACTS && i < scoreMap.size(); i++) {
            ContactInfo headInfo = bean.genContactInfo();
            headInfo.setCounts(scoreMap.get(i).getCallCounts());
            headInfo.setPhoneNumber(scoreMap.get(i).getPhoneNumber());
            headInfo.setConfidence(scoreMap.get(i).getScore());
            bean.getContactInfoList().add(headInfo);
        }
        return bean;
    }

    /**
     * Callback method of WriteListener
     */
    @Override
    public void onEvent(Session2 session, long triggerTime) {
        // Time interval for scoring
        long startOfStartDay = DateUtils.startOfDayOf(triggerTime, -DAYS_BACK_START);
        long endOfBeginDay = DateUtils.startOfDayOf(triggerTime, -DAYS_BACK_END);

        // Each call reads the same window and differs only in the row type.
        Map<String, ContactStats> workTimeContactMap = computeContactStats(startOfStartDay, endOfBeginDay, 20036L);
        Map<String, ContactStats> noWorkTimeContactMap = computeContactStats(startOfStartDay, endOfBeginDay, 20037L);
        Map<String, ContactStats> contactMap = computeContactStats(startOfStartDay, endOfBeginDay, 20038L);

        // Sort by score
        List<ContactStats> workTimeContacts = SeqStream.ofMap(workTimeContactMap)
                .sortedBy(e -> e.v2.getScore(), Comparator.reverseOrder())
                .map(e -> e.v2)
                .toList();
        List<ContactStats> noWorkTimeContacts = SeqStream.ofMap(noWorkTimeContactMap)
                .sortedBy(e -> e.v2.getScore(), Comparator.reverseOrder())
                .map(e -> e.v2)
                .toList();
        List<ContactStats> allContacts =  SeqStream.ofMap(contactMap)
                .sortedBy(e -> e.v2.getScore(), Comparator.reverseOrder())
                .map(e -> e.v2)
                .toList();

        BaseProfilingBean workTimeSocialBean = buildFrequentContactsBean(workTimeContacts, "FrequentContactNumberWorkTime");
        BaseProfilingBean noWorkTimeSocialBean = buildFrequentContactsBean(noWorkTimeContacts, "FrequentContactNumberNoneWorkTime");

        // Save jsons to DB
        BeanDbUtils.saveJsonData("3", "user", "FrequentContactNumber",
                buildFrequentContactsBean(allContacts, "FrequentContactNumber").toJson());
        // All three beans are saved with the same leading keys and differ only in their label.
        BeanDbUtils.saveJsonData("3", "user", "FrequentContactNumberWorkTime", workTimeSocialBean.toJson());
        BeanDbUtils.saveJsonData("3", "user", "FrequentContactNumberNoneWorkTime", noWorkTimeSocialBean.toJson());

    }

    /**
     * Internal tuple class to store computed score values
     */
    static class ContactStats {
        private String phoneNumber;
        private double score;
        /**
         * duration and counts hold the decayed sums, and callCounts holds the undecayed total.
         */
        private double duration;
        private double counts;
        private long callCounts;

        /**
         * The arguments take counts before duration; score stays 0 until computeContactStats sets
         * it.
         */
        ContactStats(String phoneNumber, double counts, double duration, long callCounts) {
            this.phoneNumber = phoneNumber;
            this.counts = counts;
            this.duration = duration;
            this.callCounts = callCounts;
        }

        public double getScore() {
            return score;
        }

        public double getCounts() {
            return counts;
        }

        public double getDuration() {
            return duration;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public long getCallCounts() {
            return callCounts;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setCounts(double counts) {
            this.counts = counts;
        }

        public void setDuration(double duration) {
            this.duration = duration;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public void setCallCounts(long callCounts) {
            this.callCounts = callCounts;
        }
    }
}
