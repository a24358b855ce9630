/*
 * Base content provider that runs the subclass hook behind each public entry point inside
 * runSafely, which turns a thrown error or a null result into a fallback. getType, insert, delete,
 * update and the selection query first answer null required arguments with a logged trace and that
 * same fallback. Fallbacks are null for cursors, URIs, type strings and bundles, and -1 for delete
 * and update counts. Subclasses override the protected Impl hooks, whose defaults report nothing,
 * while call is forwarded to the platform ContentProvider through callSuper.
 */
package com.huawei.pengine.android.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;

import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.Logger;

import java.util.Optional;
import java.util.concurrent.Callable;

/**
 * AbstractContentProvider
 *
 */
public abstract class AbstractContentProvider extends ContentProvider {
    /**
     * Returned by delete and update when the uri or values are null or the hook throws, so callers
     * can tell failure from ZERO_RESULT, the count the default hooks give.
     */
    protected static final int ERROR_CODE = -1;
    protected static final String URI_NULL_MESSAGE = "uri is null";
    protected static final int ZERO_RESULT = 0;

    /**
     * Reports the provider as created without any setup; subclasses can override this to prepare
     * state.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Calls the action and wraps its result. A null result becomes empty, and any Throwable,
     * runtime exceptions and errors included, is logged and also becomes empty, so each caller's
     * orElse supplies the fallback.
     */
    private <T> Optional<T> runSafely(Callable<T> action) {
        try {
            return Optional.ofNullable(action.call());
        } catch (Throwable throwable) {
            // checked exception
            Logger.getInstance().trace("unexpected checked exception");
            return Optional.empty();
        }
    }

    /**
     * Bridges the Optional hook to a nullable Cursor so runSafely can wrap it again; an empty hook
     * result comes out of query as null.
     */
    private Cursor invokeQuery(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) throws Exception {
        return queryImpl(uri, projection, selection, selectionArgs, sortOrder).orElse(null);
    }

    private Bundle invokeCall(String method, String arg, Bundle extras) throws Exception {
        return callSuper(method, arg, extras);
    }

    private String invokeGetType(Uri uri) throws Exception {
        return getTypeImpl(uri).orElse(null);
    }

    private Uri invokeInsert(Uri uri, ContentValues contentValues) throws Exception {
        return insertImpl(uri, contentValues).orElse(null);
    }

    private Cursor invokeQuery(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal)
            throws Exception {
        return queryWithBundleImpl(uri, projection, queryArgs, cancellationSignal).orElse(null);
    }

    /**
     * Boxes the int count, which is never null here, so delete falls back to -1 after a non-null
     * uri only if deleteImpl throws.
     */
    private Integer invokeDelete(Uri uri, String selection, String[] selectionArgs) throws Exception {
        return deleteImpl(uri, selection, selectionArgs);
    }

    private Integer invokeUpdate(Uri uri, ContentValues initialValues, String whereClause, String[] whereArgs)
            throws Exception {
        return updateImpl(uri, initialValues, whereClause, whereArgs);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        return runSafely(() -> this.invokeCall(method, arg, extras)).orElse(null);
    }

    /**
     * A subclass can override this to answer call itself; by default it defers to the platform
     * ContentProvider.call.
     */
    protected Bundle callSuper(String method, String arg, Bundle extras) {
        return super.call(method, arg, extras);
    }

    @Override
    public String getType(Uri uri) {
        if (uri == null) {
            Logger.getInstance().trace(URI_NULL_MESSAGE);
            return null;
        }
        return runSafely(() -> this.invokeGetType(uri)).orElse(null);
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        if (Assert.anyNull(uri, contentValues)) {
            Logger.getInstance().trace("uri or contentValues is null");
            return null;
        }
        return runSafely(() -> this.invokeInsert(uri, contentValues)).orElse(null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        return runSafely(() -> this.invokeQuery(uri, projection, queryArgs, cancellationSignal)).orElse(null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri == null) {
            Logger.getInstance().trace(URI_NULL_MESSAGE);
            return null;
        }
        return runSafely(() -> this.invokeQuery(uri, projection, selection, selectionArgs, sortOrder)).orElse(null);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            Logger.getInstance().trace(URI_NULL_MESSAGE);
            return ERROR_CODE;
        }
        return runSafely(() -> this.invokeDelete(uri, selection, selectionArgs)).orElse(ERROR_CODE);
    }

    /**
     * Example: a hook that throws yields -1, one that returns 3 yields 3, and the default hook
     * yields 0.
     */
    @Override
    public int update(Uri uri, ContentValues initialValues, String whereClause, String[] whereArgs) {
        if (Assert.anyNull(uri, initialValues)) {
            Logger.getInstance().trace("uri or contentValues is null");
            return ERROR_CODE;
        }
        return runSafely(() -> this.invokeUpdate(uri, initialValues, whereClause, whereArgs)).orElse(ERROR_CODE);
    }

    /**
     * Default Optional hooks return empty, which the public methods turn into null.
     */
    protected Optional<String> getTypeImpl(Uri uri) {
        return Optional.empty();
    }

    protected Optional<Uri> insertImpl(Uri uri, ContentValues contentValues) {
        return Optional.empty();
    }

    protected Optional<Cursor> queryWithBundleImpl(Uri uri, String[] projection, Bundle queryArgs,
            CancellationSignal cancellationSignal) {
        return Optional.empty();
    }

    protected Optional<Cursor> queryImpl(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return Optional.empty();
    }

    /**
     * Default count hooks return 0, meaning no rows were affected rather than an error.
     */
    protected int deleteImpl(Uri uri, String selection, String[] selectionArgs) {
        return ZERO_RESULT;
    }

    protected int updateImpl(Uri uri, ContentValues values, String whereClause, String[] whereArgs) {
        return ZERO_RESULT;
    }
}
