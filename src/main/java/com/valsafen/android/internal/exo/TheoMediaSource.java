package com.valsafen.android.internal.exo;

import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

/**
 * A media source fed from script, track by track, in the manner of Media Source Extensions. When
 * the player prepares it, its tracks' sample streams are set up and the track-selected callback
 * runs.
 */
public class TheoMediaSource implements MediaSource {
    private final List<TrackWrapper> tracks = new ArrayList<>();
    private TrackSelectedCallback trackSelectedCallback;
    private long durationUs = C.TIME_UNSET;
    private boolean durationSet;

    public static class Factory {
        private final SourceConfig.Builder config;

        public Factory(SourceConfig.Builder config) {
            this.config = config;
        }

        public TheoMediaSource createTheoMediaSource() {
            return new TheoMediaSource();
        }
    }

    public void addTrack(TrackWrapper track) {
        tracks.add(track);
    }

    public void setDuration(long durationUs) {
        this.durationUs = durationUs;
        this.durationSet = true;
    }

    public void setTrackSelectedCallback(TrackSelectedCallback trackSelectedCallback) {
        this.trackSelectedCallback = trackSelectedCallback;
    }

    /** Until a duration is set, the duration is the end of the furthest buffered data. */
    public void update() {
        if (!durationSet) {
            for (TrackWrapper track : tracks) {
                durationUs = Math.max(durationUs, track.getBufferedEndUs());
            }
        }
    }

    @Override
    public void prepareSource() {
        for (TrackWrapper track : tracks) {
            track.selectFormat();
        }
        if (trackSelectedCallback != null) {
            trackSelectedCallback.onSampleStreamsInitialised();
        }
    }

    @Override
    public void releaseSource() {
        tracks.clear();
        trackSelectedCallback = null;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
