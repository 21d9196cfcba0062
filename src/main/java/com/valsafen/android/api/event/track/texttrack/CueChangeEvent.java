/*
 * Declares the "cuechange" event of a text track; getTextTrack yields the track it concerns.
 */
package com.valsafen.android.api.event.track.texttrack;

import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;

public interface CueChangeEvent extends TrackEvent<CueChangeEvent> {

    TextTrack getTextTrack();
}
