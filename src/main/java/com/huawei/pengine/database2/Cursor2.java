/*
 * Row cursor that QueryResult reads. Callers advance it with moveToNext, resolve a column index by
 * name, check for null, read typed values, and finally close it.
 */
package com.huawei.pengine.database2;

public interface Cursor2 {

    int getColumnIndex(String columnName);

    String getString(int columnIndex);

    int getInt(int columnIndex);

    short getShort(int columnIndex);

    long getLong(int columnIndex);

    float getFloat(int columnIndex);

    double getDouble(int columnIndex);

    boolean isNull(int columnIndex);

    boolean moveToNext();

    void close();
}
