package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * Returns true for every stream event and skips any incoming data.
 */
public final class IgnoringFrameHandler implements PushStreamObserver {

    @Override
    public boolean onRequest(int streamId, List<HeaderEntry> requestHeaders) {
        return true;
    }

    @Override
    public boolean onHeaders(int streamId, List<HeaderEntry> responseHeaders, boolean last) {
        return true;
    }

    @Override
    public boolean onData(int streamId, BufferedInput source, int byteCount, boolean last) throws IOException {
        ((InputBuffer) source).skip(byteCount);
        return true;
    }

    @Override
    public void onReset(int streamId, StreamErrorCode errorCode) {
    }
}
