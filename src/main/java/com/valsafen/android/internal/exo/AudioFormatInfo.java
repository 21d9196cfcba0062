package com.valsafen.android.internal.exo;

import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.util.MimeTypes;

/**
 * One audio configuration as the script side describes it.
 */
public class AudioFormatInfo {
    private String mimeType;
    private String codecs;
    private int bandwidth;

    /** The sample MIME type comes from the codecs where they name one. */
    public Format toExoFormat(String trackId) {
        String sampleMimeType = MimeTypes.getMediaMimeType(codecs);
        return Format.createSampleFormat(trackId, sampleMimeType != null ? sampleMimeType : mimeType, codecs, bandwidth, null);
    }
}
