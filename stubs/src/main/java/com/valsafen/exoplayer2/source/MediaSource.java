// Plain stand-in for the player SDK's repackaged renderer (com.valsafen.exoplayer2, not served).
package com.valsafen.exoplayer2.source;

public interface MediaSource {
    /** Called by the player when it prepares this source. */
    void prepareSource();

    void releaseSource();

    /** The duration in microseconds, or C.TIME_UNSET while unknown. */
    long getDurationUs();
}
