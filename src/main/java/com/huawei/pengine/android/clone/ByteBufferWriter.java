/*
 * Accumulates bytes, shorts and ints in a heap ByteBuffer that starts at 4096 bytes and grows on
 * demand. Each put method calls ensureCapacity first, then writes, then returns the writer so
 * calls can be chained.
 */
package com.huawei.pengine.android.clone;

import com.huawei.pengine.util2.Logger;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Byte buffer writer.
 */
final class ByteBufferWriter {
    private static final int DEFAULT_CAPACITY = 4096;
    private static final int SHORT_SIZE = 2;
    private static final int INT_SIZE = 4;

    private ByteBuffer buffer;

    private ByteBufferWriter(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    static ByteBufferWriter create() {
        return new ByteBufferWriter(ByteBuffer.allocate(DEFAULT_CAPACITY));
    }

    void ensureCapacity(int size) {
        if (buffer.remaining() >= size) {
            return;
        }

        // Example: capacity 4096 with 6 bytes left and a 10-byte request gives 4096+10-6+4096 =
        // 8196. The flip limits the copy to the bytes already written, so the new buffer keeps
        // them and has 4106 bytes free.
        ByteBuffer newBuffer = ByteBuffer.allocate(buffer.capacity() + size - buffer.remaining() + DEFAULT_CAPACITY);
        ((Buffer) buffer).flip();
        newBuffer.put(buffer);
        buffer = newBuffer;
    }

    /**
     * The buffer stays in write mode, with its position after the last byte. It is a different
     * object after any growth, so it should be fetched after writing ends.
     */
    ByteBuffer getBuffer() {
        return buffer;
    }

    ByteBufferWriter putByte(byte value) {
        ensureCapacity(1);
        buffer.put(value);
        return this;
    }

    ByteBufferWriter putBytes(byte[] bytes) {
        ensureCapacity(bytes.length);
        if (buffer.remaining() < bytes.length) {
            Logger.getInstance().trace("byteBuffer remaining is less length");
            return this;
        }
        buffer.put(bytes);
        return this;
    }

    ByteBufferWriter putInt(int value) {
        ensureCapacity(INT_SIZE);
        buffer.putInt(value);
        return this;
    }

    ByteBufferWriter putShort(short value) {
        ensureCapacity(SHORT_SIZE);
        buffer.putShort(value);
        return this;
    }
}
