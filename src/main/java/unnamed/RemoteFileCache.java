package unnamed;

import android.content.Context;

import io.didomi.sdk.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The consent SDK's remote files (its configuration, the IAB vendor list). A file comes from the
 * cache while the copy there is younger than the request's lifetime, else from its URL (the cache
 * then keeps it), else, when there is no network or the download fails, from the stale cached
 * copy if the request allows it, else from the asset the request names. When the download of a
 * file the cache keeps fails, a fresh copy is fetched into the cache in the background for the
 * next read. The log says where each file came from.
 */
public final class RemoteFileCache {
    private static final int DEFAULT_TIMEOUT_MS = 30000;

    public final Context context;
    public final io.didomi.sdk.i0 connectivityHelper;
    public final HttpRequestHelper httpRequestHelper;
    public final CoroutineDispatcher coroutineDispatcher;

    public RemoteFileCache(Context context, io.didomi.sdk.i0 connectivityHelper, HttpRequestHelper httpRequestHelper, CoroutineDispatcher coroutineDispatcher) {
        this.context = context;
        this.connectivityHelper = connectivityHelper;
        this.httpRequestHelper = httpRequestHelper;
        this.coroutineDispatcher = coroutineDispatcher;
    }

    /** The file's content, or null when no source has it. */
    public String getContent(RemoteFileRequest request) {
        String key = request.getCacheFileKey();
        File cached = new File(context.getCacheDir(), key);
        long age = System.currentTimeMillis() - cached.lastModified();
        if (request.getUseCache() && cached.isFile() && age < request.getTimeoutInSeconds() * 1000L) {
            Log.i(key + " from the cache");
            return read(cached);
        }
        String url = request.getUrl();
        if (url != null && connectivityHelper.a()) {
            try {
                long timeoutMs = request.getTimeoutMs();
                String content = httpRequestHelper.get(url, timeoutMs > 0 ? (int) timeoutMs : DEFAULT_TIMEOUT_MS);
                if (request.getUseCache()) {
                    Files.write(cached.toPath(), content.getBytes(StandardCharsets.UTF_8));
                }
                Log.i(key + " from the server " + url);
                return content;
            } catch (IOException e) {
                Log.w("Unable to download " + url + ": " + e);
                if (request.getUseCache()) {
                    requestCacheUpdateWhenReady(request, url);
                }
            }
        }
        if (request.getUseStaleCacheOnError() && cached.isFile()) {
            Log.i(key + " from the stale cache");
            return read(cached);
        }
        String asset = request.getLocalFallbackPath();
        if (asset == null) {
            return null;
        }
        String content = ClassUtils.readAssetFile(context, asset);
        Log.i(key + " from the asset " + asset);
        return content;
    }

    /** Runs CacheUpdateContinuation on the dispatcher, unless a refresh of the request runs. */
    private void requestCacheUpdateWhenReady(RemoteFileRequest request, String url) {
        if (!request.cacheUpdatePending) {
            CacheUpdateContinuation update = new CacheUpdateContinuation(request, this, url, System.currentTimeMillis(), null);
            coroutineDispatcher.dispatch(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, () -> update.invoke(null, null));
        }
    }

    /**
     * Downloads url into the request's cache file, unless a copy written since timestamp is there,
     * and ends the request's pending refresh.
     */
    public void downloadToCache(String url, RemoteFileRequest request, long timestamp) {
        File cached = new File(context.getCacheDir(), request.getCacheFileKey());
        try {
            String content = httpRequestHelper.get(url, DEFAULT_TIMEOUT_MS);
            if (!cached.isFile() || cached.lastModified() < timestamp) {
                Files.write(cached.toPath(), content.getBytes(StandardCharsets.UTF_8));
                Log.i(request.getCacheFileKey() + " updated in the cache from " + url);
            }
        } catch (IOException e) {
            Log.w("Unable to update the cached " + url + ": " + e);
        } finally {
            request.cacheUpdatePending = false;
        }
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.w("Unable to read " + file + ": " + e);
            return null;
        }
    }
}
