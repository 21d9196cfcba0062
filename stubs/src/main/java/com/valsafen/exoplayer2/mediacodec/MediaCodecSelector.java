// Plain stand-in for the player SDK's repackaged renderer (com.valsafen.exoplayer2, not served).
// The stand-in renderers decode nothing, so a selector only names the decoder choice.
package com.valsafen.exoplayer2.mediacodec;

public interface MediaCodecSelector {
    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
    };
}
