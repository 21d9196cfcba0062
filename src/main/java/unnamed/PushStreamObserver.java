package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * Decides on streams that a server pushes; a true answer cancels the stream.
 */
public interface PushStreamObserver {
    boolean onRequest(int streamId, List<HttpHeader> requestHeaders);

    boolean onHeaders(int streamId, List<HttpHeader> responseHeaders, boolean last);

    /** Must read or skip byteCount bytes of source. */
    boolean onData(int streamId, BufferedSource source, int byteCount, boolean last) throws IOException;

    void onReset(int streamId, StreamErrorCode errorCode);
}
