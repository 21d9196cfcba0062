/*
 * Mirrors a JavaScript player that runs in a web view and exposes it through the Player interface.
 * Commands become script strings sent through JavaScriptExecutor to the page global named player,
 * and queries come back as strings that ValueCallback handlers parse. Cached properties such as
 * paused, ended, volume and ready state are not read live: event processors registered on the
 * shared EventDispatcher write them, and so does one round of queries at construction for muted,
 * volume and rate. setSource first passes the new source through a stack of SourceMutator objects,
 * filled here with the metrics controller, before it hands the JSON form to the page. The track
 * lists and the ads, ABR and content protection objects share the same executor, and several share
 * the same dispatcher.
 */
package com.valsafen.android.internal.source;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.DurationChangeEvent;
import com.valsafen.android.api.event.player.EndedEvent;
import com.valsafen.android.api.event.player.ErrorEvent;
import com.valsafen.android.api.event.player.PauseEvent;
import com.valsafen.android.api.event.player.PlayEvent;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.RateChangeEvent;
import com.valsafen.android.api.event.player.ReadyStateChangeEvent;
import com.valsafen.android.api.event.player.SeekedEvent;
import com.valsafen.android.api.event.player.SeekingEvent;
import com.valsafen.android.api.event.player.SourceChangeEvent;
import com.valsafen.android.api.event.player.VolumeChangeEvent;
import com.valsafen.android.api.hesp.HespApi;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.player.DoneCallback;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.api.player.PreloadType;
import com.valsafen.android.api.player.ReadyState;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.timerange.TimeRanges;
import com.valsafen.android.api.verizonmedia.VerizonMedia;
import com.valsafen.android.api.vr.VR;
import com.valsafen.android.api.yospace.Yospace;
import com.valsafen.android.internal.WebViewUnavailableException;
import com.valsafen.android.internal.abr.AbrController;
import com.valsafen.android.internal.ads.AdsController;
import com.valsafen.android.internal.contentprotection.ContentProtectionIntegrationManager;
import com.valsafen.android.internal.contentprotection.integration.IntegrationInitProvider;
import com.valsafen.android.internal.event.EventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.EventTarget2;
import com.valsafen.android.internal.exo.bridge.PlayerBridge;
import com.valsafen.android.internal.ima.integration.ImaController;
import com.valsafen.android.internal.metrics.MetricsController;
import com.valsafen.android.internal.shared.SharedServices;
import com.valsafen.android.internal.source.track.media.list.AudioTrackList;
import com.valsafen.android.internal.source.track.media.list.QualityTrackList;
import com.valsafen.android.internal.source.track.media.list.VideoTrackList;
import com.valsafen.android.internal.source.track.text.list.TextTrackList;
import com.valsafen.android.internal.timerange.TimeRangesFactory;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.JsonConverter;
import com.valsafen.android.internal.util.interceptor.ListenerRegistry;
import com.valsafen.android.internal.util.json.events.JsonArrayWrapper;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;
import com.valsafen.android.internal.verizonmedia.VerizonMediaController;
import com.valsafen.android.internal.vr.VrController;
import com.valsafen.android.internal.webview.ThemedWebView;
import com.valsafen.android.internal.yospace.YospaceController;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Stack;

/**
 * Acts as the event target for its own listeners and processors. The handlers added in
 * registerEventProcessors keep the cached fields in line with what the page reports.
 */
public class PlayerImpl implements Player, EventTarget2<PlayerEvent> {

    /**
     * Name of the page global that every script in this class addresses, as in player.pause();
     * getJsRef hands it out so other code can build scripts against the same object.
     */
    public static final String JS_OBJECT_NAME = "player";

    private static final String TAG = "ValsaFen";

    /**
     * Also returned by getJavaScript. Every command and query in this class goes through this
     * executor, and the constructor passes the same instance to the track lists, ads, ABR and
     * content protection objects.
     */
    public final @NonNull JavaScriptExecutor javaScript;
    /**
     * Shared with the track lists and the ads controller; listeners and processors added through
     * it are keyed to this player as target.
     */
    private final @NonNull EventDispatcher playerEventDispatcher;
    private final @NonNull ValsaFenConfig playerConfig;
    /**
     * Objects that may rewrite a SourceDescription before it reaches the page. setSource consumes
     * them from the end, so the last one added runs first; the constructor adds only the metrics
     * controller.
     */
    private final @NonNull List<SourceMutator> sourceMutators;

