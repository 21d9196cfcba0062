package com.valsafen.android.api.player.track.texttrack.cue;

import org.json.JSONObject;

/**
 * A cue of a text track: a subtitle line or, on a metadata track, a piece of timed metadata.
 */
public interface TextTrackCue {

    String getId();

    /**
     * In seconds.
     */
    double getEndTime();

    /**
     * The cue as the script gives it; its "content" entry is the cue's text or metadata.
     */
    JSONObject getContent();
}
