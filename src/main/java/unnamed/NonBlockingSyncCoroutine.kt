/*
 * Binds one sync request to a repository and runs it when invoked.
 */
package unnamed

private class `NonBlockingSyncCoroutine`(
    private val repository: SyncRepository,
    private val request: SyncParams
) {
    suspend operator fun invoke() {
        repository.doSync(request)
    }
}
