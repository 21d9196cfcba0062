/*
 * Adapts the callback-style ResponseListener to a suspended coroutine by resuming the continuation
 * with an Outcome. A success body is parsed with the repository's Gson into a SyncResponse. An
 * error body is parsed as a SyncError: a 404 "NotFound" becomes NotFoundException, and any other
 * error becomes a Throwable carrying the raw body. A parse failure in either path becomes a
 * ParsingException.
 */
package unnamed

import io.didomi.sdk.Log
import io.didomi.sdk.user.sync.model.SyncError
import io.didomi.sdk.user.sync.model.SyncResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SyncResponseCallback(
        private val syncService: SyncRepository,
        private val continuation: Continuation<Outcome<SyncResponse>>,
        private val request: String
) : ResponseListener {

    override fun onSuccess(response: String) {
        try {
            val result = syncService.gson.fromJson(response, SyncResponse::class.java)
            // Gson returns null for empty input, which is reported as an "Empty response" error.
            if (result == null) {
                continuation.resume(Outcome.error<SyncResponse>(Throwable("Empty response")))
            } else {
                continuation.resume(Outcome.ok(result))
            }
        } catch (ex: Exception) {
            continuation.resume(Outcome.error<SyncResponse>(ParsingException(ex)))
        }
    }

    override fun onError(response: String) {
        Log.e("Error syncing data from server. Request: " + request + " / Response: " + response)

        try {
            val syncError = syncService.gson.fromJson(response, SyncError::class.java)
            // The code and the name must both match for the error to count as not-found.
            if (syncError.code == 404 && syncError.name == "NotFound") {
                continuation.resume(Outcome.error<SyncResponse>(NotFoundException()))
            } else {
                continuation.resume(Outcome.error<SyncResponse>(Throwable(response)))
            }

        } catch (ex: Exception) {
            continuation.resume(Outcome.error<SyncResponse>(ParsingException(ex)))
        }

    }
}
