/*
 * Common contract for providers that answer a label query with an optional cursor.
 */
package com.huawei.pengine.android.api.query;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import java.util.Optional;

/**
 * Query Provider interface
 */
public interface QueryProvider {
    /**
     * Matches a confidence key, with either case of first letter, and its number; group 2 is the
     * number.
     */
    String CONFIDENCE_PATTERN = "(\"[Cc]onfidence\":\\s*(\\d+(\\.\\d+)?))";

    Optional<Cursor> query(Context context, String label, int mode, String[] param, String callerId);

    Optional<Cursor> queryByBundle(Context context, String label, int mode, Bundle param, String callerId);
}
