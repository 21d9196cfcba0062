/*
 * Response body that serves a ready buffered source with a fixed length and a media type kept as a
 * string. The string is parsed on every contentType call, and a null string gives a null type.
 */
package unnamed;

public final class ResponseBodyWrapper extends ResponseBody {
    public final String mediaType;
    public final long length;
    public final BufferedSource bodySource;

    public ResponseBodyWrapper(String mediaType, long length, BufferedSource bodySource) {
        Intrinsics.checkNotNullParameter(bodySource, "source");
        this.mediaType = mediaType;
        this.length = length;
        this.bodySource = bodySource;
    }

    @Override
    public long contentLength() {
        return length;
    }

    @Override
    public MediaType contentType() {
        MediaType type;
        if (mediaType != null) {
            MediaType.Companion companion = MediaType.c;
            type = companion.b(mediaType);
        } else {
            type = null;
        }
        return type;
    }

    @Override
    public BufferedSource source() {
        return bodySource;
    }
}
