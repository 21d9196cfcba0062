/*
 * When the player pauses, marks the video activity as paused and queues an analytics event. The
 * event carries category "video", action "pause", the stream URL and the event's current playback
 * time cast to long.
 */
package unnamed;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.player.PauseEvent;

import lu.elletec.newmedia.rtl.services.AnalyticsEvent;
import lu.elletec.newmedia.rtl.services.ServiceAnalytics;
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;

public final class VideoPauseListener implements EventListener {
    public final ActivityVideoPlayer activity;

    public VideoPauseListener(ActivityVideoPlayer activityVideoPlayer) {
        this.activity = activityVideoPlayer;
    }

    @Override
    public final void handleEvent(Event event) {
        ActivityVideoPlayer activity = this.activity;
        // The cast assumes this listener is registered only for pause events; any other event type
        // throws ClassCastException.
        PauseEvent pauseEvent = (PauseEvent) event;
        activity.paused = true;
        ServiceAnalytics.enqueueEvent(activity, new AnalyticsEvent("video", "pause", activity.streamUrl, (long) pauseEvent.getCurrentTime()));
    }
}
