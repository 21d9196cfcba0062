/*
 * Declares the player's whole public surface. Listeners are keyed by an EventType restricted to
 * PlayerEvent, and module accessors hand out the sub-APIs. Track lists are read through getters,
 * and values that are only fetched, not read directly, arrive through RequestCallback.
 */
package com.valsafen.android.api.player;

import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.api.hesp.HespApi;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.player.track.TrackList;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.timerange.TimeRanges;
import com.valsafen.android.api.verizonmedia.VerizonMedia;
import com.valsafen.android.api.vr.VR;
import com.valsafen.android.api.yospace.Yospace;

import java.util.Date;

/**
 * The player: its state, its commands and its events. Commands run asynchronously; the overloads
 * with a DoneCallback report when they have run.
 */
public interface Player {

    <T extends PlayerEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener);

    <T extends PlayerEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener);

    /**
     * The module accessors here and below return sub-APIs, each declared as an interface in its
     * own package.
     */
    Abr getAbr();

    HespApi getHespApi();

    Ads getAds();

    Yospace getYospace();

    VerizonMedia getVerizonMedia();

    VR getVR();

    Metrics getMetrics();

    /**
     * The element type is a wildcard, so callers can read tracks as MediaTrack but cannot pass a
     * track type into the list.
     */
    TrackList<? extends MediaTrack<AudioQuality>> getAudioTracks();

    /**
     * Its listeners take TrackListEvent types such as TextTrackListEventTypes.ADDTRACK, not the
     * per-track types in TextTrackEventTypes.
     */
    TrackList<? extends TextTrack> getTextTracks();

    TrackList<? extends MediaTrack<VideoQuality>> getVideoTracks();

    boolean isAutoplay();

    /**
     * The interface gives no unit; setCurrentTime takes a double in the same way.
     */
    double getDuration();

    SourceDescription getSource();

    String getSrc();

    double getVolume();

    boolean isEnded();

    boolean isPaused();

    boolean isMuted();

    /**
     * A PreloadType's getType value is "none", "metadata" or "auto".
     */
    PreloadType getPreload();

    ReadyState getReadyState();

    /**
     * The error is given as a String, not as a structured type.
     */
    String getError();

    boolean isSeeking();

    double getPlaybackRate();

    /**
     * Each command has a DoneCallback overload; the form without one gives no signal of when it
     * has run.
     */
    void play();

    void play(DoneCallback callback);

    void pause();

    void pause(DoneCallback callback);

    void stop();

    void stop(DoneCallback callback);

    /**
     * Like every request method, this delivers its value through the callback instead of returning
     * it.
     */
    void requestBuffered(RequestCallback<TimeRanges> callback);

    void requestPlayed(RequestCallback<TimeRanges> callback);

    void requestSeekable(RequestCallback<TimeRanges> callback);

    /**
     * Current time has no getter; it can only be read through this callback and written with
     * setCurrentTime.
     */
    void requestCurrentTime(RequestCallback<Double> callback);

    /**
     * Delivers the program date-time as a java.util.Date, the same type setCurrentProgramDateTime
     * takes.
     */
    void requestCurrentProgramDateTime(RequestCallback<Date> callback);

    void requestMetrics(RequestCallback<Metrics> callback);

    /**
     * Height and width come as boxed Integers, each through its own request.
     */
    void requestVideoHeight(RequestCallback<Integer> callback);

    void requestVideoWidth(RequestCallback<Integer> callback);

    void setAutoplay(boolean autoplay);

    void setAutoplay(boolean autoplay, DoneCallback callback);

    void setCurrentProgramDateTime(Date currentProgramDateTime);

    void setCurrentProgramDateTime(Date currentProgramDateTime, DoneCallback callback);

    void setCurrentTime(double currentTime);

    void setCurrentTime(double currentTime, DoneCallback callback);

    void setMuted(boolean muted);

    void setMuted(boolean muted, DoneCallback callback);

    void setPlaybackRate(double playbackRate);

    void setPlaybackRate(double playbackRate, DoneCallback callback);

    void setPreload(PreloadType preload);

    void setPreload(PreloadType preload, DoneCallback callback);

    /**
     * new SourceDescription(url) wraps a bare URL as one TypedSource with no ads, for callers that
     * have only a URL.
     */
    void setSource(SourceDescription source);

    void setSource(SourceDescription source, DoneCallback callback);

    /**
     * Takes a bare URL string; getSrc reads the String value back, while getSource returns a
     * SourceDescription.
     */
    void setSrc(String src);

    void setSrc(String src, DoneCallback callback);

    void setVolume(double volume);

    void setVolume(double volume, DoneCallback callback);
}
