package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * A source which copies everything it reads into a sink and closes that sink after exhausting the source.
 */
public final class CloseOnEofSource implements Source {
  /** True if source was closed. This will be set on close, on a read error or on detecting exhausted source. */
  public boolean closed;
  public final BufferedSource source;
  public final CloseCallback closeCallback;
  public final BufferedSink target;

  public CloseOnEofSource(BufferedSource source, CloseCallback closeCallback, BufferedSink target) {
    this.source = source;
    this.closeCallback = closeCallback;
    this.target = target;
  }

  @Override public long read(Buffer sink, long byteCount) throws IOException {
    long bytesRead;
    try {
      bytesRead = source.read(sink, byteCount);
    } catch (IOException e) {
      // A read error marks the source closed and notifies the callback once; the target is left
      // open.
      if (!closed) {
        closed = true;
        closeCallback.onClose();
      }
      throw e;
    }

    if (bytesRead == -1L) {
      // Reaching end of stream closes the target only the first time.
      if (!closed) {
        closed = true;
        target.close();
      }
      return -1L;
    } else {
      // The new bytes are the last bytesRead bytes of sink: size 120 after reading 20 copies from
      // position 100.
      long pos = sink.size - bytesRead;
      long copyCount = bytesRead;
      sink.copyTo(target.buffer(), pos, copyCount);
      target.emitCompleteSegments();
    }

    return bytesRead;
  }

  @Override public Timeout timeout() {
    return source.timeout();
  }

  @Override public void close() throws IOException {
    // If discarding within 100 ms fails, the callback is told; the underlying source is closed
    // either way.
    if (!closed) {
      // Try to discard the rest of the stream within 100 ms; notify the callback if that fails.
      boolean bytesDiscarded = Util.discard(this, 100, TimeUnit.MILLISECONDS);
      if (!bytesDiscarded) {
        closed = true;
        closeCallback.onClose();
      }
    }

    source.close();
  }
}
