/*
 * Decides whether the user's consent status needs syncing with the server. If it does, it builds a
 * JSON request from the sync parameters and the organization user's auth settings, posts it, and
 * acts on the reply. doSync suspends until the HTTP callback resumes it with an Outcome. An
 * already-synced answer or a not-found error only records the sync time, returned consents are
 * applied locally before recording it, and other failures emit a SyncErrorEvent. finishSync stamps
 * and saves the consent token before emitting SyncDoneEvent, so listeners are notified only after
 * the new time is stored.
 */
package unnamed

import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import io.didomi.sdk.events.SyncDoneEvent
import io.didomi.sdk.events.SyncErrorEvent
import io.didomi.sdk.m9
import io.didomi.sdk.user.UserAuthWithEncryptionParams
import io.didomi.sdk.user.UserAuthWithHashParams
import io.didomi.sdk.user.sync.model.RequestSource
import io.didomi.sdk.user.sync.model.RequestToken
import io.didomi.sdk.user.sync.model.RequestUser
import io.didomi.sdk.user.sync.model.SyncRequest
import io.didomi.sdk.user.sync.model.SyncResponse
import kotlinx.coroutines.CoroutineDispatcher
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.suspendCoroutine

/**
 * A Repository (in the pattern sense) that handles syncing the user status with the server.
 */
