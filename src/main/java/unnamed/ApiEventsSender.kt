/*
 * Collects API events and posts them as JSON to the events endpoint, with at most one request in
 * flight at a time. enqueue adds an event to pendingEvents and starts a send, but while isSending
 * is true new events go to queuedEvents instead. The HTTP callbacks clear isSending. On success
 * the sent batch is dropped, then queued events are merged into pending and sent. On failure the
 * queued events are only merged, and the batch waits for retryPendingEvents. The @Synchronized
 * methods guard the flag and both lists; flushQueuedEvents and sendPendingEvents are not
 * synchronized themselves but are called here only from synchronized methods.
 */
package unnamed

import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import io.didomi.sdk.Log
import io.didomi.sdk.apiEvents.ApiEventType
import io.didomi.sdk.apiEvents.ConsentGivenApiEventParameters
import io.didomi.sdk.apiEvents.ConsentGivenApiEventParameters.ConsentStatus
import io.didomi.sdk.i0
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class ApiEventsSender(
    val apiEventsFactory: ApiEventsFactory,
    private val connectivityHelper: i0,
    private val contextHelper: SdkEnvironment,
    private val httpRequestHelper: HttpRequestHelper,
    private val coroutineDispatcher: CoroutineDispatcher
) : HttpResponseListener, ConnectivityListener {
    private val gson: Gson = Gson()
    /**
     * Set to true when a post is started and back to false by either HTTP callback; while true,
     * enqueue diverts events to queuedEvents.
     */
    private var isSending: Boolean = false
    /**
     * The batch being posted or waiting for a retry; it is cleared only after a successful
     * response, so failed events are resent in the next batch.
     */
    private val pendingEvents: ArrayList<ApiEvent> = ArrayList()
    /**
     * Events that arrived during an in-flight request; they move to pendingEvents only through
     * flushQueuedEvents.
     */
    private val queuedEvents: ArrayList<ApiEvent> = ArrayList()
    /**
     * Records UI event types already enqueued, so trackPurposeChanged creates its event at most
     * once per sender instance.
     */
    val uiEventTypesSent: MutableSet<ApiEventType> = LinkedHashSet()

    @Synchronized
    override fun onEventsSent(jsonObject: JSONObject) {
        isSending = false
        Log.i("API events sent")
        // The response covers every pending event, so the whole list is dropped; events queued
        // meanwhile, e.g. two arriving mid-request, then become the next batch.
        if (pendingEvents.isNotEmpty()) {
            pendingEvents.clear()
        }
        flushQueuedEvents()
        sendPendingEvents()
    }

    @Synchronized
    override fun retryPendingEvents() {
        // A request already in flight carries the pending batch, so starting another would post
        // the same events twice.
        if (isSending) {
            return
        }
        flushQueuedEvents()
        sendPendingEvents()
    }

    @Synchronized
    override fun onEventsSendFailed(parameters: JSONObject?) {
        isSending = false
        Log.i("API events queued because previous sending failed")
        // No send is started here: pending events stay put until retryPendingEvents or the next
        // enqueue posts them.
        flushQueuedEvents()
    }

    @Synchronized
    fun enqueue(event: ApiEvent?) {
        if (shouldSkipEvent(event)) {
            return
        }
        // Events arriving while a request is in flight wait until it completes
        if (isSending) {
            queuedEvents.add(event!!)
            return
        }
        pendingEvents.add(event!!)
        // When connectivityHelper.a() returns false, the event stays pending and the failure path
        // runs at once.
        if (!connectivityHelper.a()) {
            onEventsSendFailed(null)
            return
        }
        isSending = true
        // Posts the whole pending list, including events left over from earlier failures.
        sendEvents(*pendingEvents.toTypedArray())
    }

    fun enqueueConsentGiven(enabledPurposeIds: Set<String>,
                            disabledPurposeIds: Set<String>,
                            enabledLegitimatePurposeIds: Set<String>,
                            disabledLegitimatePurposeIds: Set<String>,
                            enabledVendorIds: Set<String>,
                            disabledVendorIds: Set<String>,
                            enabledLegIntVendorIds: Set<String>,
                            disabledLegIntVendorIds: Set<String>,
                            previousEnabledPurposeIds: Set<String>,
                            previousDisabledPurposeIds: Set<String>,
                            previousEnabledLegitimatePurposeIds: Set<String>,
                            previousDisabledLegitimatePurposeIds: Set<String>,
                            previousEnabledVendorIds: Set<String>,
                            previousDisabledVendorIds: Set<String>,
                            previousEnabledLegIntVendorIds: Set<String>,
                            previousDisabledLegIntVendorIds: Set<String>,
                            source: String?) {
        // ConsentStatus takes the disabled set first and the enabled set second, so each pair here
        // is passed in that order.
        val parameters = ConsentGivenApiEventParameters(
            ConsentStatus(disabledPurposeIds, enabledPurposeIds),
            ConsentStatus(disabledLegitimatePurposeIds, enabledLegitimatePurposeIds),
            ConsentStatus(previousDisabledPurposeIds, previousEnabledPurposeIds),
            ConsentStatus(previousDisabledLegitimatePurposeIds, previousEnabledLegitimatePurposeIds),
            ConsentStatus(disabledVendorIds, enabledVendorIds),
            ConsentStatus(disabledLegIntVendorIds, enabledLegIntVendorIds),
            ConsentStatus(previousDisabledVendorIds, previousEnabledVendorIds),
            ConsentStatus(previousDisabledLegIntVendorIds, previousEnabledLegIntVendorIds),
            source
        )
        val event = apiEventsFactory.createEvent(ApiEventType.CONSENT_GIVEN, parameters)
        enqueue(event)
    }

    @VisibleForTesting
    fun sendEvents(vararg apiEvents: ApiEvent) {
        // One event is serialized as a single JSON object, several as a JSON array, e.g. three
        // events give [{...},{...},{...}].
        val content = if (apiEvents.size == 1) gson.toJson(apiEvents[0]) else gson.toJson(apiEvents)
        // The post runs on the injected dispatcher in a new scope, and its result comes back
        // through this object's listener callbacks.
        CoroutineScope(coroutineDispatcher).launch {
            val url = contextHelper.apiUrl + "events"
            httpRequestHelper.post(url, content, this@ApiEventsSender, DEFAULT_EVENT_TIMEOUT)
        }
    }

    fun flushQueuedEvents() {
        if (queuedEvents.isNotEmpty()) {
            pendingEvents.addAll(queuedEvents)
            queuedEvents.clear()
        }
    }

    fun sendPendingEvents() {
        // A copy, so the array passed to sendEvents is independent of later changes to
        // pendingEvents.
        val events = pendingEvents.toList()
        if (events.isNotEmpty()) {
            isSending = true
            sendEvents(*events.toTypedArray())
        }
    }

    /** An event that is none is not sent. */
    private fun shouldSkipEvent(event: ApiEvent?): Boolean = event == null

    fun trackPurposeChanged() {
        if (!uiEventTypesSent.contains(ApiEventType.UI_ACTION_PURPOSE_CHANGED)) {
            // uiEventTypesSent is updated even when createEvent returns null and enqueue skips the
            // event, so no later attempt is made.
            enqueue(apiEventsFactory.createEvent(ApiEventType.UI_ACTION_PURPOSE_CHANGED, null))
            uiEventTypesSent.add(ApiEventType.UI_ACTION_PURPOSE_CHANGED)
        }
    }

    companion object {
        /**
         * Passed to post as the timeout of every events request.
         */
        private const val DEFAULT_EVENT_TIMEOUT = 30000
    }
}
