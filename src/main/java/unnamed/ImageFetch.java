package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * A notification image to download: its URL and, while it downloads, the connection's stream.
 */
public class ImageFetch {
    public final URL url;
    public volatile InputStream connectionStream;

    public ImageFetch(URL url) {
        this.url = url;
    }

    /** Closes the stream; a failure to close is added to th as suppressed, or thrown when th is null. */
    public static void closeSuppressed(Throwable th, Closeable closeable) throws IOException {
        if (th == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            th.addSuppressed(closeFailure);
        }
    }
}
