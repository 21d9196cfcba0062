package com.valsafen.android.internal.exo;

import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.util.MimeTypes;

/**
 * One video configuration as the script side describes it.
 */
public class VideoFormatInfo {
    private String mimeType;
    private String codecs;
    private int bandwidth;
    private int width;
    private int height;

    /** The sample MIME type comes from the codecs where they name one. */
    public Format toExoFormat(String trackId) {
        String sampleMimeType = MimeTypes.getMediaMimeType(codecs);
        return Format.createVideoSampleFormat(trackId, sampleMimeType != null ? sampleMimeType : mimeType, codecs, bandwidth, width, height, null);
    }
}
