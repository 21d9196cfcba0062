/*
 * Marker subtype of Quality that types the qualities of video MediaTracks.
 */
package com.valsafen.android.api.player.track.mediatrack.quality;

public interface VideoQuality extends Quality {
}
