// Plain stand-in for the player SDK's repackaged renderer (com.valsafen.exoplayer2, not served).
package com.valsafen.exoplayer2.audio;

import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.drm.DrmSessionManager;
import com.valsafen.exoplayer2.drm.FrameworkMediaCrypto;
import com.valsafen.exoplayer2.mediacodec.MediaCodecRenderer;
import com.valsafen.exoplayer2.mediacodec.MediaCodecSelector;

public class MediaCodecAudioRenderer extends MediaCodecRenderer {
    /**
     * Ignores playClearSamplesWithoutKeys, which the library honours for clear leading samples.
     */
    public MediaCodecAudioRenderer(MediaCodecSelector mediaCodecSelector, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, boolean playClearSamplesWithoutKeys) {
        super(C.TRACK_TYPE_AUDIO, mediaCodecSelector, drmSessionManager);
    }
}
