package unnamed;

import java.io.IOException;

/**
 * A source with a buffer of its own.
 */
public interface BufferedSource extends Source {
    /** Reads and drops byteCount bytes. */
    void skip(long byteCount) throws IOException;
}
