package com.valsafen.android.api.player.track.texttrack;

import com.valsafen.android.api.player.track.Track;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.api.util.SimpleList;

/**
 * A subtitle, caption or metadata track.
 */
public interface TextTrack extends Track {

    /**
     * The cues the track holds so far, in the order they were added.
     */
    SimpleList<TextTrackCue> getCues();
}
