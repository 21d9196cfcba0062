package com.valsafen.android.api.event.track.texttrack;

import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;

/**
 * A text track changed. The text track list emits it too, naming the track that changed.
 */
public interface ChangeEvent extends TrackEvent<ChangeEvent>, TrackListEvent<ChangeEvent, TextTrack> {

    @Override
    TextTrack getTrack();
}
