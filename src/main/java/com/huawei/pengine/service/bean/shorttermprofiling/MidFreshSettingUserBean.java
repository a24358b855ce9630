/*
 * Persists a score list as JSON text in column0 of midUserProfiling, with the nested
 * HistoryScoreListBean as its in-memory form. HistoryScoreListBean.fromJson turns the stored
 * string into a bean and toJson turns a bean back into a string. Both go through JsonOps with
 * their own reader or writer instance, and both return an empty Optional instead of throwing on
 * JsonIOException.
 */
package com.huawei.pengine.service.bean.shorttermprofiling;

import com.google.gson.JsonIOException;
import com.google.gson.annotations.SerializedName;
import com.huawei.pengine.common.bean.BaseBean;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.database.Table;
import com.huawei.pengine.database.Column;
import com.huawei.pengine.util2.Logger;

import java.util.LinkedList;
import java.util.Optional;

/**
 * Data structure storing in Database for MidFreshSettingUser
 *
 */
@Table(name = "midUserProfiling")
public class MidFreshSettingUserBean extends BaseBean {
    /**
     * Used to store mid fresh setting user scores which is a kind of HistoryScoreListBean.
     */
    @Column(name = "column0")
    private String midScoreListString;

    public String getMidScoreListString() {
        return midScoreListString;
    }

    public void setMidScoreListString(String midScoreListString) {
        this.midScoreListString = midScoreListString;
    }

    /**
     * Data structure storing mid fresh setting user scores
     *
     */
    public static class HistoryScoreListBean {
        /**
         * The JSON key is midFreshSettingUserScoreList whatever the Java field is called.
         */
        @SerializedName("midFreshSettingUserScoreList")
        private LinkedList<String> scoreList;

        /**
         * Creates a HistoryScoreListBean from a json string.
         *
         * @param jsonStr Json String
         * @return Optional<HistoryScoreListBean>
         */
        public static Optional<HistoryScoreListBean> fromJson(String jsonStr) {
            try {
                // The cast assumes JsonOps returns a HistoryScoreListBean for this class; a null
                // result becomes an empty Optional, the same as a failed read.
                return Optional.ofNullable(
                        (HistoryScoreListBean) JsonOps.fromJson(jsonStr, HistoryScoreListBean.class, HistoryScoreListBeanReader.INSTANCE));
            } catch (JsonIOException e) {
                // Only JsonIOException is caught; any other runtime exception from JsonOps reaches
                // the caller.
                Logger.getInstance().trace("Transfer json to bean failed");
                return Optional.empty();
            }
        }

        public Optional<String> toJson() {
            try {
                // Because of Optional.ofNullable, a null string from JsonOps is also reported as
                // empty.
                return Optional.ofNullable(JsonOps.toJson(this, HistoryScoreListBeanWriter.INSTANCE));
            } catch (JsonIOException e) {
                Logger.getInstance().trace("Transfer bean to json failed");
                return Optional.empty();
            }
        }

        public LinkedList<String> getScoreList() {
            return scoreList;
        }

        public void setScoreList(LinkedList<String> scoreList) {
            this.scoreList = scoreList;
        }
    }
}
