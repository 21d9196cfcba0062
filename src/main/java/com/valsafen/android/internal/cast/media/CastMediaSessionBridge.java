/*
 * Connects a remote Cast media session to JavaScript in a web view. Script calls to initialize,
 * play, pause, seek, setPlaybackRate, stop, setActiveTracks and unload are moved onto the main
 * thread and forwarded to the RemoteMediaClient. Status, time, seek and source changes go back as
 * calls on a global upward-bridge object, handed to the executor as script text. The initialized
 * flag gates both directions: commands are ignored, and every outbound script except the source
 * change is dropped, until the status request started by initialize returns, and unload clears the
 * flag again. A progress listener is attached after initialization, detached on pause or unload,
 * and reattached on resume; it pushes the current position.
 */
package com.valsafen.android.internal.cast.media;

import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;
import com.valsafen.android.internal.thread.MainThreadUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.JsonConverter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringUtils;

/**
 * The media session bridge for the (proprietary) media session javaScript which is executed in the
 * receiver app
 * */
public class CastMediaSessionBridge {

    /**
     * Update interval in milliseconds passed to addProgressListener, so time changes reach the
     * script about four times a second.
     */
    private static final long PROGRESS_INTERVAL = 250L;
    /**
     * Global JavaScript object whose notify methods receive every outbound update.
     */
    private static final String CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE = "chromecastMediaSessionUpwardBridge";

    @NonNull
    private final RemoteMediaClient remoteMediaClient;
    @NonNull
    private final JavaScriptExecutor javaScript;
    @NonNull
    private final PlaybackProgressListener progressListener;

    /**
     * Chooses how sendSourceChange builds its payload: null or a value of zero or less uses the
     * content id, a positive value reads sourceDescription and currentSource from the receiver's
     * custom data.
     */
    @Nullable
    private Integer receiverVersion = null;

    /**
     * Volatile because initialize and unload write these on the calling thread, while the main
     * thread reads them in callbacks and in execute.
     */
    private volatile boolean initialized = false;
    private volatile boolean unloaded = false;
    /**
     * Both flags are read and written only inside main-thread code, so they are not volatile.
     */
    private boolean listenersAttached = false;
    private boolean isPlayerPaused = false;
    /**
     * Indicates that the active tracks were already sent once
     */
    private boolean activeTrackUpdateFlag = false;

    /**
     * The listener is created once and kept, so removeProgressListener later gets the same
     * instance that was added.
     */
    public CastMediaSessionBridge(@NonNull RemoteMediaClient remoteMediaClient, @NonNull JavaScriptExecutor javaScript) {
        MainThreadUtils.assertMainThread();
        this.remoteMediaClient = remoteMediaClient;
        this.javaScript = javaScript;
        this.progressListener = new PlaybackProgressListener();
    }

