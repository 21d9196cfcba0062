package com.valsafen.android.internal.source.track.media.list;

import com.valsafen.android.api.player.track.TrackList;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.internal.event.EventDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's audio or video tracks. It stays empty until the track events that fill it are
 * wired; the player already resets it on every new source.
 */
public abstract class QualityTrackList<Q extends Quality> implements TrackList<MediaTrack<Q>> {

    private final List<MediaTrack<Q>> trackList = new ArrayList<>();
    private final EventDispatcher playerEventDispatcher;

    public QualityTrackList(EventDispatcher playerEventDispatcher) {
        this.playerEventDispatcher = playerEventDispatcher;
    }

    @Override
    public int length() {
        return trackList.size();
    }

    @Override
    public MediaTrack<Q> getItem(int index) {
        return trackList.get(index);
    }

    /**
     * Forgets the tracks mirrored for the previous source.
     */
    public void resetMirroringMap() {
        trackList.clear();
    }
}
