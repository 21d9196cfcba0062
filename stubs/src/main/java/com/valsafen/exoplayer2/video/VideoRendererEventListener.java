// Plain stand-in for the player SDK's repackaged renderer (com.valsafen.exoplayer2, not served).
package com.valsafen.exoplayer2.video;

import com.valsafen.exoplayer2.Format;

public interface VideoRendererEventListener {
    void onVideoInputFormatChanged(Format format);
}
