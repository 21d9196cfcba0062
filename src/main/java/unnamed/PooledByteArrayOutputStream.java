/*
 * Byte output stream whose backing array comes from a shared pool and goes back to it when the
 * buffer grows, on close, and on finalization.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * ByteArrayOutputStream that callers must release, allowing us to recycle the internal buffer.
 */
public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
  public final ByteArrayPool pool;

  public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
    this.pool = pool;
    // Requests at least 256 bytes, so a size of 10 still asks the pool for 256.
    buf = pool.getBuf(Math.max(size, 256));
  }

  public final void ensureCapacity(int minCapacity) {
    // Here minCapacity is the number of extra bytes about to be written, not a total size.
    if (count + minCapacity <= buf.length) {
      return;
    }
    // Doubles the needed total: with 300 bytes held, a 512-byte buffer and 300 more bytes to
    // write, 600 exceeds 512, so 1200 bytes are requested.
    byte[] newbuf = pool.getBuf((count + minCapacity) * 2);
    // Copies only the count bytes already written before the old array returns to the pool.
    System.arraycopy(buf, 0, newbuf, 0, count);
    pool.returnBuf(buf);
    buf = newbuf;
  }

  @Override
  public void close() throws IOException {
    pool.returnBuf(buf);
    // Clears the reference after returning it, so this stream no longer uses an array that the
    // pool may hand out again.
    buf = null;
    super.close();
  }

  @Override
  public void finalize() {
    pool.returnBuf(buf);
  }

  @Override
  public synchronized void write(byte[] buffer, int offset, int len) {
    // Grows the buffer through the pool before the parent write runs, so the parent stream's own
    // growth is not needed here.
    ensureCapacity(len);
    super.write(buffer, offset, len);
  }

  @Override
  public synchronized void write(int oneByte) {
    ensureCapacity(1);
    super.write(oneByte);
  }
}
