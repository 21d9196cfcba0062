/*
 * Listens for events on a video player activity; on any event it receives, it marks the activity
 * paused and finishes it.
 */
package unnamed;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;

import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;

/**
 * Video ended: the heartbeat stops counting and the player closes.
 */
public final class VideoEndedListener implements EventListener {
    public final ActivityVideoPlayer activity;

    public VideoEndedListener(ActivityVideoPlayer activity) {
        this.activity = activity;
    }

    @Override
    public final void handleEvent(Event event) {
        // paused is set before finish(), so it already holds when the activity starts closing.
        activity.paused = true;
        activity.finish();
    }
}
