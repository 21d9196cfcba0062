/*
 * When its callback runs, this class sets the player's source to a description built from
 * sourceUrl alone. It then posts the activity's heartbeat task to the activity's handler.
 */
package unnamed;

import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;

import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;

/**
 * Without consent for the video ads, the video plays without its ad description.
 */
public final class SourceFailureCallback implements DidomiConfig.ReadyCallback {
    public final ActivityVideoPlayer activity;
    public final String sourceUrl;

    public SourceFailureCallback(ActivityVideoPlayer activity, String sourceUrl) {
        this.activity = activity;
        this.sourceUrl = sourceUrl;
    }

    @Override
    public final void call() {
        // The description wraps only the typed source of the URL and nothing else.
        activity.player.setSource(SourceDescription.Builder.sourceDescription(TypedSource.Builder.typedSource(sourceUrl).build()).build());
        activity.handler.post(activity.heartbeatTask);
    }
}
