package unnamed;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.player.PlayEvent;

import lu.elletec.newmedia.rtl.services.AnalyticsEvent;
import lu.elletec.newmedia.rtl.services.ServiceAnalytics;
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;

/**
 * Video play: the heartbeat counts again and a play event is sent.
 */
public final class PlayListener implements EventListener {
    public final ActivityVideoPlayer activity;

    public PlayListener(ActivityVideoPlayer activity) {
        this.activity = activity;
    }

    @Override
    public final void handleEvent(Event event) {
        activity.paused = false;
        // The position is cast to long, so any fraction is dropped.
        ServiceAnalytics.enqueueEvent(activity, new AnalyticsEvent("video", "play", activity.streamUrl, (long) ((PlayEvent) event).getCurrentTime()));
    }
}
