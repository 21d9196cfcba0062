// Plain stand-in for the player SDK's repackaged renderer (com.valsafen.exoplayer2, not served):
// a media format as the bridge builds and reads it.
package com.valsafen.exoplayer2;

import com.valsafen.exoplayer2.drm.DrmInitData;

/**
 * Keeps only id, MIME type, codecs, bitrate, size and DRM data; the library's Format carries more
 * fields, such as frame rate and language.
 */
public final class Format {
    public static final int NO_VALUE = -1;

    public final String id;
    public final String sampleMimeType;
    public final String codecs;
    public final int bitrate;
    public final int width;
    public final int height;
    public final DrmInitData drmInitData;

    private Format(String id, String sampleMimeType, String codecs, int bitrate, int width, int height, DrmInitData drmInitData) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
        this.drmInitData = drmInitData;
    }

    public static Format createSampleFormat(String id, String sampleMimeType, String codecs, int bitrate, DrmInitData drmInitData) {
        return new Format(id, sampleMimeType, codecs, bitrate, NO_VALUE, NO_VALUE, drmInitData);
    }

    public static Format createVideoSampleFormat(String id, String sampleMimeType, String codecs, int bitrate, int width, int height, DrmInitData drmInitData) {
        return new Format(id, sampleMimeType, codecs, bitrate, width, height, drmInitData);
    }
}
