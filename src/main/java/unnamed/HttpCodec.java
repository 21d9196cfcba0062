package unnamed;

import java.io.IOException;

/**
 * Writes one request and reads its response. Request headers, body and finish come first, then
 * response headers, length and body.
 */
public interface HttpCodec {

    ByteSink createRequestBody(final HttpRequest request, long contentLength) throws IOException;

    void writeRequestHeaders(final HttpRequest request) throws IOException;

    void flushRequest() throws IOException;

    void finishRequest() throws IOException;

    HttpResponse.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    long readResponseLength(final HttpResponse response) throws IOException;

    ByteSource openResponseBody(final HttpResponse response) throws IOException;

    void cancel();

    PooledConnection connection() throws IOException;
}
