/*
 * Builds a single page-usage answer from several stored profiling rows, one per key in
 * ProfileKeys.PageUsageFrequencyNames. After a mode and rights check, queryPageUsage loads every
 * such row, mergeBean folds them into one bean kept in a one-slot array, and the merged bean is
 * returned as JSON in a one-column cursor. Each outcome is reported to EventReporter and
 * HiAnalyticsReporter with the caller-mapped label, flagged false for a hit and true for a miss.
 */
package com.huawei.pengine.android.api.query;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.pengine.android.util.EventReporter;
import com.huawei.pengine.android.util.HiAnalyticsReporter;
import com.huawei.pengine.android.util.LabelMappingManager;
import com.huawei.pengine.android.util.RightsManager;
import com.huawei.pengine.common.bean.userprofiling.JsonOps;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.service.bean.userprofiling.app.PageUsageFrequencyBean;
import com.huawei.pengine.service.errors.PredictionUtils;
import com.huawei.pengine.service.errors.ProfileKeys;
import com.huawei.pengine.storage.columns.UriColumns;
import com.huawei.pengine.util2.BeanDbUtils;
import com.huawei.pengine.util2.Logger;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Query App PageUsage
 */

public class PageUsageQueryProvider implements QueryProvider {
    /**
     * Returns the position of a key in ProfileKeys.PageUsageFrequencyNames, or -1 when the key is
     * not in it.
     */
    private int indexOfPage(String page) {
        return Stream.of(ProfileKeys.PageUsageFrequencyNames).collect(Collectors.toList()).indexOf(page);
    }

    private void collectBeans(PageUsageFrequencyBean[] beans, UserProfiling userProfiling) {
        mergeBean(beans, userProfiling);
    }

    /**
     * Only mode 9000 is served; any other mode, or a caller without rights, returns empty before
     * any report is made.
     */
    private Optional<Cursor> queryPageUsage(Context context, int label, String rawLabel, String callerId) {
        if (label != 9000) {
            return Optional.empty();
        }
        if (!RightsManager.hasRight(context, callerId, rawLabel)) {
            Logger.getInstance().warn("no query permission");
            return Optional.empty();
        }
        Logger.getInstance().error("pageUsageQuery start");

        String mappedRawLabel = LabelMappingManager.mapLabel(callerId, rawLabel);

        final List<UserProfiling> requestRst = BeanDbUtils.queryList(QueryBuilder.from(UserProfiling.class)
            .where(UriColumns.uriKey.in(ProfileKeys.PageUsageFrequencyNames)));

        if (!PredictionUtils.isNullOrEmpty(requestRst)) {
            // The one-slot array is a mutable holder the lambda can update; it stays null until a
            // row decodes to a non-empty bean.
            PageUsageFrequencyBean[] bean = new PageUsageFrequencyBean[1];
            requestRst.forEach(value -> collectBeans(bean, value));

            if (!PageUsageFrequencyBean.isEmptyBean(bean[0])) {
                MatrixCursor matrixCursor = new MatrixCursor(new String[] {UriColumns.uriValue.getColumnName()});
                matrixCursor.addRow(new String[] {JsonOps.toJson(bean[0])});
                EventReporter.reportEventByKey(context, callerId, mappedRawLabel, false);
                HiAnalyticsReporter.getInstance().reportResult(context, callerId, mappedRawLabel, false);
                Logger.getInstance().error("pageUsageQuery end");
                return Optional.ofNullable(matrixCursor);
            }
        }

        EventReporter.reportEventByKey(context, callerId, mappedRawLabel, true);
        HiAnalyticsReporter.getInstance().reportResult(context, callerId, mappedRawLabel, true);
        Logger.getInstance().error("Record query content with null result on bdReport.");
        return Optional.empty();
    }

    /**
     * Rows with empty text or an empty decoded bean are skipped. The first usable row becomes the
     * result as a whole, and each later one adds only the period value at its own key's position.
     */
    private void mergeBean(PageUsageFrequencyBean[] target, UserProfiling userProfiling) {
        String value = userProfiling.getUriValue();
        if (!TextUtils.isEmpty(value)) {
            PageUsageFrequencyBean src = JsonOps.fromJson(value, PageUsageFrequencyBean.class);
            if (!PageUsageFrequencyBean.isEmptyBean(src)) {
                if (target[0] == null) {
                    target[0] = src;
                } else {
                    mergePeriodValue(target, userProfiling.getUriKey(), src);
                }
            }
        }
    }

    /**
     * Only the first frequency entry and its first value are read and written. For example, with
     * names A, B, C, a row keyed B copies its period value at position 1 into position 1 of the
     * result; a null or empty list there leaves the result unchanged.
     */
    private void mergePeriodValue(PageUsageFrequencyBean[] target, String pageName, PageUsageFrequencyBean src) {
        int position = indexOfPage(pageName);
        List pageValues = src.getPageUsageFrequency().get(0).getValue().get(0)
            .getPeriodValue(position);
        if (!PredictionUtils.isNullOrEmpty(pageValues)) {
            Logger.getInstance().error("position = " + position + "; periodValue size = " + pageValues.size());
            target[0].getPageUsageFrequency().get(0).getValue().get(0).setPositionValue(position, pageValues);
        }
    }

    /**
     * The parameters are ignored, so both entry points behave the same.
     */
    @Override
    public Optional<Cursor> query(Context context, String label, int mode, String[] param, String callerId) {
        return queryPageUsage(context, mode, label, callerId);
    }

    @Override
    public Optional<Cursor> queryByBundle(Context context, String label, int mode, Bundle param, String callerId) {
        return queryPageUsage(context, mode, label, callerId);
    }
}
