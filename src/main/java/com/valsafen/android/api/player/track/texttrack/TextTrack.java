package com.valsafen.android.api.player.track.texttrack;

import com.valsafen.android.api.player.track.Track;

/**
 * A subtitle, caption or metadata track.
 */
public interface TextTrack extends Track {
}
