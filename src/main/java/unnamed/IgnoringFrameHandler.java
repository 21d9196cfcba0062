/*
 * Push stream observer that accepts every pushed request and header block and discards pushed
 * data.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * Returns true for every stream event and skips any incoming data.
 */
public final class IgnoringFrameHandler implements PushStreamObserver {

    @Override
    public boolean onRequest(int streamId, List<HttpHeader> requestHeaders) {
        return true;
    }

    @Override
    public boolean onHeaders(int streamId, List<HttpHeader> responseHeaders, boolean last) {
        return true;
    }

    @Override
    public boolean onData(int streamId, BufferedSource source, int byteCount, boolean last) throws IOException {
        // Skipping the byte count consumes the payload from the source instead of leaving it
        // unread.
        source.skip(byteCount);
        return true;
    }

    @Override
    public void onReset(int streamId, StreamErrorCode errorCode) {
    }
}
