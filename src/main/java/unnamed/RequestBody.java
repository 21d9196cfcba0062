package unnamed;

import java.io.IOException;

/**
 * The body of a request: its length in bytes, its type, and its bytes written to a sink.
 */
public abstract class RequestBody {
    public abstract long contentLength();

    public abstract MediaType contentType();

    public abstract void writeTo(BufferedSink sink) throws IOException;
}
