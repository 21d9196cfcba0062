package com.valsafen.android.api.event.track.mediatrack.audio.list;

import com.valsafen.android.api.event.track.tracklist.TrackListEvent;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;

/**
 * An audio track was added to, removed from or changed in the audio track list.
 */
public interface AudioTrackListEvent extends TrackListEvent<AudioTrackListEvent, MediaTrack<AudioQuality>> {
}
