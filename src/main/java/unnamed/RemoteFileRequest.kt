package unnamed

/**
 * A file RemoteFileCache reads: its URL (null: the asset only), whether the cache keeps it, under
 * which key and for how many seconds, the asset to fall back on, whether a stale cached copy beats
 * that asset when the download fails, and how long the download may take (0: the default).
 * waitCacheEvenIfAlreadyRead changes nothing here. cacheUpdatePending: a refresh of the cached
 * copy runs in the background.
 */
internal class RemoteFileRequest(
    val url: String?,
    val useCache: Boolean,
    val cacheFileKey: String,
    val timeoutInSeconds: Int,
    val localFallbackPath: String?,
    val useStaleCacheOnError: Boolean = false,
    val timeoutMs: Long = 0,
    val waitCacheEvenIfAlreadyRead: Boolean = false
) {
    @JvmField
    var cacheUpdatePending = false
}
