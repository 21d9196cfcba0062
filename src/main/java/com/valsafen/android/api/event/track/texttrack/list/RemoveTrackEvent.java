/*
 * Declares the event a text track list fires as "removetrack", whose getTrack yields a TextTrack.
 */
package com.valsafen.android.api.event.track.texttrack.list;

import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.texttrack.TextTrack;

public interface RemoveTrackEvent extends TrackListEvent<RemoveTrackEvent, TextTrack> {
}
