package com.valsafen.android.internal.source.track.media.list;

import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.track.mediatrack.audio.list.AudioTrackListEventTypes;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.event.EventDispatcher;

/**
 * The player's audio tracks, the script's "player.audioTracks".
 */
public class AudioTrackList extends QualityTrackList<AudioQuality> {

    public AudioTrackList(EventDispatcher playerEventDispatcher) {
        super(playerEventDispatcher);
    }

    @Override
    public String getJsRef() {
        return "player.audioTracks";
    }

    @Override
    public EventType getAddTrackEventType() {
        return AudioTrackListEventTypes.ADDTRACK;
    }

    @Override
    public EventType getRemoveTrackEventType() {
        return AudioTrackListEventTypes.REMOVETRACK;
    }

    @Override
    public EventType getTrackChangeEventType() {
        return AudioTrackListEventTypes.TRACKLISTCHANGE;
    }
}
