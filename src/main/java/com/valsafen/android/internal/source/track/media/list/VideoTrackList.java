package com.valsafen.android.internal.source.track.media.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.video.list.VideoTrackListEventTypes;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.EventDispatcher;

/**
 * The player's video tracks, the script's "player.videoTracks".
 */
public class VideoTrackList extends QualityTrackList<VideoQuality> {

    public VideoTrackList(EventDispatcher playerEventDispatcher) {
        super(playerEventDispatcher);
    }

    @Override
    public String getJsRef() {
        return "player.videoTracks";
    }

    @Override
    public EventType getAddTrackEventType() {
        return VideoTrackListEventTypes.ADDTRACK;
    }

    @Override
    public EventType getRemoveTrackEventType() {
        return VideoTrackListEventTypes.REMOVETRACK;
    }

    @Override
    public EventType getTrackChangeEventType() {
        return VideoTrackListEventTypes.TRACKLISTCHANGE;
    }
}
