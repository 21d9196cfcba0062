// Plain stand-in for the player SDK's repackaged renderer (com.valsafen.exoplayer2, not served):
// maps RFC 6381 codec strings to sample MIME types.
package com.valsafen.exoplayer2.util;

import com.valsafen.exoplayer2.C;

public final class MimeTypes {
    private MimeTypes() {
    }

    /** The MIME type of the first codec in a codecs string, or null when it is not known. */
    public static String getMediaMimeType(String codecs) {
        if (codecs == null) {
            return null;
        }
        String codec = codecs.split(",")[0].trim().toLowerCase();
        if (codec.startsWith("avc1") || codec.startsWith("avc3")) {
            return "video/avc";
        } else if (codec.startsWith("hev1") || codec.startsWith("hvc1")) {
            return "video/hevc";
        } else if (codec.startsWith("vp09") || codec.startsWith("vp9")) {
            return "video/x-vnd.on2.vp9";
        } else if (codec.startsWith("av01")) {
            return "video/av01";
        } else if (codec.startsWith("mp4a")) {
            return "audio/mp4a-latm";
        } else if (codec.startsWith("ac-3")) {
            return "audio/ac3";
        } else if (codec.startsWith("ec-3")) {
            return "audio/eac3";
        } else if (codec.startsWith("opus")) {
            return "audio/opus";
        }
        return null;
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public static boolean isAudio(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }

    public static int getTrackType(String mimeType) {
        return isVideo(mimeType) ? C.TRACK_TYPE_VIDEO : isAudio(mimeType) ? C.TRACK_TYPE_AUDIO : C.TRACK_TYPE_UNKNOWN;
    }
}
