/*
 * Adapts an Android Cursor to the Cursor2 interface. Every method forwards to the wrapped cursor
 * with the same arguments and returns its result unchanged. Callers step through rows with
 * moveToNext and read columns by index, which getColumnIndex gives them. getCursor exposes the
 * underlying cursor for code that needs Android-specific calls.
 */
package com.huawei.pengine.android.adapter;

import android.database.Cursor;

import com.huawei.pengine.database2.Cursor2;

/**
 * Cursor Adapter
 * 
 */
public class CursorWrapper implements Cursor2 {
    /**
     * The wrapped cursor, set once in the constructor. This wrapper holds no state of its own.
     */
    private Cursor cursor;

    public CursorWrapper(Cursor cursor) {
        this.cursor = cursor;
    }

    public Cursor getCursor() {
        return cursor;
    }

    /**
     * Closes the wrapped cursor itself, so the wrapper is not usable for reads afterwards.
     */
    @Override
    public void close() {
        cursor.close();
    }

    @Override
    public int getColumnIndex(String columnName) {
        return cursor.getColumnIndex(columnName);
    }

    @Override
    public double getDouble(int columnIndex) {
        return cursor.getDouble(columnIndex);
    }

    @Override
    public float getFloat(int columnIndex) {
        return cursor.getFloat(columnIndex);
    }

    @Override
    public int getInt(int columnIndex) {
        return cursor.getInt(columnIndex);
    }

    @Override
    public long getLong(int columnIndex) {
        return cursor.getLong(columnIndex);
    }

    @Override
    public short getShort(int columnIndex) {
        return cursor.getShort(columnIndex);
    }

    @Override
    public String getString(int columnIndex) {
        return cursor.getString(columnIndex);
    }

    @Override
    public boolean isNull(int columnIndex) {
        return cursor.isNull(columnIndex);
    }

    /**
     * Returns false once the cursor moves past the last row, which ends a read loop.
     */
    @Override
    public boolean moveToNext() {
        return cursor.moveToNext();
    }
}