    /**
     * Sets the state to be in sync with a remote media session.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void initialize() {
        // Cleared before the request so a new initialize after unload can complete; an unload
        // arriving before the result sets it back to true and the callback below returns without
        // sending anything.
        unloaded = false;
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                remoteMediaClient.requestStatus()
                    .setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                        @Override
                        public void onResult(@NonNull RemoteMediaClient.MediaChannelResult result) {
                            if (unloaded) {
                                return;
                            }
                            // The source change goes out first and does not depend on initialized.
                            // But initialized must be set before onMediaStatusUpdate, because
                            // execute drops every script while it is false, and the first status
                            // would be lost.
                            sendSourceChange();
                            initialized = true;
                            // Safe to call more than once, because attachProgressListener skips
                            // registration while listenersAttached is true.
                            attachProgressListener();
                            try {
                                onMediaStatusUpdate();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
            }
        });

    }

    /**
     * Builds a JSON object with duration, paused, tracks, buffers, playbackRate, activeTracks and
     * ended, as far as each is available, then passes its text as a quoted string literal. The
     * script therefore receives a string to parse, not an object. Must run on the main thread, and
     * the result is dropped unless initialized is true.
     */
    public void onMediaStatusUpdate() throws JSONException {
        MainThreadUtils.assertMainThread();

        JSONObject mediaStatus = new JSONObject();
        MediaStatus status = remoteMediaClient.getMediaStatus();

        putDuration(mediaStatus);
        putPaused(mediaStatus);
        putTracks(mediaStatus);

        // Without a MediaStatus only duration, paused and tracks are reported.
        if (status != null) {
            putBuffers(mediaStatus, status);
            putPlaybackRate(mediaStatus, status);
            putActiveTracks(mediaStatus, status);
        }

        // The key is set only for an idle player whose idle reason is finished; in every other
        // state it is left out rather than set to false.
        if(remoteMediaClient.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE && remoteMediaClient.getIdleReason() == MediaStatus.IDLE_REASON_FINISHED) {
            //When the media finished playing, the 'ended' property is set to true
            this.putValue(mediaStatus, "ended", true);
        }

        String script = StringUtils.newBuilderWith(CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE + ".notifyMediaStatusUpdate(")
            .append(toJavaScriptString(mediaStatus.toString()))
            .append(")")
            .toString();

        this.execute(script);

    }

    private void putPlaybackRate(JSONObject mediaStatus, MediaStatus status) {
        this.putValue(mediaStatus, "playbackRate", status.getPlaybackRate());
    }

