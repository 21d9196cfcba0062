// Plain stand-in for the player SDK's repackaged renderer (com.valsafen.exoplayer2, not served).
// It opens no DRM session: it keeps the mode, offline key and certificate that the bridge sets,
// and the callback that a session would ask for licenses.
package com.valsafen.exoplayer2.drm;

public class DefaultDrmSessionManager<T extends ExoMediaCrypto> implements DrmSessionManager<T> {
    public static final int MODE_PLAYBACK = 0;
    public static final int MODE_QUERY = 1;

    private final MediaDrmCallback callback;
    private int mode = MODE_PLAYBACK;
    private byte[] offlineLicenseKeySetId;
    private String certificate;

    public DefaultDrmSessionManager(MediaDrmCallback callback) {
        this.callback = callback;
    }

    public void setMode(int mode, byte[] offlineLicenseKeySetId) {
        this.mode = mode;
        this.offlineLicenseKeySetId = offlineLicenseKeySetId;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }
}
