/*
 * Request body that sends an in-memory ByteString with a fixed media type. Every writeTo writes
 * the same bytes, so the body can be written more than once.
 */
package unnamed;

import java.io.IOException;

public final class StreamRequestBody extends RequestBody {

    public final ByteString content;
    public final MediaType mediaType;

    public StreamRequestBody(ByteString content, MediaType mediaType) {
        super();
        this.content = content;
        this.mediaType = mediaType;
    }

    /**
     * The length comes from content.size().
     */
    @Override
    public long contentLength() {
        return this.content.size();
    }

    @Override
    public MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        // Writes all bytes in one call, matching contentLength.
        sink.write(this.content);
    }
}