internal class SyncRepository(
    configurationRepository: ConfigurationLoader,
    private val consentRepository: ConsentManager,
    private val apiEventsRepository: ApiEventsSender,
    private val eventsRepository: EventSource,
    private val httpRequestHelper: HttpRequestHelper,
    private val organizationUserRepository: OrganizationUserRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    private val enabledLazy: Boolean by lazy {
        configurationRepository.getAppConfiguration().sync.enabled
    }

    val gson: Gson = Gson()

    @VisibleForTesting
    suspend fun doSync(syncRequest: SyncParams) {
        val syncEnabled: Boolean = syncRequest.syncConfig.enabled
        val syncFrequency = syncRequest.syncConfig.frequency
        val syncUserId = organizationUserRepository.userAuthSettings?.id

        // A sync runs only when it is enabled, a non-blank user id exists, and either there was no
        // previous sync or the elapsed whole seconds reach the frequency. For example, a last sync
        // 90 000 ms ago gives 90 s, so a frequency of 60 syncs and a frequency of 120 skips.
        val needsSync: Boolean = syncEnabled
                && !syncUserId.isNullOrBlank()
                && (syncRequest.lastSyncDate == null
                || ((Calendar.getInstance().timeInMillis - syncRequest.lastSyncDate.time) / 1000).toInt()
                >= syncFrequency
                )

        // A skipped sync still emits SyncDoneEvent so callers waiting on completion proceed, but
        // lastSyncDate is left unchanged.
        if (!needsSync) {
            notifySyncDone()
            return
        }

        TimeMeasurement.measure("Syncing user status from server")

        // JSONize the context object
        val contextDateAdded: String = syncRequest.dateAdded?.let { dateAdded ->
            val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            // UTC matches the literal 'Z' in the pattern. A missing date becomes an empty string
            // rather than null.
            isoDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            isoDateFormat.format(dateAdded)
        } ?: ""

        val contextDateUpdated: String = syncRequest.dateUpdated?.let { dateUpdated ->
            val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            isoDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            isoDateFormat.format(dateUpdated)
        } ?: ""

        val contextToken = RequestToken(
            contextDateAdded, contextDateUpdated,
            syncRequest.consentPurposes, syncRequest.liPurposes, syncRequest.consentVendors, syncRequest.liVendors
        )

        // JSONize the user auth object
        val userId: String = organizationUserRepository.userAuthSettings?.id ?: ""
        // Algorithm, secret id and expiration are filled only when the auth settings are an m9.
        // Salt and digest are filled only for UserAuthWithHashParams, and the vector only for
        // UserAuthWithEncryptionParams. Everything else stays null in the request.
        val userAuthAlgorithm = (organizationUserRepository.userAuthSettings as? m9)?.algorithm
        val userAuthSecretId = (organizationUserRepository.userAuthSettings as? m9)?.secretId
        val userAuthExpiration = (organizationUserRepository.userAuthSettings as? m9)?.expiration
        val userAuthSalt = (organizationUserRepository.userAuthSettings as? UserAuthWithHashParams)?.salt
        val userAuthDigest = (organizationUserRepository.userAuthSettings as? UserAuthWithHashParams)?.digest
        val userAuthInitialVector = (organizationUserRepository.userAuthSettings as? UserAuthWithEncryptionParams)?.initializationVector

        // Unlike the context dates, a missing last sync date stays null instead of becoming an
        // empty string.
        val lastSyncDate: String? = syncRequest.lastSyncDate?.let { lastSyncDate ->
            val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            isoDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            isoDateFormat.format(lastSyncDate)
        }

        val requestUser = RequestUser(
            syncRequest.organizationId, userId, userAuthAlgorithm, userAuthSecretId,
            userAuthSalt, userAuthDigest, userAuthExpiration, userAuthInitialVector,
            syncRequest.countryCode, contextToken, syncRequest.languageCode,
            syncRequest.vendorListVersion, lastSyncDate
        )

        val source = RequestSource(
            syncRequest.sdkVersion, syncRequest.platform,
            syncRequest.appName, syncRequest.appPackage
        )

        // JSONize the request body
        val body = SyncRequest(source, requestUser)
        val requestBody: String = gson.toJson(body)

        val result: Outcome<SyncResponse>
        // The coroutine stays suspended until SyncResponseCallback resumes the continuation with
        // the Outcome. The path is appended directly, so a base URL ending in a slash yields a
        // path ending in /sync.
        suspendCoroutine { continuation ->
            httpRequestHelper.postRequest(
                syncRequest.baseUrl +
                        "sync", requestBody, SyncResponseCallback(this, continuation, requestBody), syncRequest.syncConfig.timeout
            )
        }.also {
            result = it
        }

        when {
            result.result != null -> {
                val syncResponse: SyncResponse = result.result
                when {
                    // A null synced flag counts as not synced and falls through to reading
                    // consents. When the flag is true, only the sync time is recorded.
                    syncResponse.synced == true -> {
                        TimeMeasurement.measure("User status is already up to date from server. Doing nothing.")
                        finishSync()
                    }
                    else -> {
                        val user = syncResponse.user
                        val token = user?.token
                        val consents = token?.consents
                        when {
                            consents != null -> {
                                // A missing enabled or disabled list becomes an empty set, so a
                                // consents object with no lists still applies, with every set
                                // empty.
                                val consentParameters =
                                    ConsentParameters(
                                        consents.consentPurposes?.enabled?.toSet() ?: emptySet(),
                                        consents.consentPurposes?.disabled?.toSet() ?: emptySet(),
                                        consents.liPurposes?.enabled?.toSet() ?: emptySet(),
                                        consents.liPurposes?.disabled?.toSet() ?: emptySet(),
                                        consents.consentVendors?.enabled?.toSet() ?: emptySet(),
                                        consents.consentVendors?.disabled?.toSet() ?: emptySet(),
                                        consents.liVendors?.enabled?.toSet() ?: emptySet(),
                                        consents.liVendors?.disabled?.toSet() ?: emptySet()
                                    )

                                consentRepository.applyConsentParameters(
                                    consentParameters, apiEventsRepository, eventsRepository
                                )
                                TimeMeasurement.measure("Local user status was updated.")
                                finishSync()
                            }
                            else -> {
                                // No finishSync here, so the old lastSyncDate is kept and the
                                // frequency check will allow another attempt on the next call.
                                TimeMeasurement.measure("Error syncing user status ($result). Doing nothing.")
                                eventsRepository.emit(SyncErrorEvent("Response invalid"))
                            }
                        }
                    }
                }
            }
            // Reached only when the result is null. An Outcome carrying neither a value nor an
            // error is thrown out of doSync.
            result.error == null -> {
                throw OutcomeException("No error, result is ${result.result}")
            }
            // A not-found reply means the server has no record of this user. It is treated as a
            // completed sync, so the timestamp still advances.
            result.error is NotFoundException -> {
                TimeMeasurement.measure("User status is unknown from server (new user). Doing nothing.")
                finishSync()
            }
            else -> {
                TimeMeasurement.measure("Failing syncing user status (invalid response). Doing nothing.")
                // Any other error emits its message and leaves lastSyncDate unchanged.
                eventsRepository.emit(SyncErrorEvent(result.error.message))
            }
        }
    }

    fun notifySyncDone() {
        // The event carries the current user id, which may be null.
        eventsRepository.emit(SyncDoneEvent(organizationUserRepository.userAuthSettings?.id))
    }

    fun finishSync() {
        // The stamp is set before saveConsentToken runs, and the done event is emitted only after
        // both steps.
        consentRepository.getConsentToken().lastSyncDate = Calendar.getInstance().time
        consentRepository.saveConsentToken()
        TimeMeasurement.measure("Syncing done")
        notifySyncDone()
    }
}