    /**
     * Stops time updates and remembers the pause, so that the next onResume pulls a fresh status.
     */
    public void onPause() {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                detachProgressListener();
                isPlayerPaused = true;
            }
        });
    }

    public void onResume() {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                // Before initialization nothing is attached here; the initialize callback attaches
                // the listener once the first status arrives.
                if (initialized) {
                    attachProgressListener();
                }
                // A refresh happens only when a pause came first, so a plain resume without a
                // pause sends no extra source or status update.
                if(initialized && isPlayerPaused) {
                    //Upon return from recently paused state, pull a refreshed status
                    remoteMediaClient.requestStatus()
                        .setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                            @Override
                            public void onResult(@NonNull RemoteMediaClient.MediaChannelResult result) {
                                sendSourceChange();

                                try {
                                    onMediaStatusUpdate();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                }
                // Reset on every resume, whether or not a refresh was requested.
                isPlayerPaused = false;
            }
        });
    }

    /**
     * The position is divided by 1000.0 as a double, so 12345 ms is sent as 12.345.
     */
    private void notifyTimeChange() {
        //position is in milliseconds, we want seconds, so dividing by 1000.0
        String script = CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE + ".notifyTimeChange("
            + remoteMediaClient.getApproximateStreamPosition() / 1000.0 + ")";

        this.execute(script);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void pause() {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                if(initialized) {
                    remoteMediaClient.pause();
                }
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void play() {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                if(initialized) {
                    remoteMediaClient.play();
                }
            }
        });
    }

    /**
     * @param position Position in seconds
     * */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void seek(final double position) {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                if(initialized) {
                    // Seconds become rounded milliseconds, so 1.2345 s becomes 1235 ms. An
                    // unchanged resume state keeps the current play or pause state after the seek.
                    long millisPosition = Math.round(position * 1000);
                    MediaSeekOptions options = new MediaSeekOptions.Builder()
                        .setPosition(millisPosition)
                        .setResumeState(MediaSeekOptions.RESUME_STATE_UNCHANGED)
                        .build();

                    remoteMediaClient.seek(options)
                        .setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                            @Override
                            public void onResult(@NonNull RemoteMediaClient.MediaChannelResult result) {
                                // The outcome is reported through execute, so it is dropped if
                                // unload ran before the result came back.
                                if (result.getStatus().isSuccess()) {
                                    execute(CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE + ".notifySeekSuccess()");
                                } else {
                                    String statusMessage = result.getStatus().getStatusMessage();
                                    // Falls back to a fixed message when the status has no text,
                                    // so notifySeekError always gets a non-null string.
                                    String msg = statusMessage == null ? "Error while seeking" : statusMessage;
                                    execute(CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE + ".notifySeekError(" + toJavaScriptString(msg) + ")");
                                }
                            }
                        });
                }
            }
        });
    }

    /**
     * @param playbackRate the playback rate in range [0.5, 2]
     * */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setPlaybackRate(final double playbackRate) {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                if(initialized) {
                    // Clamps into [0.5, 2.0]: 3.0 becomes 2.0, 0.1 becomes 0.5, and 1.25 passes
                    // unchanged.
                    double requestedPlaybackRate = Math.max(Math.min(playbackRate, 2.0), 0.5);
                    remoteMediaClient.setPlaybackRate(requestedPlaybackRate);
                }
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setReceiverVersion(int receiverVersion) {
        // Only later sendSourceChange calls see the new value; a source change that has already
        // been sent is not repeated.
        this.receiverVersion = Integer.valueOf(receiverVersion);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void stop() {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                if(initialized) {
                    remoteMediaClient.stop();
                }
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setActiveTracks(String jsonArray) {

        try {
            // Parsing happens on the calling thread before anything is posted. Malformed JSON, or
            // an entry that cannot be read as a long, throws, and the whole call is ignored. An
            // empty array posts an empty id list.
            JSONArray trackIdsJSON = new JSONArray(jsonArray);
            long[] trackIds = new long[trackIdsJSON.length()];

            for (int i = 0; i < trackIdsJSON.length(); i++) {
                trackIds[i] = trackIdsJSON.getLong(i);
            }

            MainThreadUtils.runOrPostToMainThread(new Runnable() {
                @Override
                public void run() {
                    if(initialized) {
                        remoteMediaClient.setActiveMediaTracks(trackIds);
                    }
                }
            });

        } catch (JSONException e) {
        }
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void unload() {
        // The flags change at once on the calling thread, so pending callbacks and outbound
        // scripts stop immediately. Removing the listener is posted because it asserts the main
        // thread.
        unloaded = true;
        initialized = false;
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                detachProgressListener();
            }
        });
    }

    private void attachProgressListener() {
        MainThreadUtils.assertMainThread();
        // The guard makes repeated calls from initialize and onResume register the listener only
        // once.
        if(!listenersAttached) {
            remoteMediaClient.addProgressListener(progressListener, PROGRESS_INTERVAL);
            listenersAttached = true;
        }
    }

    /**
     * Does nothing when no listener is attached, so calling unload after onPause is harmless.
     */
    private void detachProgressListener() {
        MainThreadUtils.assertMainThread();
        if(listenersAttached) {
            remoteMediaClient.removeProgressListener(progressListener);
            listenersAttached = false;
        }
    }

    /**
     * The private constructor means only the bridge creates instances. The progress and duration
     * arguments are ignored, and the position is read again through getApproximateStreamPosition.
     */
    public class PlaybackProgressListener implements RemoteMediaClient.ProgressListener {

        private PlaybackProgressListener() {}

        @Override
        public void onProgressUpdated(long progress, long duration) {
            MainThreadUtils.assertMainThread();
            notifyTimeChange();
        }
    }

    /**
     * Each track is turned into a JSON string by JsonConverter and parsed back into an object. If
     * media info or its track list is missing, the tracks key is left out.
     */
    private void putTracks(JSONObject mediaStatus) throws JSONException {
        MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
        if(null == mediaInfo) {
            return;
        }
        List<MediaTrack> tracks = mediaInfo.getMediaTracks();
        if(tracks == null) {
            return;
        }

        JSONArray tracksArray = new JSONArray();
        for (MediaTrack track : tracks) {
            String trackJsonString = JsonConverter.toJson(track);
            // A parse failure throws JSONException out of onMediaStatusUpdate, and that whole
            // status update is not sent.
            tracksArray.put(new JSONObject(trackJsonString));
        }
        this.putValue(mediaStatus, "tracks", tracksArray);
    }

    /**
     * Buffers are copied only when custom data has a buffers entry that is a JSON object; any
     * other value is left out.
     */
    private void putBuffers(JSONObject mediaStatus, MediaStatus status) {
        JSONObject customData = status.getCustomData();
        if (customData != null) {
            JSONObject buffers = customData.optJSONObject("buffers");
            if (buffers == null) {
                return;
            }
            this.putValue(mediaStatus, "buffers", buffers);
        }
    }

    /**
     * Single gate for outbound scripts: anything sent before initialization or after unload is
     * silently dropped.
     */
    private void execute(String javaScriptToExecute) {
        if(initialized) {
            this.javaScript.execute(javaScriptToExecute);
        }
    }

    private void putPaused(JSONObject mediaStatus) {
        this.putValue(mediaStatus, "paused", remoteMediaClient.isPaused());
    }

    /**
     * Put failures are swallowed, so a value JSONObject rejects, such as a non-finite double,
     * simply leaves its key out.
     */
    private void putValue(JSONObject mediaStatus, String key, Object value) {
        try {
            mediaStatus.put(key, value);
        } catch (JSONException ignored) {}
    }

    /**
     * Live streams report no duration. Otherwise milliseconds become seconds, for example 90000
     * becomes 90.0.
     */
    private void putDuration(JSONObject mediaStatus) {
        if (!remoteMediaClient.isLiveStream()) {
            double duration = remoteMediaClient.getStreamDuration();
            //duration is in milliseconds, we want seconds
            duration /= 1000;
            this.putValue(mediaStatus, "duration", duration);
        }
    }

    /**
     * Sends through the executor directly rather than through execute, so it reaches the script
     * even while initialized is false. That is why initialize can send it before setting the flag.
     */
    private void sendSourceChange() {
        JSONObject customData = null;
        JSONObject currentSource = null;
        // Legacy payload: an object with the content id under sources, and currentSource stays
        // null.
        if(null == receiverVersion || receiverVersion.intValue() <= 0) {
            MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
            if(null != mediaInfo) {
                try {
                    customData = new JSONObject();
                    customData.put("sources", mediaInfo.getContentId());
                } catch (JSONException e) {
                    customData = null;
                }
            }
        } else {
            MediaStatus status = remoteMediaClient.getMediaStatus();
            if (status != null) {
                JSONObject customDataTemp = status.getCustomData();
                if (customDataTemp != null) {
                    customData = customDataTemp.optJSONObject("sourceDescription");
                    currentSource = customDataTemp.optJSONObject("currentSource");
                }
            }
        }
        // Both arguments go through String.valueOf before quoting, so a missing object arrives as
        // the string "null" rather than a JavaScript null.
        this.javaScript.execute("if (" + CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE + ") {" + CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE + ".notifySourceChange(" + toJavaScriptString(String.valueOf(currentSource)) + ", " + toJavaScriptString(String.valueOf(customData)) + ");}");
    }

    /**
     * JSONObject.quote wraps the text in double quotes and escapes it, so it can be put safely
     * into the generated script as a string literal.
     */
    private static String toJavaScriptString(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    private void putActiveTracks(JSONObject mediaStatus, MediaStatus status) {

        JSONArray activeTracks = new JSONArray();
        long[] receivedTracks = status.getActiveTrackIds();
        if(null != receivedTracks)  {
            // Each id is boxed to Long and narrowed to int before it goes into the array.
            for(Long track: receivedTracks) {
                activeTracks.put(track.intValue());
            }

            // Only the first non-empty set is reported. The flag is never reset in this class, so
            // later changes to the active tracks are not included in status updates.
            if (activeTracks.length() != 0 && !activeTrackUpdateFlag) {
                this.putValue(mediaStatus, "activeTracks", activeTracks);
                activeTrackUpdateFlag = true;
            }
        }

    }
}
