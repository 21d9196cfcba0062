/*
 * Exposes one media source to the JavaScript player. The script adds an audio or video source
 * buffer per track, feeds media through the returned SourceBufferBridge objects, calls prepare,
 * and finally endOfStream or unload. Each add call parses a JSON format list into Formats, wraps
 * them in a TrackWrapper bound to the player's track loader, registers that track with the shared
 * TheoMediaSource and keeps the buffer so endOfStream and unload reach every one. prepare and
 * retryMediaSource register a callback that reports a callback id back to JavaScript through the
 * CallbackDispatcher once the sample streams are initialised.
 */
package com.valsafen.android.internal.exo.bridge;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.valsafen.android.internal.callback.CallbackDispatcher;
import com.valsafen.android.internal.exo.AudioFormatInfo;
import com.valsafen.android.internal.exo.PlayerAdapter;
import com.valsafen.android.internal.exo.TheoMediaSource;
import com.valsafen.android.internal.exo.TrackSelectedCallback;
import com.valsafen.android.internal.exo.TrackWrapper;
import com.valsafen.android.internal.exo.VideoFormatInfo;
import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.source.TrackGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClassUtils;

public class MediaSourceBridge {

    /**
     * Every buffer handed to JavaScript, in creation order; the initial capacity fits one audio
     * and one video buffer, and the list grows if more are added.
     */
    private final List<SourceBufferBridge> sourceBuffers;
    private final TheoMediaSource mediaSource;
    private final PlayerAdapter player;

    private CallbackDispatcher exoJSCallbackHandler;
    /**
     * Set by the first prepare and never cleared, not even by unload, so every later prepare on
     * this instance takes the reload path.
     */
    private boolean prepared;
    /**
     * Set by endOfStream and never reset here, so isEnded stays true for the rest of this object's
     * life.
     */
    private boolean ended;

    public MediaSourceBridge(TheoMediaSource mediaSource, PlayerAdapter player, CallbackDispatcher exoJSCallbackHandler) {
        this.mediaSource = mediaSource;
        this.player = player;
        this.exoJSCallbackHandler = exoJSCallbackHandler;
        this.sourceBuffers = new ArrayList<>(2);
        this.prepared = false;
        this.ended = false;
    }

    /**
     * Converts each parsed entry in array order with the track id, so the TrackGroup keeps the
     * order JavaScript listed the formats in; parseVideoFormats does the same for video.
     */
    private static Format[] parseAudioFormats(final String trackId, final String audioFormats) {
        AudioFormatInfo[] audioFormatInfos = ClassUtils.boxedClass(AudioFormatInfo[].class).cast(new Gson().fromJson(audioFormats, AudioFormatInfo[].class));
        int numFormats = audioFormatInfos.length;
        Format[] exoFormats = new Format[numFormats];

        for (int i = 0; i < numFormats; i++) {
            exoFormats[i] = audioFormatInfos[i].toExoFormat(trackId);
        }

        return exoFormats;
    }

    private static Format[] parseVideoFormats(String trackId, String videoFormats) {
        VideoFormatInfo[] videoFormatInfos = ClassUtils.boxedClass(VideoFormatInfo[].class).cast(new Gson().fromJson(videoFormats, VideoFormatInfo[].class));
        int numFormats = videoFormatInfos.length;
        Format[] trackFormats = new Format[numFormats];

        for (int i = 0; i < numFormats; i++) {
            trackFormats[i] = videoFormatInfos[i].toExoFormat(trackId);
        }

        return trackFormats;
    }

    CallbackDispatcher getCallbackHandler() {
        return exoJSCallbackHandler;
    }

    TheoMediaSource getMediaSource() {
        return mediaSource;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public boolean isEnded() {
        return this.ended;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public SourceBufferBridge addAudioSourceBuffer(final String trackId, final String supportedConfigs) {
        // Formats are parsed before anything is registered, so malformed JSON throws back to
        // JavaScript without adding a track or buffer.
        Format[] formats = parseAudioFormats(trackId, supportedConfigs);
        TrackGroup trackGroup = new TrackGroup(formats);
        TrackWrapper trackWrapper = new TrackWrapper(trackId, C.TRACK_TYPE_AUDIO, trackGroup, player.getTrackLoader());
        SourceBufferBridge sourceBuffer = new SourceBufferBridge(trackWrapper, this.mediaSource);

        mediaSource.addTrack(trackWrapper);
        this.sourceBuffers.add(sourceBuffer);

        return sourceBuffer;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public SourceBufferBridge addVideoSourceBuffer(String trackId, String supportedConfigs) {
        Format[] formats = parseVideoFormats(trackId, supportedConfigs);
        TrackGroup trackGroup = new TrackGroup(formats);
        TrackWrapper trackWrapper = new TrackWrapper(trackId, C.TRACK_TYPE_VIDEO, trackGroup, player.getTrackLoader());
        SourceBufferBridge sourceBuffer = new SourceBufferBridge(trackWrapper, this.mediaSource);

        mediaSource.addTrack(trackWrapper);
        this.sourceBuffers.add(sourceBuffer);

        return sourceBuffer;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void endOfStream(long durationInMicroSeconds) {
        // The duration is set before the buffers are ended because each
        // SourceBufferBridge.endOfStream updates the media source, which then already has the
        // final duration.
        mediaSource.setDuration(durationInMicroSeconds);
        for (SourceBufferBridge sourceBuffer : sourceBuffers) {
            sourceBuffer.endOfStream();
        }

        this.ended = true;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void prepare(final long durationUs, final int callbackId) {
        // The callback captures durationUs and applies it again right after notifying JavaScript,
        // once the sample streams are ready.
        mediaSource.setTrackSelectedCallback(new TrackSelectedCallback() {
            @Override
            public void onSampleStreamsInitialised() {
                MediaSourceBridge.this.getCallbackHandler().handle(callbackId);
                MediaSourceBridge.this.getMediaSource().setDuration(durationUs);
            }
        });

        // Only the first call prepares the player with this media source; later calls just reload
        // the track loader and keep the existing preparation.
        if (!prepared) {
            player.prepare(this.mediaSource, false, true);
            prepared = true;
        } else {
            player.getTrackLoader().reload();
        }
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void retryMediaSource(final int callbackId) {
        // Unlike prepare, this always prepares the player again with the same media source, and
        // its callback only notifies JavaScript without touching the duration.
        mediaSource.setTrackSelectedCallback(new TrackSelectedCallback() {
            @Override
            public void onSampleStreamsInitialised() {
                MediaSourceBridge.this.getCallbackHandler().handle(callbackId);
            }
        });

        player.prepare(this.mediaSource, false, false);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void unload() {
        // The source is released first, then each buffer's track is unloaded; clearing the list
        // keeps a later endOfStream or unload from reaching those buffers again.
        mediaSource.releaseSource();

        for (SourceBufferBridge sourceBufferBridge : sourceBuffers) {
            sourceBufferBridge.unload();
        }

        sourceBuffers.clear();
    }
}
