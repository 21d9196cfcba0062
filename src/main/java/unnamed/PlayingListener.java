package unnamed;

import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.EventListener;

import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;

/**
 * Video playing again (after buffering or a seek): the heartbeat counts again.
 */
public final class PlayingListener implements EventListener {
    public final ActivityVideoPlayer activity;

    public PlayingListener(ActivityVideoPlayer activity) {
        this.activity = activity;
    }

    @Override
    public final void handleEvent(Event event) {
        activity.paused = false;
    }
}