    /**
     * The track lists get the shared dispatcher, and the text list also gets the executor.
     */
    private final @NonNull QualityTrackList<VideoQuality> videoTracks;
    private final @NonNull QualityTrackList<AudioQuality> audioTracks;
    private final @NonNull TextTrackList textTracks;
    /**
     * The ads and ABR controllers script the same page through the shared executor; ads also gets
     * the dispatcher.
     */
    private final @NonNull AdsController ads;
    private final @NonNull AbrController abr;
    private final @NonNull MetricsController metricsController;

    /**
     * Null when the web view cannot supply its view, because the bridge is built from that view's
     * context.
     */
    private final @Nullable ContentProtectionIntegrationManager contentProtectionIntegrationBridge;
    private final @Nullable VrController vr;
    private final @Nullable YospaceController yospace;
    private final @Nullable VerizonMediaController verizonMedia;
    /**
     * Non-null only when the config asks for native IMA and the web view can be reached;
     * shouldContinuePlayback depends on it.
     */
    private final @Nullable ImaController googleImaIntegration;
    private final @Nullable PlayerBridge exoPlayerBridge;

    /**
     * These defaults hold until the first matching event. playbackRate reads 0 until the initial
     * query or a RATECHANGE sets it, and error stays null until an ERROR event; nothing here
     * clears it again.
     */
    private boolean autoplay = false;
    private double duration = 0;
    private SourceDescription source = null;
    private double volume = 1;
    private boolean ended = false;
    private boolean paused = true;
    private boolean muted = false;
    private PreloadType preload = PreloadType.AUTO;
    private ReadyState readyState = ReadyState.HAVE_NOTHING;
    private String error;
    private boolean seeking = false;
    private double playbackRate = 0;

    /**
     * Field order matters here. createMetricsController appends to sourceMutators, so the list
     * must exist first. The content protection bridge reads the javaScript field and the IMA
     * controller reads playerConfig, so both are created after those assignments. The IMA
     * controller also receives this before the constructor returns.
     */
    public PlayerImpl(
            final @NonNull ThemedWebView playerWebView,
            final @NonNull JavaScriptExecutor javaScriptExecutor,
            final @NonNull EventDispatcher playerEventDispatcher,
            final @NonNull ValsaFenConfig playerConfig,
            ListenerRegistry listenerRegistry) {
        this.javaScript = javaScriptExecutor;
        this.playerEventDispatcher = playerEventDispatcher;
        this.playerConfig = playerConfig;
        this.sourceMutators = new ArrayList<>();
        this.videoTracks = new VideoTrackList(playerEventDispatcher);
        this.audioTracks = new AudioTrackList(playerEventDispatcher);
        this.textTracks = new TextTrackList(playerEventDispatcher, javaScriptExecutor);
        this.ads = new AdsController(javaScriptExecutor, playerEventDispatcher);
        this.abr = new AbrController(javaScriptExecutor);
        this.metricsController = createMetricsController();
        this.contentProtectionIntegrationBridge = createContentProtectionBridge(playerWebView);
        this.vr = null;
        this.yospace = null;
        this.verizonMedia = null;
        this.googleImaIntegration = createGoogleImaIntegration(playerConfig, playerWebView);
        this.exoPlayerBridge = null;
        // Processors are registered before the initial queries are sent. Both paths write the same
        // fields asynchronously, so whichever answer arrives last sets the cached value.
        registerEventProcessors();
        initStateFromJavaScript();
    }

    /* Event emitter */

    @Override
    public <T extends PlayerEvent> void addEventListener(final @NonNull EventType<T> type, final @NonNull EventListener<? super T> listener) {
        // Passes this player as target; removeEventListener must be given the same type and
        // listener to find the entry.
        playerEventDispatcher.addEventListener(this, type, listener);
    }

    @Override
    public <T extends PlayerEvent> void removeEventListener(final @NonNull EventType<T> type, final @NonNull EventListener<? super T> listener) {
        playerEventDispatcher.removeEventListener(this, type, listener);
    }

