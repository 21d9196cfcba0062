/*
 * Handles the radio player's playing event by clearing the service's paused flag.
 */
package unnamed;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;

import lu.elletec.newmedia.rtl.services.ServiceRadioLive;

/**
 * Radio playing again (after buffering): the heartbeat counts again.
 */
public final class PlaybackPlayingListener implements EventListener {
    public final ServiceRadioLive service;

    public PlaybackPlayingListener(ServiceRadioLive service) {
        this.service = service;
    }

    @Override
    public final void handleEvent(Event event) {
        // Only the flag changes: no analytics event is queued here, unlike the pause listener.
        service.paused = false;
    }
}
