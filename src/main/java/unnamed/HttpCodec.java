/*
 * Declares one HTTP exchange: write request headers and a body sink, flush and finish the request,
 * read response headers, length and body source, cancel, and expose the connection.
 */
package unnamed;

import java.io.IOException;

public interface HttpCodec {

    Sink createRequestBody(final Request3 request, long contentLength) throws IOException;

    void writeRequestHeaders(final Request3 request) throws IOException;

    void flushRequest() throws IOException;

    void finishRequest() throws IOException;

    Response2.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    long readResponseLength(final Response2 response) throws IOException;

    Source openResponseBody(final Response2 response) throws IOException;

    void cancel();

    HttpConnection connection() throws IOException;
}
