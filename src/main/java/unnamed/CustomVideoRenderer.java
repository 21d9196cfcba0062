/*
 * Renders video tracks through the MediaCodec renderer base, which it gives a codec selector and a
 * DRM session manager.
 */
package unnamed;

import android.content.Context;

import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.drm.DrmSessionManager;
import com.valsafen.exoplayer2.drm.FrameworkMediaCrypto;
import com.valsafen.exoplayer2.mediacodec.MediaCodecRenderer;
import com.valsafen.exoplayer2.mediacodec.MediaCodecSelector;

/**
 * The player's video renderer.
 */
public class CustomVideoRenderer extends MediaCodecRenderer {
    public CustomVideoRenderer(Context context, MediaCodecSelector mediaCodecSelector, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, boolean enableDecoderFallback) {
        // The track type tells the base renderer which kind of track this renderer claims.
        super(C.TRACK_TYPE_VIDEO, mediaCodecSelector, drmSessionManager);
    }
}
