/*
 * Answers whether a stream with a given MIME type, codec string and optional DRM description can
 * be decoded on this device. supportsFormat lets the codec string override the MIME type, turns
 * the JSON DRM description into DrmInitData through parseDrmInitData, builds a sample Format and
 * asks either the video or the audio MediaCodecRenderer for its support level. Both renderers are
 * built once in the constructor with the DrmSessionManager passed in, so support for protected
 * content is judged against that manager. In this class the renderers only answer these queries.
 */
package com.valsafen.android.internal.exo.bridge;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.valsafen.exoplayer2.ExoPlaybackException;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.RendererCapabilities;
import com.valsafen.exoplayer2.audio.MediaCodecAudioRenderer;
import com.valsafen.exoplayer2.drm.DrmInitData;
import com.valsafen.exoplayer2.drm.DrmSessionManager;
import com.valsafen.exoplayer2.drm.FrameworkMediaCrypto;
import com.valsafen.exoplayer2.mediacodec.MediaCodecRenderer;
import com.valsafen.exoplayer2.mediacodec.MediaCodecSelector;
import com.valsafen.exoplayer2.util.MimeTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.ClassUtils;
import unnamed.CustomVideoRenderer;

public class FormatSupportChecker {
    private final MediaCodecRenderer videoRenderer;
    private final MediaCodecRenderer audioRenderer;
    private final Gson gson = new Gson();

    public FormatSupportChecker(Context context, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager) {
        boolean enableDecoderFallback = false;

        videoRenderer = new CustomVideoRenderer(context,
                MediaCodecSelector.DEFAULT,
                drmSessionManager,
                enableDecoderFallback);
        audioRenderer = new MediaCodecAudioRenderer(MediaCodecSelector.DEFAULT,
                drmSessionManager,
                true);
    }

    /**
     * Expects a JSON array of objects with schemeId and pssh keys. An empty array gives null, and
     * so does any exception while parsing the JSON, turning the scheme id into a UUID or
     * Base64-decoding the pssh; the format is then checked as if it carried no DRM data.
     */
    private DrmInitData parseDrmInitData(String mimeType, String drmInitData) {
        try {
            List<DrmInitData.SchemeData> schemeDataList = new ArrayList<>();

            DrmSchemeEntry[] entries = ClassUtils.boxedClass(DrmSchemeEntry[].class).cast(gson.fromJson(drmInitData, DrmSchemeEntry[].class));

            if (entries.length == 0) {
                return null;
            }

            for (DrmSchemeEntry entry : entries) {
                // Scheme ids arrive in URN form, so the "urn:uuid:" prefix is removed before the
                // remainder is parsed as a UUID.
                UUID uuid = UUID.fromString(entry.getSchemeId().replace("urn:uuid:", ""));
                byte[] pssh = Base64.decode(entry.getPssh(), Base64.DEFAULT);

                // Each entry becomes one SchemeData tagged with the resolved MIME type, so a
                // stream listing two DRM systems yields a DrmInitData with two scheme entries.
                schemeDataList.add(new DrmInitData.SchemeData(uuid, mimeType, pssh));
            }

            return new DrmInitData(schemeDataList);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean supportsFormat(String mimeType, String codecs, String drmInitData) {
        // A codec string that names a known media codec decides the type, for example codecs
        // "avc1.4d401f" gives "video/avc" even when mimeType was the container type "video/mp4".
        String typeFromCodec = MimeTypes.getMediaMimeType(codecs);

        if (typeFromCodec != null) {
            mimeType = typeFromCodec;
        }

        DrmInitData drmData = parseDrmInitData(mimeType, drmInitData);
        Format format = Format.createSampleFormat(null, mimeType, codecs, 0, drmData);
        // Types that are neither video nor audio, such as text, have no renderer here and are
        // always reported unsupported.
        MediaCodecRenderer renderer = MimeTypes.isVideo(mimeType) ? videoRenderer : MimeTypes.isAudio(mimeType) ? audioRenderer : null;

        if (renderer == null) {
            return false;
        }

        try {
            // Only the format-support bits of the capability flags are compared;
            // FORMAT_EXCEEDS_CAPABILITIES still counts as playable, while any other level, or an
            // exception from the renderer, gives false.
            int supportFormat = renderer.supportsFormat(format) & RendererCapabilities.FORMAT_SUPPORT_MASK;
            return supportFormat == RendererCapabilities.FORMAT_HANDLED || supportFormat == RendererCapabilities.FORMAT_EXCEEDS_CAPABILITIES;
        } catch (ExoPlaybackException e) {
            return false;
        }
    }

    /**
     * Gson target for one DRM entry; Gson fills the private fields from the JSON keys schemeId and
     * pssh, so no setters are needed.
     */
    @SuppressWarnings("unused")
    public static class DrmSchemeEntry {
        private String schemeId;
        private String pssh;

        String getSchemeId() {
            return schemeId;
        }

        String getPssh() {
            return pssh;
        }
    }
}
