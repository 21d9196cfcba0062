package com.valsafen.android.internal.source.track.media.list;

import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.EventDispatcher;

/**
 * The player's video tracks.
 */
public class VideoTrackList extends QualityTrackList<VideoQuality> {

    public VideoTrackList(EventDispatcher playerEventDispatcher) {
        super(playerEventDispatcher);
    }
}
