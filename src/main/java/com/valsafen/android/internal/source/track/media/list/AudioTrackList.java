package com.valsafen.android.internal.source.track.media.list;

import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.event.EventDispatcher;

/**
 * The player's audio tracks.
 */
public class AudioTrackList extends QualityTrackList<AudioQuality> {

    public AudioTrackList(EventDispatcher playerEventDispatcher) {
        super(playerEventDispatcher);
    }
}
