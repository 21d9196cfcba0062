/*
 * Marks a remote file request as having a cache update pending, then asks the cache to download
 * the stored URL with the stored timestamp. It is a two-argument suspend lambda. invoke goes
 * through create, which copies the four captured values into a new instance, and then runs
 * invokeSuspend with Unit; the work finishes without suspending.
 */
package unnamed;

@DebugMetadata(c = "io.didomi.sdk.remote.RemoteFilesHelper$requestCacheUpdateWhenReady$1$1", f = "RemoteFilesHelper.kt", l = {}, m = "invokeSuspend")
public final class CacheUpdateContinuation extends SuspendLambda implements SuspendFunction2 {
    public final RemoteFileRequest cacheState;
    public final RemoteFileCache remoteFilesHelper;
    public final String fileUrl;
    public final long timestamp;

    public CacheUpdateContinuation(RemoteFileRequest remoteFileRequest, RemoteFileCache remoteFilesHelper, String str, long j, Continuation<? super CacheUpdateContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.cacheState = remoteFileRequest;
        this.remoteFilesHelper = remoteFilesHelper;
        this.fileUrl = str;
        this.timestamp = j;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CacheUpdateContinuation(this.cacheState, this.remoteFilesHelper, this.fileUrl, this.timestamp, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((CacheUpdateContinuation) create(coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows any failure carried by the resumed result before any state is touched.
        CollectionUtils.throwOnFailure(obj);
        // The flag is set before downloadToCache is called, so the request already reads as
        // pending during that call.
        this.cacheState.cacheUpdatePending = true;
        this.remoteFilesHelper.downloadToCache(this.fileUrl, this.cacheState, this.timestamp);
        return Unit.INSTANCE;
    }
}
