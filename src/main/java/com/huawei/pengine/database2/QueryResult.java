package com.huawei.pengine.database2;

import com.huawei.pengine.callback.ProgressListener;
import com.huawei.pengine.util2.ClassUtil;
import com.huawei.pengine.util2.ReflectUtil;
import com.huawei.pengine.util2.UtilException;
import com.huawei.pengine.database.ColumnInfo;

import java.io.Closeable;
import java.util.Iterator;
import java.util.List;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Define query result and provide several useful methods to travel result set.
 *
 * @param <T> pojo type.
 */
public class QueryResult<T> implements Closeable {

    /**
     * mapRow treats this index as a missing column and throws.
     */
    private static final int NO_COLUMN_INDEX = -1;

    // Rows between two onProgress() callbacks.
    private static final int FLUSH_INTERVAL = 500;

    private Cursor2 cursor;
    private final List<ColumnInfo> columns;
    private final Class<T> type;

    QueryResult(Cursor2 cursor, List<ColumnInfo> columns, Class<T> type) {
        this.cursor = cursor;
        this.columns = columns;
        this.type = type;
    }

	@SuppressWarnings("unchecked")
	static <T> T mapRow(Cursor2 cursor, List<ColumnInfo> columns, Class<T> type) {
		// Every listed column must exist in the cursor, or a UtilException is thrown. SQL NULL
		// cells leave the field as the new instance set it.
		Object obj = ReflectUtil.newInstance(type);
		for (ColumnInfo column : columns) {
			// The field name comes from the column's field name, and the cursor column comes from
			// its name.
			String fieldName = column.getFieldName();
			int columnIndex = cursor.getColumnIndex(column.getName());
			if (columnIndex == NO_COLUMN_INDEX) {
				throw new UtilException("column does not exist");
			}
			if (cursor.isNull(columnIndex)) {
				continue;
			}
			Class<?> fieldType = ReflectUtil.getFieldType(type, fieldName);
			// String type.
			if (String.class.isAssignableFrom(fieldType)) {
				ReflectUtil.setValue(obj, fieldName, cursor.getString(columnIndex));
				continue;
			}
			// Byte type, read as int.
			if (byte.class.isAssignableFrom(fieldType) || Byte.class.isAssignableFrom(fieldType)) {
				ReflectUtil.setValue(obj, fieldName, cursor.getInt(columnIndex));
				continue;
			}
			// Int type.
			if (int.class.isAssignableFrom(fieldType) || Integer.class.isAssignableFrom(fieldType)) {
				ReflectUtil.setValue(obj, fieldName, cursor.getInt(columnIndex));
				continue;
			}
			// Short type.
			if (short.class.isAssignableFrom(fieldType) || Short.class.isAssignableFrom(fieldType)) {
				ReflectUtil.setValue(obj, fieldName, cursor.getShort(columnIndex));
				continue;
			}
			// Long type.
			if (long.class.isAssignableFrom(fieldType) || Long.class.isAssignableFrom(fieldType)) {
				ReflectUtil.setValue(obj, fieldName, cursor.getLong(columnIndex));
				continue;
			}
			// Double type.
			if (double.class.isAssignableFrom(fieldType) || Double.class.isAssignableFrom(fieldType)) {
				ReflectUtil.setValue(obj, fieldName, cursor.getDouble(columnIndex));
				continue;
			}
			// Float type.
			if (float.class.isAssignableFrom(fieldType) || Float.class.isAssignableFrom(fieldType)) {
				ReflectUtil.setValue(obj, fieldName, cursor.getFloat(columnIndex));
				continue;
			}
			// Boolean type.
			if (boolean.class.isAssignableFrom(fieldType) || Boolean.class.isAssignableFrom(fieldType)) {
				// Parsed from text: only "true", in any letter case, gives true.
				ReflectUtil.setValue(obj, fieldName, Boolean.valueOf(cursor.getString(columnIndex)));
				continue;
			}
			// Any field type not matched above stops mapping with a UtilException.
			throw new UtilException("unsupported type " + fieldType.getCanonicalName());
		}
		return (T) obj;
	}

    /**
     * Registered as the stream's close handler.
     */
    private void closeCursor() {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Get cursor.
     *
     * @return cursor
     */
    public Cursor2 getCursor() {
        return cursor;
    }

    /**
     * Release resources.
     * <p>
     * Close cursor.
     */
    @Override
    public void close() {
        // A result without a cursor, such as the error fallback, closes as a no-op.
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Define an iterator for pojo list.
     *
     * @param <T> pojo type.
     */
    private static class RowIterator<T> implements Iterator<T> {

        // Iteration stops after this many rows.
        private static final int MAX_ROWS = 10000;

        /**
         * Once false, it stays false, so moveToNext is not called after the cursor runs out.
         */
        private boolean hasMore = true;
        private int rowCount = 0;
        private final Cursor2 cursor;
        private final List<ColumnInfo> columns;
        private final Class<T> type;
        private final ProgressListener listener;

        RowIterator(Cursor2 cursor, List<ColumnInfo> columns, Class<T> type, ProgressListener listener) {
            this.cursor = cursor;
            this.columns = columns;
            this.type = type;
            this.listener = listener;
        }

        @Override
        public boolean hasNext() {
            if (!hasMore || cursor == null) {
                return false;
            }
            // After 10000 calls to next, this returns false even if rows remain.
            if (rowCount >= MAX_ROWS) {
                return false;
            }
            // This advances the cursor, so calling hasNext twice without next skips a row.
            hasMore = cursor.moveToNext();
            return hasMore;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public T next() {
            // Progress fires when rowCount is 0, 500, 1000 and so on, that is, before rows 1, 501
            // and 1001.
            if (rowCount % FLUSH_INTERVAL == 0 && listener != null) {
                listener.onProgress();
            }
            rowCount++;
            // With no type, the cursor itself is returned, positioned on the current row.
            return type == null ? ClassUtil.cast(cursor) : mapRow(cursor, columns, type);
        }
    }

    /**
     * Get iterator to travel elements.
     *
     * @return iterator
     */
    public Iterator<T> iterator() {
        // Each iterator shares the one cursor, so rows already consumed are not seen again, while
        // the row cap restarts at zero.
        return new RowIterator<>(cursor, columns, type, null);
    }

    /**
     * Get stream to travel elements.
     *
     * @return stream
     */
    public Stream<T> stream() {
        return streamWithProgress(null);
    }

    /**
     * Get stream to travel elements and use listener to report progress.
     *
     * @param listener progress listener.
     * @return stream.
     */
    public Stream<T> streamWithProgress(ProgressListener listener) {
        Iterator<T> iterator = new RowIterator<>(cursor, columns, type, listener);
        // Characteristics are 0: no size, ordering or non-null guarantees are promised.
        Spliterator<T> spliterator = Spliterators.spliteratorUnknownSize(iterator, 0);
        Stream<T> stream = StreamSupport.stream(spliterator, false);
        // Closing the stream closes the cursor, so the stream should be closed, e.g. with
        // try-with-resources.
        stream.onClose(this::closeCursor);
        return stream;
    }
}
