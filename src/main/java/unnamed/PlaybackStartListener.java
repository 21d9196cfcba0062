/*
 * Handles a player event by clearing the live radio service's paused flag and queuing an "audio"
 * "play" analytics event. The event carries the content URL and the current playback time cast to
 * long. Any event that is not a PlayEvent throws ClassCastException.
 */
package unnamed;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.player.PlayEvent;

import lu.elletec.newmedia.rtl.services.AnalyticsEvent;
import lu.elletec.newmedia.rtl.services.ServiceAnalytics;
import lu.elletec.newmedia.rtl.services.ServiceRadioLive;

public final class PlaybackStartListener implements EventListener {
    public final ServiceRadioLive service;

    public PlaybackStartListener(ServiceRadioLive service) {
        this.service = service;
    }

    @Override
    public final void handleEvent(Event event) {
        this.service.paused = false;
        ServiceAnalytics.enqueueEvent(this.service, new AnalyticsEvent("audio", "play", this.service.contentUrl, (long) ((PlayEvent) event).getCurrentTime()));
    }

}
