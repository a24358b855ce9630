/*
 * Answers a label query from the user-profiling store with a single value. After isQueryAllowed
 * rejects disabled labels and callers without rights, queryLabel maps the label for the caller,
 * selects the matching row, and copies its value column into a one-column MatrixCursor. When
 * parameters are present, the value first passes through FilterDispatcher. The bundle entry point
 * only turns the bundle into parameters through FilterDispatcher and then takes the same path.
 * Each completed lookup is reported to EventReporter and HiAnalyticsReporter, flagged false for a
 * hit and true for a miss.
 */
package com.huawei.pengine.android.api.query;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.pengine.android.adapter.CursorWrapper;
import com.huawei.pengine.android.util.DisabledLabelProvider;
import com.huawei.pengine.android.util.EventReporter;
import com.huawei.pengine.android.util.HiAnalyticsReporter;
import com.huawei.pengine.android.util.LabelMappingManager;
import com.huawei.pengine.android.util.CastUtil;
import com.huawei.pengine.android.util.RightsManager;
import com.huawei.pengine.database.query.ColumnRef;
import com.huawei.pengine.database2.DataAccess;
import com.huawei.pengine.database2.QueryBuilder;
import com.huawei.pengine.database2.QueryResult;
import com.huawei.pengine.profiling.UserProfiling;
import com.huawei.pengine.storage.columns.UriColumns;
import com.huawei.pengine.util2.Logger;

import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * handler logic for query
 */
public class LabelQueryProvider implements QueryProvider {
    private static final int MAX_ATTEMPTS = 3;

    private static final int BATCH_SIZE = 2;

    /**
     * Filtering runs only when the caller supplied parameters; a null or empty array returns the
     * stored value unchanged, and for a label other than 8001 or 8002 the dispatcher also returns
     * it unchanged.
     */
    private String formatResult(int label, String[] params, String result) {
        if (params != null && params.length > 0) {
            return FilterDispatcher.applyFilter(result, params, label);
        }
        return result;
    }

    /**
     * Collects every numeric confidence in the JSON text, each followed by a semicolon, for
     * logging only; for example "confidence": 0.8 and "Confidence":1 give "0.8;1;". When nothing
     * matches, the result is a present empty string, not an empty Optional.
     */
    private Optional<String> extractConfidence(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return Optional.empty();
        }

        Pattern pattern = Pattern.compile(QueryProvider.CONFIDENCE_PATTERN);
        Matcher matcher = pattern.matcher(jsonStr);

        // The pattern has three capturing groups, so this check passes for the current pattern;
        // group 2 holds the number.
        if (matcher.groupCount() != 3) {
            return Optional.empty();
        }

        StringBuilder confidences = new StringBuilder();
        while (matcher.find()) {
            confidences.append(matcher.group(2)).append(";");
        }

        return Optional.ofNullable(confidences.toString());
    }

    private Optional<Cursor> queryWithBundle(Context context, int label, String rawLabel, Bundle params,
            String callerId) {
        String[] extractParams = FilterDispatcher.extractParams(label, params);
        return queryLabel(context, label, rawLabel, extractParams, callerId);
    }

    /**
     * The int label selects the filter, while rawLabel is the key checked for permission and
     * mapped per caller. Only the first row's value column is used; no result, no row or a null
     * value falls through to the miss path.
     */
    private Optional<Cursor> queryLabel(Context context, int label, String rawLabel, String[] params,
            String callerId) {
        if (!isQueryAllowed(context, callerId, rawLabel)) {
            return Optional.empty();
        }
        String mappedLabel = LabelMappingManager.mapLabel(callerId, rawLabel);
        Logger.getInstance().debug("label mapping from " + rawLabel + " to " + mappedLabel);
        QueryResult result = null;
        try {
            result = DataAccess.select(QueryBuilder.from(UserProfiling.class)
                .where(UriColumns.uriKey.equalTo(mappedLabel)));
            Optional<Cursor> resultCursor = result == null ? Optional.empty() :
                Optional.ofNullable(CastUtil.castOrThrow(result.getCursor(), CursorWrapper.class).getCursor());

            if (resultCursor.isPresent()) {
                Cursor cursor = resultCursor.get();
                if (cursor.moveToFirst()) {
                    ColumnRef columnRef = UriColumns.uriValue;
                    int columnIndex = cursor.getColumnIndex(columnRef.getColumnName());
                    if (!cursor.isNull(columnIndex)) {
                        EventReporter.reportEventByKey(context, callerId, mappedLabel, false);
                        HiAnalyticsReporter.getInstance().reportResult(context, callerId, mappedLabel, false);
                        Logger.getInstance().error("Record query content with normal result on bdReport.");
                        MatrixCursor matrixCursor = new MatrixCursor(new String[] {columnRef.getColumnName()});
                        // The value is read before the source cursor is closed, and the stored
                        // result is still closed in the finally block on every path.
                        String value = cursor.getString(columnIndex);
                        cursor.close();

                        String formated = formatResult(label, params, value);
                        matrixCursor.addRow(new String[] {formated});
                        extractConfidence(formated).ifPresent(
                            str -> Logger.getInstance().error("Query Label:" + mappedLabel + ", confidence:" + str));
                        return Optional.ofNullable(matrixCursor);
                    }
                }
            }
        } finally {
            if (result != null) {
                result.close();
            }
        }
        // Reached when no non-null value was found; a query rejected by isQueryAllowed returns
        // earlier and is not reported.
        EventReporter.reportEventByKey(context, callerId, mappedLabel, true);
        HiAnalyticsReporter.getInstance().reportResult(context, callerId, mappedLabel, true);
        Logger.getInstance().error("Record query content with null result on bdReport.");
        return Optional.empty();
    }

    /**
     * Both checks use the unmapped label: first the disabled set, then the caller's rights for
     * that label.
     */
    private boolean isQueryAllowed(Context context, String packageName, String label) {
        if (DisabledLabelProvider.getDisabledLabels(context).contains(label)) {
            Logger.getInstance().error("assistant label disable not query");
            return false;
        }

        if (!RightsManager.hasRight(context, packageName, label)) {
            Logger.getInstance().error("no query permission");
            return false;
        }
        return true;
    }

    /**
     * The mode argument is passed on as the filter label, so a mode of 8001 or 8002 turns on
     * scenario filtering.
     */
    @Override
    public Optional<Cursor> query(Context context, String label, int mode, String[] params, String callerId) {
        return queryLabel(context, mode, label, params, callerId);
    }

    @Override
    public Optional<Cursor> queryByBundle(Context context, String label, int mode, Bundle bundle, String callerId) {
        return queryWithBundle(context, mode, label, bundle, callerId);
    }
}
