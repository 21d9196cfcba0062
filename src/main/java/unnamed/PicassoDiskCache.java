/*
 * Builds an HTTP client backed by a disk cache in the app cache's picasso-cache folder. The cache
 * is sized to a fiftieth of that volume and clamped between 5 MiB and 50 MiB.
 */
package unnamed;

import android.content.Context;
import android.os.StatFs;

import androidx.annotation.VisibleForTesting;

import java.io.File;

public final class PicassoDiskCache implements PicassoCache {

    @VisibleForTesting
    public final HttpCall.Factory cache;

    public PicassoDiskCache(Context context) {
        StringBuilder sharedBuilder = CacheUtils.keyBuilder;
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        long size = 5242880L;
        try {
            StatFs statFs = new StatFs(cacheDir.getAbsolutePath());
            // Total capacity, not free space: block count times block size.
            long available = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
            size = available / 50;
        } catch (IllegalArgumentException ignored) {
        }
        long lowerBound = 5242880L;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // For example, a 32 GiB volume gives about 655 MiB, clamped down to 50 MiB; a 100 MiB
        // volume gives 2 MiB, raised to 5 MiB.
        builder.k = new DiskCacheWrapper(cacheDir, Math.max(Math.min(size, 52428800L), lowerBound));
        OkHttpClient okHttpClient = new OkHttpClient(builder);
        this.cache = okHttpClient;
    }

}
