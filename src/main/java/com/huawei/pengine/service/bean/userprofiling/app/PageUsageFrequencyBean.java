/*
 * Models a Gson-parsed usage profile: a list under the PageUsageFrequency key of entries, each
 * carrying a confidence, a time window and a list of value objects. Each value object spreads
 * AppCount lists over twelve keys, "0-2" through "22-24", and getPeriodValue and setPositionValue
 * address those lists by a zero-based position, 0 for "0-2" up to 11 for "22-24". isEmptyBean
 * decides whether a bean carries any data by looking only at the first entry. AppCount records one
 * application's package, activity, flag, uid and frequency.
 */
package com.huawei.pengine.service.bean.userprofiling.app;

import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.util2.Logger;
import com.huawei.pengine.service.errors.PredictionUtils;

import java.util.Collections;
import java.util.List;

public class PageUsageFrequencyBean {
    /**
     * The JSON key PageUsageFrequency maps to this list; a document without that key leaves it
     * null.
     */
    @SerializedName("PageUsageFrequency")
    private List<PageUsageFrequency> pageUsageFrequency;

    /**
     * Check whether an object is empty.
     *
     * @param bean
     *            A bean object.
     * @return true-empty false-not empty.
     */
    public static boolean isEmptyBean(PageUsageFrequencyBean bean) {
        // A null bean counts as empty, so the method does not throw for a missing bean.
        if (bean == null) {
            return true;
        }

        // If the list is empty.
        if (PredictionUtils.isNullOrEmpty(bean.getPageUsageFrequency())) {
            // The get(0) below is reached only when this check returns false.
            return true;
        }

        // If there is no value in the first entry.
        List<PageUsageFrequencyValue> value = bean.getPageUsageFrequency().get(0).getValue();
        // Only the first entry is inspected, and it must itself be non-null; a bean whose first
        // entry has an empty value list but whose second entry has data is still reported as
        // empty.
        return PredictionUtils.isNullOrEmpty(value);
    }

    public List<PageUsageFrequency> getPageUsageFrequency() {
        return pageUsageFrequency;
    }

    /**
     * Replacing this list changes which entry isEmptyBean treats as the first.
     */
    public void setPageUsageFrequency(List<PageUsageFrequency> pageUsageFrequency) {
        this.pageUsageFrequency = pageUsageFrequency;
    }

    /**
     * App quantity.
     */
    public static class AppCount {
        /**
         * packageName
         */
        private String packageName;

        private String activityName;

        private boolean isFa;

        /**
         * 应用uid
         */
        private int appUid;

        /**
         * frequency is a long and defaults to 0 for an entry that omits it.
         */
        private long frequency;

        public String getActivityName() {
            return activityName;
        }

        /**
         * 获取应用uid
         *
         * @return 应用uid
         */
        public int getAppUid() {
            // appUid is an int and defaults to 0 when unset, so 0 cannot be told apart from a
            // missing uid.
            return appUid;
        }

        public long getFrequency() {
            return frequency;
        }

        /**
         * getter
         *
         * @return packageName
         */
        public String getPackageName() {
            return packageName;
        }

        /**
         * The getter and setter drop the is prefix in different ways, isFa() and setFa(), while
         * the stored field keeps it.
         */
        public boolean isFa() {
            return isFa;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        /**
         * 设置应用uid
         *
         * @param appUid 应用uid
         */
        public void setAppUid(int appUid) {
            this.appUid = appUid;
        }

        public void setFa(boolean fa) {
            isFa = fa;
        }

        public void setFrequency(long frequency) {
            this.frequency = frequency;
        }

        /**
         * setter
         *
         * @param packageName packageName
         */
        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        @Override
        public String toString() {
            // Strings are wrapped in single quotes while numbers and the flag print bare, e.g.
            // AppCount{packageName='p', activityName='a', isFa=false, appUid=0, frequency=3}.
            return "AppCount{" + "packageName='" + packageName + '\'' + ", activityName='" + activityName + '\''
                + ", isFa=" + isFa + ", appUid=" + appUid + ", frequency=" + frequency + '}';
        }
    }

    public static class PageUsageFrequencyValue {
        /**
         * The twelve JSON keys are consecutive ranges of width two covering 0 to 24; field valueN
         * holds the key that position N-1 selects.
         */
        @SerializedName("0-2")
        private List<AppCount> value1;

        @SerializedName("2-4")
        private List<AppCount> value2;

        @SerializedName("4-6")
        private List<AppCount> value3;

        @SerializedName("6-8")
        private List<AppCount> value4;

        @SerializedName("8-10")
        private List<AppCount> value5;

        @SerializedName("10-12")
        private List<AppCount> value6;

        @SerializedName("12-14")
        private List<AppCount> value7;

        @SerializedName("14-16")
        private List<AppCount> value8;

        @SerializedName("16-18")
        private List<AppCount> value9;

        @SerializedName("18-20")
        private List<AppCount> value10;

        @SerializedName("20-22")
        private List<AppCount> value11;

        @SerializedName("22-24")
        private List<AppCount> value12;

        /**
         * Position p returns the list for key "2p-(2p+2)": position 0 gives "0-2", position 5
         * gives "10-12" and position 11 gives "22-24". A key absent from the parsed JSON leaves
         * its field null, which is returned as is.
         */
        public List<AppCount> getPeriodValue(int position) {
            switch (position) {
                case 0:
                    return getValue1();
                case 1:
                    return getValue2();
                case 2:
                    return getValue3();
                case 3:
                    return getValue4();
                case 4:
                    return getValue5();
                case 5:
                    return getValue6();
                case 6:
                    return getValue7();
                case 7:
                    return getValue8();
                case 8:
                    return getValue9();
                case 9:
                    return getValue10();
                case 10:
                    return getValue11();
                case 11:
                    return getValue12();
                default:
                    // Out-of-range positions return an immutable empty list, so callers must
                    // handle both null, for a missing in-range key, and an empty list that rejects
                    // additions.
                    return Collections.emptyList();
            }
        }

