/*
 * Downloads an image from the fetch's URL and decodes it into a Bitmap as a Callable. It opens the
 * connection stream first, wraps it in a size-limiting stream, and records the raw stream on the
 * ImageFetch before decoding. Both streams are closed through ImageFetch.closeSuppressed on
 * success and on failure, and that call is given the pending throwable when one is already
 * propagating. A failure to open, decode or close surfaces as the thrown exception, and no Bitmap
 * is returned in that case.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.android.gms.internal.firebase_messaging.zzj;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

public final class ImageDownloadTask implements Callable {
    public final ImageFetch source;

    public ImageDownloadTask(ImageFetch imageFetch) {
        this.source = imageFetch;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        ImageFetch imageFetch = this.source;
        String valueOf = String.valueOf(imageFetch.url);
        valueOf.length();
        InputStream inputStream;
        try {
            // An IOException from opening the connection is rethrown as is, before any stream
            // exists that would need closing.
            inputStream = imageFetch.url.openConnection().getInputStream();
        } catch (IOException e) {
            String.valueOf(imageFetch.url).length();
            throw e;
        }
        Bitmap decodeStream;
        try {
            // Limit the decoded stream to 1 MiB.
            InputStream zza = zzj.zza(inputStream, 1048576L);
            try {
                // Stored on the fetch before decoding, so the raw connection stream can be reached
                // from the ImageFetch while the decode runs.
                imageFetch.connectionStream = inputStream;
                decodeStream = BitmapFactory.decodeStream(zza);
                // BitmapFactory returns null for data it cannot decode, and that case is turned
                // into an IOException that names the URL.
                if (decodeStream == null) {
                    String valueOf3 = String.valueOf(imageFetch.url);
                    // The builder is presized to the URL length plus 24, which is the length of
                    // the fixed message prefix.
                    throw new IOException(new StringBuilder(valueOf3.length() + 24).append("Failed to decode image: ").append(valueOf3).toString());
                }
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    String valueOf2 = String.valueOf(imageFetch.url);
                    valueOf2.length();
                }
            } catch (Throwable th) {
                ImageFetch.closeSuppressed(th, zza);
                throw th;
            }
            // After a successful decode the inner stream is closed with no pending throwable,
            // before the connection stream is closed further down.
            ImageFetch.closeSuppressed(null, zza);
        } catch (Throwable th) {
            // Runs for any failure after the connection opened, including decode errors and inner
            // close errors, so the connection stream is closed before the throwable is rethrown.
            if (inputStream != null) {
                try {
                    ImageFetch.closeSuppressed(th, inputStream);
                } catch (IOException e) {
                    String.valueOf(imageFetch.url).length();
                    throw e;
                }
            }
            if (th instanceof IOException) {
                String.valueOf(imageFetch.url).length();
            }
            throw th;
        }
        if (inputStream != null) {
            try {
                ImageFetch.closeSuppressed(null, inputStream);
            } catch (IOException e) {
                String.valueOf(imageFetch.url).length();
                throw e;
            }
        }
        return decodeStream;
    }
}
