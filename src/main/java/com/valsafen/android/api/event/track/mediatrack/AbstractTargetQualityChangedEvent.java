package com.valsafen.android.api.event.track.mediatrack;

import com.valsafen.android.api.event.track.TrackEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;

/**
 * A media track's target qualities changed.
 */
public interface AbstractTargetQualityChangedEvent<Q extends Quality> extends TrackEvent<AbstractTargetQualityChangedEvent<Q>> {

    /**
     * The new target qualities, taken from the track's own qualities.
     */
    QualityList<Q> getQualities();
}
