package unnamed;

import java.io.EOFException;
import java.nio.charset.StandardCharsets;

/**
 * A queue of bytes in memory: writes append at the end, skip drops bytes from the front. size is
 * the count of bytes held.
 */
public final class Buffer {
    public long size;
    /** The bytes held are data[head, head + size). */
    private byte[] data = new byte[0];
    private int head;

    public Buffer writeByte(int b) {
        ensureRoom(1);
        data[head + (int) size] = (byte) b;
        size++;
        return this;
    }

    /** Four bytes, big-endian. */
    public Buffer writeInt(int i) {
        return writeByte(i >>> 24).writeByte(i >>> 16).writeByte(i >>> 8).writeByte(i);
    }

    public Buffer writeUtf8(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        return write(bytes, 0, bytes.length);
    }

    public Buffer write(byte[] source, int offset, int byteCount) {
        ensureRoom(byteCount);
        System.arraycopy(source, offset, data, head + (int) size, byteCount);
        size += byteCount;
        return this;
    }

    /** Moves every byte of source to the end of this buffer, which leaves source empty. */
    public long writeAll(Buffer source) {
        long byteCount = source.size;
        write(source.data, source.head, (int) byteCount);
        source.head = 0;
        source.size = 0;
        return byteCount;
    }

    /** Appends byteCount bytes, starting offset bytes in, to out; this buffer keeps them. */
    public Buffer copyTo(Buffer out, long offset, long byteCount) {
        if (offset < 0 || byteCount < 0 || offset + byteCount > size) {
            throw new IndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
        out.write(data, head + (int) offset, (int) byteCount);
        return this;
    }

    public void skip(long byteCount) throws EOFException {
        if (byteCount > size) {
            throw new EOFException();
        }
        head += (int) byteCount;
        size -= byteCount;
    }

    /** Moves the held bytes to the front of a larger array when extra more would not fit. */
    private void ensureRoom(int extra) {
        if (head + size + extra > data.length) {
            byte[] grown = new byte[(int) Math.max(64, (size + extra) * 2)];
            System.arraycopy(data, head, grown, 0, (int) size);
            data = grown;
            head = 0;
        }
    }
}
