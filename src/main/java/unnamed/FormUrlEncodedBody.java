/*
 * Request body that sends already-encoded form fields as name=value pairs joined by '&', with the
 * form content type. Names and values are copied at construction. contentLength and writeTo share
 * one encoder: counting mode writes into a scratch buffer and returns its size, while writing mode
 * appends to the sink's buffer and returns 0.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public final class FormUrlEncodedBody extends RequestBody {
    public static final MediaType CONTENT_TYPE;
    public final List<String> encodedNames;
    public final List<String> encodedValues;

    public FormUrlEncodedBody(List<String> encodedNames, List<String> encodedValues) {
        Intrinsics.checkNotNullParameter(encodedNames, "encodedNames");
        Intrinsics.checkNotNullParameter(encodedValues, "encodedValues");
        this.encodedNames = IoUtil.immutableCopy(encodedNames);
        this.encodedValues = IoUtil.immutableCopy(encodedValues);
    }

    @Override
    public long contentLength() {
        return writeEntries(null, true);
    }

    @Override
    public MediaType contentType() {
        return CONTENT_TYPE;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        writeEntries(sink, false);
    }

    /**
     * Pairs match by index, so encodedValues needs at least as many entries as encodedNames. For
     * names [a, b] and values [1, x%20y] the output is a=1&b=x%20y, counted as 11 bytes; empty
     * lists give 0.
     */
    public final long writeEntries(BufferedSink bufferedSink, boolean countBytes) {
        try {
            Buffer buffer;
            if (countBytes) {
                buffer = new Buffer();
            } else {
                Intrinsics.checkNotNull(bufferedSink);
                buffer = bufferedSink.buffer();
            }
            int size = this.encodedNames.size();
            for (int i = 0; i < size; i++) {
                if (i > 0) {
                    // Byte 38 is the ASCII '&' separator, written only between pairs; byte 61
                    // below is '='.
                    buffer.writeByte(38);
                }
                buffer.writeUtf8(this.encodedNames.get(i));
                buffer.writeByte(61);
                buffer.writeUtf8(this.encodedValues.get(i));
            }
            if (!countBytes) {
                return 0;
            }
            long byteCount = buffer.size;
            // The scratch buffer is drained once measured, since its contents are never sent.
            buffer.skip(byteCount);
            return byteCount;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the buffer without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Builder {
        public final Charset charset = null;
        public final List<String> names = new ArrayList();
        public final List<String> values = new ArrayList();

    }

    static {
        MediaType.Companion companion = MediaType.Companion;
        CONTENT_TYPE = MediaType.Companion.parse("application/x-www-form-urlencoded");
    }
}
