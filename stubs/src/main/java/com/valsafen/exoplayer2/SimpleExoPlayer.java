// Plain stand-in for the player SDK's repackaged renderer (com.valsafen.exoplayer2, not served).
// It decodes and draws nothing: it keeps the state the bridge reads and sets (play/pause,
// position, rate, volume, surface, prepared source) and tells its listeners of input formats.
package com.valsafen.exoplayer2;

import android.view.SurfaceView;

import com.valsafen.exoplayer2.source.MediaSource;
import com.valsafen.exoplayer2.video.VideoRendererEventListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {

    public interface VideoListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onRenderedFirstFrame();
    }

    private final CopyOnWriteArrayList<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<VideoRendererEventListener> videoDebugListeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    private SurfaceView surfaceView;
    private Format videoFormat;
    private PlaybackParameters playbackParameters = new PlaybackParameters(1f, 1f);
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private long positionMs;
    private float volume = 1f;

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void addVideoDebugListener(VideoRendererEventListener listener) {
        videoDebugListeners.add(listener);
    }

    public void removeVideoDebugListener(VideoRendererEventListener listener) {
        videoDebugListeners.remove(listener);
    }

    /**
     * Goes to STATE_READY at once; the library prepares asynchronously and passes through
     * buffering first.
     */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            positionMs = 0;
        }
        if (resetState && this.mediaSource != null && this.mediaSource != mediaSource) {
            this.mediaSource.releaseSource();
        }
        this.mediaSource = mediaSource;
        mediaSource.prepareSource();
        playbackState = STATE_READY;
    }

    /**
     * Called by a renderer when a new video format reaches it: the debug listeners hear of it and
     * the video listeners get the new size.
     */
    protected void onVideoInputFormat(Format format) {
        videoFormat = format;
        for (VideoRendererEventListener listener : videoDebugListeners) {
            listener.onVideoInputFormatChanged(format);
        }
        for (VideoListener listener : videoListeners) {
            // Rotation 0 and ratio 1 are fixed here; the library passes the format's own rotation
            // and pixel aspect ratio.
            listener.onVideoSizeChanged(format.width, format.height, 0, 1f);
        }
    }

    public Format getVideoFormat() {
        return videoFormat;
    }

    /**
     * Only seeks and prepare change this position; the library's advances while playing.
     */
    public long getCurrentPosition() {
        return positionMs;
    }

    public long getDuration() {
        long durationUs = mediaSource != null ? mediaSource.getDurationUs() : C.TIME_UNSET;
        return durationUs == C.TIME_UNSET ? C.TIME_UNSET : durationUs / 1000;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /**
     * Nothing here sets STATE_ENDED, and a seek lands in READY at once, where the library buffers
     * first.
     */
    public void seekTo(long positionMs) {
        this.positionMs = positionMs;
        if (playbackState == STATE_ENDED) {
            playbackState = STATE_READY;
        }
    }

    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters;
    }

    public void stop() {
        playbackState = STATE_IDLE;
    }

    public void release() {
        stop();
        if (mediaSource != null) {
            mediaSource.releaseSource();
            mediaSource = null;
        }
        videoListeners.clear();
        videoDebugListeners.clear();
        surfaceView = null;
    }

    public void clearVideoSurface() {
        surfaceView = null;
    }

    public void setVideoSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }
}
