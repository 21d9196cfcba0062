// Plain stand-in for the player SDK's repackaged renderer (com.valsafen.exoplayer2, not served).
// It renders nothing; it answers format support by track type and DRM.
package com.valsafen.exoplayer2.mediacodec;

import com.valsafen.exoplayer2.ExoPlaybackException;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.RendererCapabilities;
import com.valsafen.exoplayer2.drm.DrmSessionManager;
import com.valsafen.exoplayer2.drm.FrameworkMediaCrypto;
import com.valsafen.exoplayer2.util.MimeTypes;

public abstract class MediaCodecRenderer implements RendererCapabilities {
    private final int trackType;
    private final DrmSessionManager<FrameworkMediaCrypto> drmSessionManager;

    protected MediaCodecRenderer(int trackType, MediaCodecSelector mediaCodecSelector, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager) {
        this.trackType = trackType;
        this.drmSessionManager = drmSessionManager;
    }

    /**
     * Judges by track type and DRM presence only; the library also queries decoders through the
     * selector and adds adaptive flags.
     */
    public int supportsFormat(Format format) throws ExoPlaybackException {
        if (MimeTypes.getTrackType(format.sampleMimeType) != trackType) {
            return FORMAT_UNSUPPORTED_TYPE;
        }
        if (format.drmInitData != null && drmSessionManager == null) {
            return FORMAT_UNSUPPORTED_DRM;
        }
        return FORMAT_HANDLED;
    }
}
