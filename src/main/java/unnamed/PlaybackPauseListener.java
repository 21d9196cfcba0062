/*
 * Handles the radio player's pause event: it marks the service paused and queues an audio pause
 * event labelled with the content URL.
 */
package unnamed;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.player.PauseEvent;

import lu.elletec.newmedia.rtl.services.AnalyticsEvent;
import lu.elletec.newmedia.rtl.services.ServiceAnalytics;
import lu.elletec.newmedia.rtl.services.ServiceRadioLive;

/**
 * Radio paused: the heartbeat stops counting and a pause event is sent.
 */
public final class PlaybackPauseListener implements EventListener {
    public final ServiceRadioLive service;

    public PlaybackPauseListener(ServiceRadioLive service) {
        this.service = service;
    }

    @Override
    public final void handleEvent(Event event) {
        service.paused = true;
        // The cast assumes this listener only receives pause events, and casting the position to
        // long drops the fraction, so 12.7 seconds is sent as 12.
        ServiceAnalytics.enqueueEvent(service, new AnalyticsEvent("audio", "pause", service.contentUrl, (long) ((PauseEvent) event).getCurrentTime()));
    }
}
