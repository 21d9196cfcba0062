package com.valsafen.android.api.player.track.mediatrack;

import com.valsafen.android.api.player.track.Track;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;

import java.util.List;

/**
 * An audio or video track with its qualities. The target qualities limit what the player's
 * adaptive logic may pick; the active quality is the one playing.
 */
public interface MediaTrack<Q extends Quality> extends Track {

    Q getActiveQuality();

    QualityList<Q> getQualities();

    QualityList<Q> getTargetQualities();

    Q getTargetQuality();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    @Deprecated
    void setTargetQualities(List<Q> qualities);

    void setTargetQualities(QualityList<Q> qualities);

    void setTargetQuality(Q quality);
}
