/*
 * Declares the "entercue" event of a text track, which yields the one cue concerned.
 */
package com.valsafen.android.api.event.track.texttrack;

import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;

public interface EnterCueEvent extends TrackEvent<EnterCueEvent> {

    TextTrackCue getCue();
}
