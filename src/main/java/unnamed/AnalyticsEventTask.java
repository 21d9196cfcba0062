/*
 * As a ready callback, reads the AnalyticsEvent parceled in the intent and sends its four fields
 * through the service's app tracker.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.analytics.Tracker;

import lu.elletec.newmedia.rtl.services.AnalyticsEvent;
import lu.elletec.newmedia.rtl.services.ServiceAnalytics;

/**
 * With consent for event statistics, sends the work's event through the app's tracker.
 */
public final class AnalyticsEventTask implements DidomiConfig.ReadyCallback {
    public final ServiceAnalytics service;
    public final Intent intent;

    public AnalyticsEventTask(ServiceAnalytics service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public final void call() {
        final AnalyticsEvent event = intent.getParcelableExtra("analytics_key_event");
        Tracker tracker = service.trackers.get(ServiceAnalytics.TrackerId.APP_TRACKER);
        // The first event creates the tracker and stores it in the service's map, so later tasks
        // reuse it.
        if (tracker == null) {
            tracker = new Tracker();
            service.trackers.put(ServiceAnalytics.TrackerId.APP_TRACKER, tracker);
        }
        // The intent must carry the event extra, because its fields are read directly here.
        tracker.send(event.category, event.action, event.label, event.value);
    }
}