    /* Module objects */

    @Override
    public @NonNull Abr getAbr() {
        return abr;
    }

    @Override
    public HespApi getHespApi() {
        return null;
    }

    @Override
    public @NonNull Ads getAds() {
        return ads;
    }

    @Override
    public @Nullable Yospace getYospace() {
        return null;
    }

    @Override
    public @Nullable VerizonMedia getVerizonMedia() {
        return null;
    }

    @Override
    public @Nullable VR getVR() {
        return null;
    }

    @Override
    public @Nullable Metrics getMetrics() {
        // May be null, as its annotation allows; requestMetrics asks the controller to update
        // first.
        return metricsController.getMetrics();
    }

    @Override
    public @NonNull QualityTrackList<AudioQuality> getAudioTracks() {
        return audioTracks;
    }

    @Override
    public @NonNull TextTrackList getTextTracks() {
        return textTracks;
    }

    @Override
    public @NonNull QualityTrackList<VideoQuality> getVideoTracks() {
        return videoTracks;
    }

    public JavaScriptExecutor getJavaScript() {
        return javaScript;
    }

    public EventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }

    @Override
    public String getJsRef() {
        return JS_OBJECT_NAME;
    }

    /* Properties */

    @Override
    public boolean isAutoplay() {
        // Reflects the last value passed to setAutoplay, not a value read back from the page.
        return autoplay;
    }

    @Override
    public double getDuration() {
        // Stays 0 until the first DURATIONCHANGE event.
        return duration;
    }

    @Override
    public SourceDescription getSource() {
        // The last source reached by setSource after mutation, or a wrapper built by setSrc; null
        // before either runs.
        return source;
    }

    @Override
    public String getSrc() {
        try {
            // Reads the first entry of the cached source. A NullPointerException anywhere along
            // this chain, as when no source has been set yet, is caught and an empty string comes
            // back.
            return source.getSources().get(0).getSrc();
        } catch (NullPointerException e) {
            return "";
        }
    }

    @Override
    public double getVolume() {
        // Only VOLUMECHANGE events and the initial query change this; setVolume leaves it alone.
        return volume;
    }

    @Override
    public boolean isEnded() {
        // Set by ENDED and cleared by PLAY, SEEKING and SOURCECHANGE.
        return ended;
    }

    @Override
    public boolean isPaused() {
        // Starts true, is set by PAUSE and SOURCECHANGE, and is cleared by PLAY.
        return paused;
    }

    @Override
    public boolean isMuted() {
        // Written right away by setMuted, and later by VOLUMECHANGE events and the initial query.
        return muted;
    }

    @Override
    public @NonNull PreloadType getPreload() {
        // Cached by setPreload after its script is sent; never read back from the page.
        return preload;
    }

    @Override
    public @NonNull ReadyState getReadyState() {
        // Follows READYSTATECHANGE events only.
        return readyState;
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public boolean isSeeking() {
        // True between a SEEKING and the next SEEKED event.
        return seeking;
    }

    @Override
    public double getPlaybackRate() {
        return playbackRate;
    }

    /* Methods */

    @Override
    public void pause() {
        pause(null);
    }

    @Override
    public void play() {
        play(null);
    }

    @Override
    public void requestBuffered( final RequestCallback<TimeRanges> callback) {
        // The page serializes its buffered ranges into an array. The string answer is parsed into
        // a JSON array and turned into TimeRanges, and a null callback skips the parsing entirely.
        String playerJavaScript = "AndroidSdkSerializer.timeRangesToArray(player.buffered)";
        javaScript.execute(playerJavaScript, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    JsonArrayWrapper parsedValue = new JsonArrayWrapper(value);
                    callback.handleResult(TimeRangesFactory.createTimeRanges(parsedValue.getInternalJsonArray()));
                }
            }
        });
    }

    @Override
    public void requestCurrentProgramDateTime(final RequestCallback<Date> callback) {
        // getTime() yields milliseconds since the epoch as text, which DateStringParser.parseDate
        // turns into the Date handed to the callback.
        String playerJavaScript = "player.currentProgramDateTime.getTime()";
        javaScript.execute(playerJavaScript, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    callback.handleResult(DateStringParser.parseDate(value));
                }
            }
        });
    }

    @Override
    public void requestCurrentTime(final RequestCallback<Double> callback) {
        javaScript.execute("player.currentTime", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    // A null answer or text that is not a number gives 0. For example "12.5" gives
                    // 12.5 and "undefined" gives 0, so a 0 result cannot be told apart from a
                    // failed query.
                    double currentTime = 0;
                    if (value != null) {
                        try {
                            currentTime = Double.parseDouble(value);
                        } catch (NumberFormatException e) {
                            // Keep current time equal to 0.
                        }
                    }
                    callback.handleResult(currentTime);
                }
            }
        });
    }

    @Override
    public void requestMetrics(final RequestCallback<Metrics> callback) {
        // The other request methods drop the result when their callback is null, but this one
        // rejects a null callback up front.
        if (callback == null) {
            throw new IllegalArgumentException("The given callback cannot be null.");
        }
        // The controller does the update and delivers the metrics to the callback.
        metricsController.updateMetrics(callback);
    }

    @Override
    public void requestPlayed( final RequestCallback<TimeRanges> callback) {
        // Same path as requestBuffered, reading the played ranges instead.
        String playerJavaScript = "AndroidSdkSerializer.timeRangesToArray(player.played)";
        javaScript.execute(playerJavaScript, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    JsonArrayWrapper parsedValue = new JsonArrayWrapper(value);
                    callback.handleResult(TimeRangesFactory.createTimeRanges(parsedValue.getInternalJsonArray()));
                }
            }
        });
    }

    @Override
    public void requestSeekable( final RequestCallback<TimeRanges> callback) {
        // Same path as requestBuffered, reading the seekable ranges.
        String playerJavaScript = "AndroidSdkSerializer.timeRangesToArray(player.seekable)";
        javaScript.execute(playerJavaScript, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    JsonArrayWrapper parsedValue = new JsonArrayWrapper(value);
                    callback.handleResult(TimeRangesFactory.createTimeRanges(parsedValue.getInternalJsonArray()));
                }
            }
        });
    }

    @Override
    public void requestVideoHeight(final RequestCallback<Integer> callback) {
        javaScript.execute("player.videoHeight", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    // Integer.parseInt accepts only whole numbers, so "720" gives 720 while
                    // "720.5", "undefined" or null all fall back to 0.
                    int videoHeight = 0;
                    try {
                        videoHeight = Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        // Keep video height equal to 0.
                    }
                    callback.handleResult(videoHeight);
                }
            }
        });
    }

    @Override
    public void requestVideoWidth(final RequestCallback<Integer> callback) {
        javaScript.execute("player.videoWidth", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    // Same fallback as requestVideoHeight: anything that is not a whole number
                    // gives 0.
                    int videoWidth = 0;
                    try {
                        videoWidth = Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        // Keep video width equal to 0.
                    }
                    callback.handleResult(videoWidth);
                }
            }
        });
    }

    @Override
    public void setAutoplay(boolean autoplay) {
        // Each setter without a callback forwards a null DoneCallback to its two-argument form.
        setAutoplay(autoplay, null);
    }

    @Override
    public void setCurrentProgramDateTime( final Date currentProgramDateTime) {
        setCurrentProgramDateTime(currentProgramDateTime, null);
    }

    @Override
    public void setCurrentTime( final double currentTime) {
        setCurrentTime(currentTime, null);
    }

    @Override
    public void setMuted( final boolean muted) {
        setMuted(muted, null);
    }

    @Override
    public void setPlaybackRate( final double playbackRate) {
        setPlaybackRate(playbackRate, null);
    }

    @Override
    public void setPreload( final PreloadType preload) {
        setPreload(preload, null);
    }

    @Override
    public void setSource( final SourceDescription source) {
        setSource(source, null);
    }

    @Override
    public void setSrc( final String src) {
        setSrc(src, null);
    }

    @Override
    public void setVolume( final double volume) {
        setVolume(volume, null);
    }

    @Override
    public void stop() {
        stop(null);
    }

    public void destroy() {
        // Only this form resets the metrics timer; callers of destroy(DoneCallback) skip that
        // step.
        metricsController.resetMetricsTimer();
        destroy(null);
    }

    /**
     * Tears down the content protection bridge when it exists, then invokes the callback
     * synchronously; no script is sent to the page.
     */
    public void destroy(DoneCallback callback) {
        if (contentProtectionIntegrationBridge != null) {
            contentProtectionIntegrationBridge.onDestroy();
        }
        if (exoPlayerBridge != null) {
            exoPlayerBridge.destroy();
        }
        if (callback != null) {
            callback.handleResult();
        }
    }

    @Override
    public void pause(final DoneCallback callback) {
        // The callback goes straight to the executor, so when it fires depends on the executor and
        // not on the PAUSE event; the cached paused flag changes only when that event arrives.
        javaScript.execute("player.pause()", callback);
    }

    @Override
    public void play(final DoneCallback callback) {
        javaScript.execute("player.play()", callback);
    }

    @Override
    public void setAutoplay( final boolean autoplay, final DoneCallback callback) {
        // The cache is written before the script is queued, so isAutoplay and the autoplay checks
        // in setSource and setSrc see the new value at once.
        this.autoplay = autoplay;
        javaScript.execute("player.autoplay = " + autoplay, callback);
    }

    @Override
    public void setCurrentProgramDateTime( final Date currentProgramDateTime, final DoneCallback callback) {
        // DateStringParser.stringifyDate turns the date into script text, which becomes the
        // right-hand side of the assignment.
        javaScript.execute("player.currentProgramDateTime = " + DateStringParser.stringifyDate(currentProgramDateTime), callback);
    }

    @Override
    public void setCurrentTime( final double currentTime, final DoneCallback callback) {
        // The double is appended through Java string conversion, so 12.5 becomes
        // player.currentTime = 12.5. The page's answer is discarded and only the DoneCallback is
        // signalled.
        javaScript.execute("player.currentTime = " + currentTime, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    callback.handleResult();
                }
            }
        });
    }

    @Override
    public void setMuted( final boolean muted, final DoneCallback callback) {
        // Cached before the page confirms; a later VOLUMECHANGE event or initial query answer
        // overwrites it.
        this.muted = muted;
        javaScript.execute("player.muted = " + muted, callback);
    }

    /**
     * Unlike setMuted, the cached rate is left alone. getPlaybackRate changes only when the
     * initial query's answer or a RATECHANGE arrives.
     */
    @Override
    public void setPlaybackRate( final double playbackRate, final DoneCallback callback) {
        javaScript.execute("player.playbackRate = " + playbackRate, callback);
    }

    @Override
    public void setPreload( final PreloadType preload, final DoneCallback callback) {
        // The type string is wrapped in single quotes to form a JS string literal, and the cache
        // is updated only after the script is queued.
        javaScript.execute("player.preload = '" + preload.getType() + "'", callback);
        this.preload = preload;
    }

    @Override
    public void setSource(final SourceDescription source, @Nullable final DoneCallback doneCallback) {
        // Copies the list into a stack, so popping does not alter sourceMutators. With one mutator
        // the stack is empty after the pop, and the SourceMutatorCallback carries only the final
        // callback.
        Stack<SourceMutator> mutators = new Stack<>();
        mutators.addAll(sourceMutators);
        // Final step after all mutators: sends the mutated source as JSON to the page helper,
        // starts playback when autoplay is set, and only then caches the source.
        RequestCallback<SourceDescription> callback = new RequestCallback<SourceDescription>() {
            @Override
            public void handleResult(SourceDescription source) {
                String sourceJSON = JsonConverter.toJson(source);
                javaScript.execute("valsafenSdkUtils.setSource(" + sourceJSON + ")", doneCallback);
                // play() is issued after the setSource script in call order, using the autoplay
                // value read at this moment.
                if (autoplay) {
                    PlayerImpl.this.play();
                }
                PlayerImpl.this.source = source;
            }
        };
        // With no mutators, the source given by the caller goes straight to the final step.
        if (mutators.empty()) {
            callback.handleResult(source);
        } else {
            // pop takes the last element, so mutators run from the end of the list. The remaining
            // stack and the final callback travel inside a SourceMutatorCallback bound to this
            // player.
            SourceMutator oldMutator = mutators.pop();
            oldMutator.handleNewSource(source, new SourceMutatorCallback(this, mutators, callback));
        }
    }

    @Override
    public void setSrc( final String src, final DoneCallback callback) {
        // Quote the source as a JS string literal so quotes in the URL cannot break the script.
        javaScript.execute("player.src = " + JSONObject.quote(src), callback);
        // Unlike setSource, no mutators run here, and the cache is replaced right after the script
        // is queued.
        source = new SourceDescription(src);
        if (autoplay) {
            play();
        }
    }

    @Override
    public void setVolume( final double volume, final DoneCallback callback) {
        // The cached volume keeps its old value until a VOLUMECHANGE event reports the new one.
        javaScript.execute("player.volume = " + volume, callback);
    }

    @Override
    public void stop(final DoneCallback callback) {
        // Only the script is sent; cached state is left to the events the page fires in response.
        javaScript.execute("player.stop()", callback);
        if (yospace != null) {
            yospace.destroySession();
        }
    }

    /* Helper methods */

    private void setContentError(final String error) {
        // These setContent helpers only write a cached field and send nothing to the page; event
        // processors and the initial queries call them.
        this.error = error;
    }

    private void setContentMuted(final boolean muted) {
        this.muted = muted;
    }

    private void setContentPausedState(final boolean state) {
        this.paused = state;
    }

    private void setContentVolume(final double volume) {
        this.volume = volume;
    }

    private void setContentEndedState(final boolean state) {
        this.ended = state;
    }

    private void setContentSeekingState(final boolean state) {
        this.seeking = state;
    }

    private void setContentPlaybackRate(final double playbackRate) {
        this.playbackRate = playbackRate;
    }

    private void setContentDuration(final double duration) {
        this.duration = duration;
    }

    private void setReadyState(final ReadyState readyState) {
        this.readyState = readyState;
    }

    /**
     * True only while the IMA integration exists and reports an ad on screen; without native IMA
     * this always returns false.
     */
    public boolean shouldContinuePlayback() {
        if (googleImaIntegration != null) {
            return googleImaIntegration.isAdDisplayed();
        }
        return false;
    }

    private void resetTrackMirroring() {
        // Called on SOURCECHANGE, so all three track lists drop the mappings built for the
        // previous source.
        textTracks.resetMirroringMap();
        audioTracks.resetMirroringMap();
        videoTracks.resetMirroringMap();
    }

    @Nullable
    private ContentProtectionIntegrationManager createContentProtectionBridge(
            final @NonNull ThemedWebView playerWebView
    ) {
        try {
            // getAsView may throw when no web view is available, and the catch turns that into a
            // null bridge.
            final Context context = playerWebView.getAsView().getContext();
            final SharedServices sharedServices = SharedServices.getSharedInstance(context);
            final IntegrationInitProvider integrationInitProvider = sharedServices.getContentProtectionIntegrationInitProvider();
            return new ContentProtectionIntegrationManager(javaScript, integrationInitProvider);
        } catch (WebViewUnavailableException exception) {
            return null;
        }
    }

    @Nullable
    private ImaController createGoogleImaIntegration(final ValsaFenConfig playerConfiguration, final ThemedWebView webView) {
        // Native IMA is built only when the ads config exists, holds an IMA config and that config
        // asks for native IMA; any missing piece yields null.
        if (playerConfiguration.getAds() != null
                && playerConfiguration.getAds().googleImaConfiguration() != null
                && playerConfiguration.getAds().googleImaConfiguration().usingNativeIma()) {
            try {
                final View playerWebView = webView.getAsView();
                // The IMA controller is attached to the web view's parent, cast to ViewGroup, and
                // takes its UI config from the playerConfig field.
                return new ImaController(
                        PlayerImpl.this,
                        (ViewGroup) playerWebView.getParent(),
                        playerConfig.getUi()
                );
            } catch (WebViewUnavailableException exception) {
                return null;
            }
        }
        return null;
    }

    @NonNull
    private MetricsController createMetricsController() {
        // The controller is also registered as a source mutator, so every source given to
        // setSource passes through it.
        final MetricsController controller = new MetricsController(this);
        this.sourceMutators.add(controller);
        return controller;
    }

    /**
     * Seeds muted, volume and playback rate before any event arrives; the answers come back
     * asynchronously.
     */
    private void initStateFromJavaScript() {
        javaScript.execute("player.muted", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String muted) {
                // Boolean.parseBoolean gives true only for "true" in any letter case, so every
                // other answer leaves muted false.
                setContentMuted(Boolean.parseBoolean(muted));
            }
        });
        javaScript.execute("player.volume", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String volume) {
                try {
                    // An answer that is not a number keeps the default volume of 1.
                    setContentVolume(Double.parseDouble(volume));
                } catch (NumberFormatException e) {
                    // Keep initial volume.
                }
            }
        });
        javaScript.execute("player.playbackRate", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String playbackRate) {
                try {
                    // An answer that is not a number keeps the default rate of 0.
                    setContentPlaybackRate(Double.parseDouble(playbackRate));
                } catch (NumberFormatException e) {
                    // Keep initial playback rate.
                }
            }
        });
    }

    private void registerEventProcessors() {
        // A new source resets the track mappings and marks playback as paused and not ended;
        // duration and ready state wait for their own events.
        playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.SOURCECHANGE, new EventProcessor<SourceChangeEvent>() {
            @Override
            public void handle(
                    final SourceChangeEvent event,
                    final JsonObjectWrapper eventJson) {
                resetTrackMirroring();
                setContentPausedState(true);
                setContentEndedState(false);
            }
        });
        playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.DURATIONCHANGE, new EventProcessor<DurationChangeEvent>() {
            @Override
            public void handle(final DurationChangeEvent event, final JsonObjectWrapper eventJson) {
                setContentDuration(event.getDuration());
            }
        });
        playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.VOLUMECHANGE, new EventProcessor<VolumeChangeEvent>() {
            @Override
            public void handle(final VolumeChangeEvent event, final JsonObjectWrapper eventJson) {
                setContentVolume(event.getVolume());
                // Muted is read from the raw event JSON under the key muted, while volume comes
                // from the typed event.
                setContentMuted(eventJson.getBoolean("muted"));
            }
        });
        playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.ENDED, new EventProcessor<EndedEvent>() {
            @Override
            public void handle(EndedEvent event, JsonObjectWrapper eventJson) {
                setContentEndedState(true);
            }
        });
        playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.PAUSE, new EventProcessor<PauseEvent>() {
            @Override
            public void handle(PauseEvent event, JsonObjectWrapper eventJson) {
                setContentPausedState(true);
            }
        });
        playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.PLAY, new EventProcessor<PlayEvent>() {
            @Override
            public void handle(PlayEvent event, JsonObjectWrapper eventJson) {
                // Playing clears ended as well as paused, so a replay after the end reads as not
                // ended at once.
                setContentEndedState(false);
                setContentPausedState(false);
            }
        });
        playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.READYSTATECHANGE, new EventProcessor<ReadyStateChangeEvent>() {
            @Override
            public void handle(ReadyStateChangeEvent event, JsonObjectWrapper eventJson) {
                setReadyState(event.getReadyState());
            }
        });
        playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.SEEKING, new EventProcessor<SeekingEvent>() {
            @Override
            public void handle(SeekingEvent event, JsonObjectWrapper eventJson) {
                // Seeking clears ended, so a seek back from the end reads as not ended before
                // playback resumes.
                setContentEndedState(false);
                setContentSeekingState(true);
            }
        });
        playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.SEEKED, new EventProcessor<SeekedEvent>() {
            @Override
            public void handle(SeekedEvent event, JsonObjectWrapper eventJson) {
                setContentSeekingState(false);
            }
        });
        playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.RATECHANGE, new EventProcessor<RateChangeEvent>() {
            @Override
            public void handle(RateChangeEvent event, JsonObjectWrapper eventJson) {
                setContentPlaybackRate(event.getPlaybackRate());
            }
        });
        playerEventDispatcher.addEventProcessor(this, PlayerEventTypes.ERROR, new EventProcessor<ErrorEvent>() {
            @Override
            public void handle(ErrorEvent event, JsonObjectWrapper eventJson) {
                // Overwrites any earlier error with the new one.
                setContentError(event.getError());
            }
        });
    }

}
