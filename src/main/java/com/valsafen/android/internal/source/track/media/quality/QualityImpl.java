package com.valsafen.android.internal.source.track.media.quality;

import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;

/**
 * One quality of an audio or video track, known to the script by its uid.
 */
public class QualityImpl implements VideoQuality, AudioQuality {

    private final int uid;

    public QualityImpl(int uid) {
        this.uid = uid;
    }

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return "Quality{uid=" + uid + "}";
    }
}
