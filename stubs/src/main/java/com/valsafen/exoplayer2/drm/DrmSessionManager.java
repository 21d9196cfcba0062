// Plain stand-in for the player SDK's repackaged renderer (com.valsafen.exoplayer2, not served).
package com.valsafen.exoplayer2.drm;

public interface DrmSessionManager<T extends ExoMediaCrypto> {
}
