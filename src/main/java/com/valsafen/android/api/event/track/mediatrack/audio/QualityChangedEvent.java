package com.valsafen.android.api.event.track.mediatrack.audio;

import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;

/**
 * A media track's quality changed; base of the audio and video active-quality events.
 */
public interface QualityChangedEvent<Q extends Quality, E> extends TrackEvent<E> {

    Q getQuality();
}
