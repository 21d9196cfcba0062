package unnamed;

import java.io.IOException;

public final class StreamRequestBody extends xo0 {

    public final at0 content;
    public final qo0 mediaType;

    public StreamRequestBody(at0 content, qo0 mediaType) {
        super();
        this.content = content;
        this.mediaType = mediaType;
    }

    /**
     * The length comes from content.d().
     */
    @Override
    public long contentLength() {
        return this.content.d();
    }

    @Override
    public qo0 contentType() {
        return this.mediaType;
    }

    /**
     * Writes the whole content into the sink in one call.
     */
    @Override
    public void writeTo(ys0 sink) throws IOException {
        aa0.e(sink, "sink");
        sink.t(this.content);
    }
}