        /**
         * getter
         *
         * @return value1
         */
        public List<AppCount> getValue1() {
            // The numbered getters return the stored list itself, so changes made through the
            // returned list are visible in the bean.
            return value1;
        }

        /**
         * getter
         *
         * @return value10
         */
        public List<AppCount> getValue10() {
            return value10;
        }

        /**
         * getter
         *
         * @return value11
         */
        public List<AppCount> getValue11() {
            return value11;
        }

        /**
         * getter
         *
         * @return value12
         */
        public List<AppCount> getValue12() {
            return value12;
        }

        /**
         * getter
         *
         * @return value2
         */
        public List<AppCount> getValue2() {
            return value2;
        }

        /**
         * getter
         *
         * @return value3
         */
        public List<AppCount> getValue3() {
            return value3;
        }

        /**
         * getter
         *
         * @return value4
         */
        public List<AppCount> getValue4() {
            return value4;
        }

        /**
         * getter
         *
         * @return value5
         */
        public List<AppCount> getValue5() {
            return value5;
        }

        /**
         * getter
         *
         * @return value6
         */
        public List<AppCount> getValue6() {
            return value6;
        }

        /**
         * getter
         *
         * @return value7
         */
        public List<AppCount> getValue7() {
            return value7;
        }

        /**
         * getter
         *
         * @return value8
         */
        public List<AppCount> getValue8() {
            return value8;
        }

        /**
         * getter
         *
         * @return value9
         */
        public List<AppCount> getValue9() {
            return value9;
        }

        public void setPositionValue(int position, List<AppCount> value) {
            // Mirrors getPeriodValue, so setPositionValue(p, list) followed by getPeriodValue(p)
            // returns the same list for every p from 0 to 11.
            switch (position) {
                case 0:
                    setValue1(value);
                    break;
                case 1:
                    setValue2(value);
                    break;
                case 2:
                    setValue3(value);
                    break;
                case 3:
                    setValue4(value);
                    break;
                case 4:
                    setValue5(value);
                    break;
                case 5:
                    setValue6(value);
                    break;
                case 6:
                    setValue7(value);
                    break;
                case 7:
                    setValue8(value);
                    break;
                case 8:
                    setValue9(value);
                    break;
                case 9:
                    setValue10(value);
                    break;
                case 10:
                    setValue11(value);
                    break;
                case 11:
                    setValue12(value);
                    break;
                default:
                    // An invalid position changes nothing and only writes a trace message; the
                    // message text is the same as in MidPageUsageFrequencyBean.
                    Logger.getInstance().trace("setPositionPeriod invalid!");
                    break;
            }
        }

        /**
         * setter
         *
         * @param value1 value1
         */
        public void setValue1(List<AppCount> value1) {
            // Setters store the list reference without copying or checking it, so passing null
            // leaves that range null.
            this.value1 = value1;
        }

        /**
         * setter
         *
         * @param value10 value10
         */
        public void setValue10(List<AppCount> value10) {
            this.value10 = value10;
        }

        /**
         * setter
         *
         * @param value11 value11
         */
        public void setValue11(List<AppCount> value11) {
            this.value11 = value11;
        }

        /**
         * setter
         *
         * @param value12 value12
         */
        public void setValue12(List<AppCount> value12) {
            this.value12 = value12;
        }

        /**
         * setter
         *
         * @param value2 value2
         */
        public void setValue2(List<AppCount> value2) {
            this.value2 = value2;
        }

        /**
         * setter
         *
         * @param value3 value3
         */
        public void setValue3(List<AppCount> value3) {
            this.value3 = value3;
        }

        /**
         * setter
         *
         * @param value4 value4
         */
        public void setValue4(List<AppCount> value4) {
            this.value4 = value4;
        }

        /**
         * setter
         *
         * @param value5 value5
         */
        public void setValue5(List<AppCount> value5) {
            this.value5 = value5;
        }

        /**
         * setter
         *
         * @param value6 value6
         */
        public void setValue6(List<AppCount> value6) {
            this.value6 = value6;
        }

        /**
         * setter
         *
         * @param value7 value7
         */
        public void setValue7(List<AppCount> value7) {
            this.value7 = value7;
        }

        /**
         * setter
         *
         * @param value8 value8
         */
        public void setValue8(List<AppCount> value8) {
            this.value8 = value8;
        }

        /**
         * setter
         *
         * @param value9 value9
         */
        public void setValue9(List<AppCount> value9) {
            this.value9 = value9;
        }
    }

    public static class PageUsageFrequency {
        /**
         * confidence is a float here and defaults to 0 when the JSON omits it.
         */
        private float confidence;

        /**
         * timeWindow is stored as an int with no unit or range check in this class.
         */
        private int timeWindow;

        /**
         * Only the first element of this list is examined by isEmptyBean.
         */
        private List<PageUsageFrequencyValue> value;

        public float getConfidence() {
            return confidence;
        }

        public int getTimeWindow() {
            return timeWindow;
        }

        public List<PageUsageFrequencyValue> getValue() {
            return value;
        }

        public void setConfidence(float confidence) {
            this.confidence = confidence;
        }

        public void setTimeWindow(int timeWindow) {
            this.timeWindow = timeWindow;
        }

        public void setValue(List<PageUsageFrequencyValue> value) {
            this.value = value;
        }
    }
}
