/*
 * Marker subtype of Quality that types the qualities of audio MediaTracks.
 */
package com.valsafen.android.api.player.track.mediatrack.quality;

public interface AudioQuality extends Quality {
}
