/*
 * Holds an HTTP response with its status code and headers, and the body either as a fully read
 * byte array or as a stream with its length.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class NetworkResponse {
    @Nullable
    public final InputStream body;
    public final int contentLength;
    public final List<HttpHeader> headers;
    public final int statusCode;
    /** The whole body once read (null while it is still the stream body). */
    public byte[] data;

    public NetworkResponse(int statusCode, byte[] data, boolean notModified, long networkTimeMs, List<HttpHeader> headerList) {
        // The byte-array form has no stream, and its contentLength is the array's length, or 0
        // when data is null.
        this(statusCode, headerList, data == null ? 0 : data.length, null);
        this.data = data;
    }

    public NetworkResponse(int statusCode, List<HttpHeader> headerList, int contentLength, InputStream body) {
        this.statusCode = statusCode;
        this.headers = headerList;
        this.contentLength = contentLength;
        this.body = body;
    }

    public final List<HttpHeader> getHeaders() {
        // Gives a read-only view that still shows later changes to the backing list, and throws if
        // headers is null.
        return Collections.unmodifiableList(this.headers);
    }
}
