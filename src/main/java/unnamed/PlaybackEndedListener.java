/*
 * Handles the radio player's end event: it marks the service paused, then stops the service.
 */
package unnamed;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;

import lu.elletec.newmedia.rtl.services.ServiceRadioLive;

/**
 * Radio stream ended: the heartbeat stops and the service ends.
 */
public final class PlaybackEndedListener implements EventListener {
    public final ServiceRadioLive service;

    public PlaybackEndedListener(ServiceRadioLive service) {
        this.service = service;
    }

    @Override
    public final void handleEvent(Event event) {
        // The flag is set before stopSelf, and no analytics event is sent, unlike a pause.
        service.paused = true;
        service.stopSelf();
    }
}
