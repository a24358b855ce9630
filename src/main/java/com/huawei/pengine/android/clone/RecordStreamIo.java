/*
 * Reads and writes length-prefixed records. Each record is a 4-byte length that counts itself,
 * followed by entries made of a 1-byte column index, a 2-byte length and UTF-8 bytes.
 * writeColumnNames writes the cursor's column names as the first record, and writeRecord writes
 * the current row's values. On reading, readColumnNames takes the header record and
 * readColumnIndexes takes each later one. Null names and values are skipped when writing, so their
 * indexes simply do not appear. Example: a column "id" at index 0 becomes 1 + 2 + 2 = 5 bytes, and
 * the record length is 4 + 5 = 9.
 */
package com.huawei.pengine.android.clone;

import android.database.Cursor;

import app.stream.collect.tuple.TupleFactory;
import app.stream.collect.tuple.Pair;

import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

abstract class RecordStreamIo {
    private static final int END_OF_STREAM = -1;

    private static final int LENGTH_HEADER_SIZE = 4;

    private static final int READ_CHUNK_SIZE = 8192;

    /**
     * Returns only the payload, without the length header. Hitting the end of the stream inside
     * the header is treated as a normal end of input, even when some header bytes were read.
     */
    private static Optional<ByteBuffer> readRecordBytes(InputStream input) throws IOException {
        byte[] bytes = new byte[LENGTH_HEADER_SIZE];
        if (readFully(input, bytes) < 0) {
            Logger.getInstance().debug("reach end of file");
            return Optional.empty();
        }

        int length = ByteBuffer.wrap(bytes).getInt();
        // A length below 4 cannot even cover its own header. A length of exactly 4 gives an empty
        // payload.
        if (length < LENGTH_HEADER_SIZE) {
            Logger.getInstance().trace("failed to read record, invalid length " + length);
            return Optional.empty();
        }

        byte[] data = readBytes(input, length - LENGTH_HEADER_SIZE);
        if (data == null) {
            Logger.getInstance().trace("failed to read record, unexpected end of file");
            return Optional.empty();
        }

        return Optional.ofNullable(ByteBuffer.wrap(data));
    }

    private static byte[] readBytes(InputStream input, int count) throws IOException {
        // Reads in chunks of at most 8192 bytes, so a large declared length does not allocate its
        // full size before the data arrives. Returns null if the stream ends early.
        int chunkSize = Math.min(count, READ_CHUNK_SIZE);
        ByteArrayOutputStream output = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = count;
        while (remaining > 0) {
            int read = input.read(chunk, 0, Math.min(remaining, chunk.length));
            if (read < 0) {
                return null;
            }

            output.write(chunk, 0, read);
            remaining -= read;
        }

        return output.toByteArray();
    }

    private static int readFully(InputStream input, byte[] buffer) throws IOException {
        int len = buffer.length;
        int size = len;
        int offset = 0;
        while (size > 0) {
            // Loops because read may return fewer bytes than requested. The end of the stream
            // gives -1 even after a partial fill.
            int read = input.read(buffer, offset, size);
            if (read < 0) {
                return -1;
            }

            size -= read;
            offset += read;
        }

        return len;
    }

    static List<String> readColumnNames(InputStream input) throws IOException {
        List<Pair<Integer, String>> indexedNames = readColumnIndexes(input);
        if (indexedNames == null || indexedNames.isEmpty()) {
            Logger.getInstance().trace("failed to read columns");
            return null;
        }

        // The indexes are dropped. List positions match cursor column indexes only when no column
        // name was skipped while writing.
        return indexedNames.stream().map(Pair::getSecond).collect(Collectors.toList());
    }

    static List<Pair<Integer, String>> readColumnIndexes(InputStream input) throws IOException {
        ByteBuffer buffer = readRecordBytes(input).orElse(null);
        if (buffer == null) {
            return null;
        }

        List<Pair<Integer, String>> indexedTokens = CollectionUtil.emptyList();
        while (buffer.hasRemaining()) {
            // Each entry needs at least 3 bytes: 1 for the index and 2 for the length.
            if (buffer.remaining() < Byte.BYTES + Short.BYTES) {
                Logger.getInstance().trace("failed to read column, truncated record");
                return null;
            }

            // The index byte is signed, so an index written as 200 reads back as -56, which
            // RecordMapper rejects.
            int index = buffer.get();
            short length = buffer.getShort();
            // A negative length or one longer than the remaining payload ends parsing of the whole
            // record.
            if (length < 0 || length > buffer.remaining()) {
                Logger.getInstance().trace("failed to read column, invalid length " + length);
                return null;
            }

            byte[] bytes = new byte[length];
            buffer.get(bytes);
            String value = new String(bytes, StandardCharsets.UTF_8);
            indexedTokens.add(TupleFactory.pairOf(index, value));
        }

        return indexedTokens;
    }

    static void writeColumnNames(OutputStream output, Cursor cursor) throws IOException {
        ByteBufferWriter bufferWriter = ByteBufferWriter.create();
        // Reserves space for the length, which is filled in once the record size is known.
        bufferWriter.putInt(0);
        int columnCount = cursor.getColumnCount();
        for (int i = 0; i < columnCount; i++) {
            String name = cursor.getColumnName(i);
            if (name == null) {
                continue;
            }

            byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
            // Casting to byte and short limits indexes and lengths. For example, a 40000-byte name
            // is written with a length that reads back as negative and is rejected.
            bufferWriter.putByte((byte) i).putShort((short) bytes.length);
            bufferWriter.putBytes(bytes);
        }

        ByteBuffer buffer = bufferWriter.getBuffer();
        int position = buffer.position();
        // The position equals the total record size including the header. The absolute putInt
        // writes at offset 0 without moving the position.
        buffer.putInt(0, position);
        output.write(buffer.array(), 0, position);
    }

    static void writeRecord(OutputStream output, Cursor cursor) throws IOException {
        ByteBufferWriter bufferWriter = ByteBufferWriter.create();
        bufferWriter.putInt(0);
        int columnCount = cursor.getColumnCount();
        for (int i = 0; i < columnCount; i++) {
            // Each column is read as a string, and columns whose string is null are left out of
            // the record entirely.
            String name = cursor.getString(i);
            if (name == null) {
                continue;
            }

            byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
            bufferWriter.putByte((byte) i).putShort((short) bytes.length);
            bufferWriter.putBytes(bytes);
        }

        ByteBuffer buffer = bufferWriter.getBuffer();
        int position = buffer.position();
        buffer.putInt(0, position);
        output.write(buffer.array(), 0, position);
    }
}
