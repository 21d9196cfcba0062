/*
 * Gives JavaScript one buffer per track, forwarding each call to that track's TrackWrapper. append
 * and endOfStream also call TheoMediaSource.update so the media source picks up new data or the
 * end of the track. Times cross the bridge in microseconds. The ended flag mirrors endOfStream and
 * is cleared again by reset.
 */
package com.valsafen.android.internal.exo.bridge;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.valsafen.android.internal.exo.AudioFormatInfo;
import com.valsafen.android.internal.exo.TheoMediaSource;
import com.valsafen.android.internal.exo.TrackWrapper;
import com.valsafen.android.internal.exo.VideoFormatInfo;
import com.valsafen.android.internal.exo.time.TimeRange;
import com.valsafen.android.internal.util.DataChunk;
import com.valsafen.android.internal.util.json.JsonConverter;
import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.Format;

import unnamed.ClassUtils;

@SuppressWarnings("unused")
public class SourceBufferBridge {
    @SuppressWarnings("UNUSED")
    private static final String TAG = "ExoSourceBuffer";

    private final TrackWrapper trackWrapper;
    private final TheoMediaSource theoMediaSource;

    private boolean ended;

    public SourceBufferBridge(TrackWrapper trackWrapper, TheoMediaSource theoMediaSource) {
        this.trackWrapper = trackWrapper;
        this.theoMediaSource = theoMediaSource;
        this.ended = false;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void append(String jsonChunk, long time, long duration, boolean shouldTriggerReload) {
        try {
            DataChunk dataChunk = DataChunk.fromJson(jsonChunk);
            TimeRange timeRange = TimeRange.fromMicroSeconds(time, duration);

            // shouldTriggerReload is passed on to the track wrapper unchanged; the media source is
            // updated after every append.
            trackWrapper.append(dataChunk, timeRange, shouldTriggerReload);
            theoMediaSource.update();
        } catch (Exception e) {
            throw e;
        }
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void appendInitializer(String jsonChunk) {
        // Initialization data goes to the track without a media source update, unlike append.
        try {
            DataChunk dataChunk = DataChunk.fromJson(jsonChunk);
            trackWrapper.appendInitializer(dataChunk);
        } catch (Throwable e) {
            throw e;
        }
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public String buffered() {
        // The buffered ranges are returned as JSON text, the form the JavaScript side reads.
        return JsonConverter.toJson(trackWrapper.getBuffered());
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void endOfStream() {
        trackWrapper.endOfStream();
        this.ended = true;
        theoMediaSource.update();
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public long getTimestampOffsetInUs() {
        // Returns the stored sample offset as is, which setTimestampOffsetInUs negated: after
        // setTimestampOffsetInUs(2000000) this returns -2000000.
        return trackWrapper.getSampleOffsetUs();
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public boolean isEnded() {
        return this.ended;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void remove(long timeInMicroseconds, long durationInMicroseconds) {
        try {
            TimeRange timeRange = TimeRange.fromMicroSeconds(timeInMicroseconds, durationInMicroseconds);
            trackWrapper.remove(timeRange);
        } catch (Exception e) {
            throw e;
        }
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void reset() {
        trackWrapper.resetData();
        // Clearing ended makes isEnded report false until the next endOfStream.
        this.ended = false;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setActiveFormat(final String jsonFormatConfig) {
        String trackId = trackWrapper.getTrackId();
        Format format;

        // The JSON is read as a video format only for video tracks; every other track type is read
        // as audio.
        if (trackWrapper.getTrackType() == C.TRACK_TYPE_VIDEO) {
            VideoFormatInfo videoFormatInfo = ClassUtils.boxedClass(VideoFormatInfo.class)
                    .cast(new Gson().fromJson(jsonFormatConfig, VideoFormatInfo.class));
            format = videoFormatInfo.toExoFormat(trackId);
        } else {
            AudioFormatInfo audioFormatInfo = ClassUtils.boxedClass(AudioFormatInfo.class)
                    .cast(new Gson().fromJson(jsonFormatConfig, AudioFormatInfo.class));
            format = audioFormatInfo.toExoFormat(trackId);
        }

        trackWrapper.switchQuality(format);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setTimestampOffsetInUs(long timestampOffsetUs) {
        // The offset is stored negated, so a timestamp offset of 2000000 us becomes a sample
        // offset of -2000000 us.
        trackWrapper.setSampleOffsetUs(-timestampOffsetUs);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void unload() {
        trackWrapper.unload();
    }
}
