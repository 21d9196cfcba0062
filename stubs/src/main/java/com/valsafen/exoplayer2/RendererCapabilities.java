// Plain stand-in for the player SDK's repackaged renderer (com.valsafen.exoplayer2, not served).
package com.valsafen.exoplayer2;

public interface RendererCapabilities {
    int FORMAT_SUPPORT_MASK = 0b111;
    int FORMAT_HANDLED = 0b100;
    int FORMAT_EXCEEDS_CAPABILITIES = 0b011;
    int FORMAT_UNSUPPORTED_DRM = 0b010;
    int FORMAT_UNSUPPORTED_TYPE = 0b001;
}
