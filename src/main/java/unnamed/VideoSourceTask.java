/*
 * Ready callback that gives the activity's player a source built from the stored media URL, with
 * an ad description built from the ad URL.
 */
package unnamed;

import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.addescription.ValsaFenAdDescription;

import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;

public final class VideoSourceTask implements DidomiConfig.ReadyCallback {
    public final ActivityVideoPlayer activity;
    public final String sourceUrl;
    public final String adUrl;

    public VideoSourceTask(ActivityVideoPlayer activityVideoPlayer, String str, String str2) {
        this.activity = activityVideoPlayer;
        this.sourceUrl = str;
        this.adUrl = str2;
    }

    @Override
    public final void call() {
        SourceDescription description = SourceDescription.Builder.sourceDescription(this.sourceUrl)
                .ads(ValsaFenAdDescription.Builder.adDescription(this.adUrl).build()).build();
        this.activity.player.setSource(description);
        // The heartbeat task is posted to the activity's handler only after the source is set, so
        // it runs later on that handler's thread.
        this.activity.handler.post(this.activity.heartbeatTask);
    }
}
