package unnamed;

import java.io.IOException;

/**
 * A sink that collects writes in its buffer and passes them on.
 */
public interface BufferedSink extends Sink {
    Buffer buffer();

    BufferedSink write(ByteString byteString) throws IOException;

    /** Passes on the buffered bytes that fill whole segments, keeping the rest. */
    BufferedSink emitCompleteSegments() throws IOException;
}
