/*
 * Exposes one Cast session to the player's JavaScript. Each script call, such as initialize,
 * loadMedia, sendMessage or the volume setters, runs on the main thread against the CastSession or
 * its RemoteMediaClient. Asynchronous results come back as calls on the
 * chromecastSessionUpwardBridge script object through executeScript, which only delivers them
 * between initialize() and unload(). The session and media-client listeners are attached on
 * construction, detached by onPause() or unload(), and re-attached by onResume(); a flag keeps
 * each attach or detach from happening twice. buildMetadata turns a JSON source description into
 * Cast MediaMetadata for loading.
 */
package com.valsafen.android.internal.cast.media;

import android.net.Uri;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.images.WebImage;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.source.metadata.ChromecastMetadataType;
import com.valsafen.android.internal.thread.MainThreadUtils;
import com.valsafen.android.internal.util.DateStringParser;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CastSessionBridge {

    private static final String SESSION_BRIDGE = "chromecastSessionUpwardBridge";

    @NonNull
    private final CastSession session;
    @NonNull
    private final JavaScriptExecutor javaScript;
    @NonNull
    private final CastStrategy castStrategy;

    /**
     * Created by initialize() at most once, and only under the AUTO strategy when the receiver
     * already has a media session; otherwise it stays null for getMediaSession().
     */
    @Nullable
    private CastMediaSessionBridge mediaSessionBridge = null;
    /**
     * Gate read by executeScript: while false, every notification to the page is dropped.
     */
    private boolean initialized = false;
    @NonNull
    private String receiverName;
    @NonNull
    private final RemoteMediaClient remoteMediaClient;
    /**
     * Lets attachListeners and detachListeners be called repeatedly without registering or
     * removing castListener and callback twice.
     */
    private boolean listenersAttached = false;
    @NonNull
    private final RemoteCallback callback;
    @NonNull
    private final CastListener castListener;

    /**
     * Must run on the main thread, because it ends by attaching the listeners, which asserts that;
     * the receiver name is read once here from the device's friendly name.
     */
    public CastSessionBridge(@NonNull CastSession session, @NonNull JavaScriptExecutor javaScript, @NonNull CastStrategy castStrategy) {
        MainThreadUtils.assertMainThread();
        this.session = session;
        this.javaScript = javaScript;
        this.castStrategy = castStrategy;
        this.receiverName = session.getCastDevice().getFriendlyName();
        this.remoteMediaClient = session.getRemoteMediaClient();
        this.callback = new RemoteCallback();
        this.castListener = new CastListener();
        attachListeners();
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    @Nullable
    public CastMediaSessionBridge getMediaSession() {
        return mediaSessionBridge;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    @NonNull
    public String getReceiverName() {
        return receiverName;
    }

    /**
     * The flag is set before the work is posted so that the join and state-change scripts run by
     * that work are not dropped. Under AUTO, an existing receiver media session is wrapped and the
     * page is told to join it, and a later call finds the bridge set and does nothing. Under any
     * other strategy an existing session is stopped instead.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void initialize() {
        initialized = true;
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                // MANUAL VS AUTOMATIC CASTING STRATEGY
                if (castStrategy == CastStrategy.AUTO) {
                    if (remoteMediaClient.hasMediaSession()) {
                        if (mediaSessionBridge == null) {
                            // Create a new CastMediaSession object and ask `player.cast.chromecast` to join this new session
                            mediaSessionBridge = new CastMediaSessionBridge(remoteMediaClient, javaScript);
                            executeScript(CastSessionBridge.this, "player.cast.chromecast.join()");
                            executeScript(CastSessionBridge.this, "chromecastSessionUpwardBridge.notifyMediaSessionStateChange()");
                        }
                    }
                } else {
                    // Stop the existing media session instead of joining it
                    if (remoteMediaClient.hasMediaSession()) {
                        remoteMediaClient.stop();
                    }
                }
            }
        });
    }

    /**
     * Builds a buffered, autoplaying load request on the main thread and reports the outcome to
     * the page as notifyLoadSuccess or notifyLoadFailed.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void loadMedia(final String source, final String type, final double currentTimeInSeconds, @Nullable final String serializedCustomData, @Nullable final String serializedSourceDescription) {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Rounds to whole milliseconds: 12.3456 seconds gives Math.round(12345.6) =
                    // 12346.
                    long currentTimeInMS = Math.round(currentTimeInSeconds * 1000.0);
                    // A null description or custom data becomes an empty JSON object, giving
                    // GENERIC metadata with no poster. Malformed JSON throws JSONException, which
                    // the catch below reports as a load failure.
                    MediaMetadata metadata = buildMetadata(serializedSourceDescription != null ? new JSONObject(serializedSourceDescription) : new JSONObject());
                    JSONObject customData = serializedCustomData != null ? new JSONObject(serializedCustomData) : new JSONObject();
                    MediaInfo info = new MediaInfo.Builder(source).setContentType(type).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).setMetadata(metadata).build();
                    MediaLoadOptions options = new MediaLoadOptions.Builder().setAutoplay(true).setCustomData(customData).setPlayPosition(currentTimeInMS).build();
                    remoteMediaClient.load(info, options).setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                        @Override
                        public void onResult(@NonNull RemoteMediaClient.MediaChannelResult result) {
                            if (result.getStatus().isSuccess()) {
                                executeScript(CastSessionBridge.this, "chromecastSessionUpwardBridge.notifyLoadSuccess()");
                            } else {
                                String message = result.getStatus().getStatusMessage();
                                message = message != null ? message : "Error while loading";
                                // JSONObject.quote turns the text into a JavaScript string literal
                                // with quotes and backslashes escaped, so it can be spliced into
                                // the script.
                                executeScript(CastSessionBridge.this, "chromecastSessionUpwardBridge.notifyLoadFailed(" + JSONObject.quote(message) + ")");
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception while building or issuing the request lands here and is
                    // reported with its message, or with a fixed text when the message is null.
                    String message = e.getMessage() != null ? e.getMessage() : "Error while loading";
                    executeScript(CastSessionBridge.this, "chromecastSessionUpwardBridge.notifyLoadFailed(" + JSONObject.quote(message) + ")");
                }
            }
        });
    }

    /**
     * The media session bridge is paused at once on the calling thread, while the listener removal
     * is posted to the main thread.
     */
    public void onPause() {
        CastMediaSessionBridge mediaSessionBridge = this.mediaSessionBridge;
        if (mediaSessionBridge != null) {
            mediaSessionBridge.onPause();
        }
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                detachListeners();
            }
        });
    }

    /**
     * Mirrors onPause; attaching does nothing if the listeners were never detached.
     */
    public void onResume() {
        CastMediaSessionBridge mediaSessionBridge = this.mediaSessionBridge;
        if (mediaSessionBridge != null) {
            mediaSessionBridge.onResume();
        }
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                attachListeners();
            }
        });
    }

    /**
     * The page's messageId is echoed in the success or error notification so the script can match
     * the result to its send. An error carries the status message, or a fixed text when there is
     * none.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void sendMessage(final @NonNull String namespace, final @NonNull String message, final int messageId) {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                session.sendMessage(namespace, message).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        if (status.isSuccess()) {
                            executeScript(CastSessionBridge.this, new StringBuilder().append(SESSION_BRIDGE).append(".notifyMessageSuccess(").append(messageId).append(")").toString());
                        } else {
                            String message = status.getStatusMessage();
                            message = message != null ? message : "Error while sending message";
                            executeScript(CastSessionBridge.this, new StringBuilder().append(SESSION_BRIDGE).append(".notifyMessageError(").append(messageId).append(", ").append(JSONObject.quote(message)).append(")").toString());
                        }
                    }
                });
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setMuted(final boolean muted) {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    session.setMute(muted);
                } catch (IOException e) {
                }
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setVolume(final double volume) {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    session.setVolume(volume);
                } catch (IOException e) {
                }
            }
        });
    }

    /**
     * Every message that arrives on the namespace is passed to the page as notifyMessage, with the
     * namespace and body quoted as string literals. Messages are dropped while the bridge is not
     * initialized.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void startForwardingMessages(final @NonNull String namespace) {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    session.setMessageReceivedCallbacks(namespace, new Cast.MessageReceivedCallback() {
                        @Override
                        public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
                            executeScript(CastSessionBridge.this, new StringBuilder().append(SESSION_BRIDGE).append(".notifyMessage(").append(JSONObject.quote(namespace)).append(", ").append(JSONObject.quote(message)).append(")").toString());
                        }
                    });
                } catch (IOException e) {
                }
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void stopForwardingMessages(final @NonNull String namespace) {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    session.removeMessageReceivedCallbacks(namespace);
                } catch (IOException e) {
                }
            }
        });
    }

    /**
     * Clears the flag immediately so no further notifications reach the page, then detaches the
     * listeners on the main thread. The media session bridge and the receiver session are left as
     * they are.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void unload() {
        initialized = false;
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                detachListeners();
            }
        });
    }


    /**
     * Main thread only, and it acts only while listeners are attached, so a pause followed by
     * unload removes them once.
     */
    private void detachListeners() {
        MainThreadUtils.assertMainThread();
        if (listenersAttached) {
            listenersAttached = false;
            session.removeCastListener(castListener);
            remoteMediaClient.unregisterCallback(callback);
        }
    }

    public static MediaMetadata parseMetadata(JSONObject jsonObject) throws JSONException {
        return buildMetadata(jsonObject);
    }

    private void attachListeners() {
        MainThreadUtils.assertMainThread();
        if (!listenersAttached) {
            listenersAttached = true;
            session.addCastListener(castListener);
            remoteMediaClient.registerCallback(callback);
        }
    }

    /**
     * Reads the optional "metadata" object of a source description. Its "metadataType" name picks
     * the native Cast type, falling back to GENERIC when the object or the name is missing or when
     * fromName returns null.
     */
    private static MediaMetadata buildMetadata(JSONObject jsonObject) throws JSONException {
        JSONObject metadataJson = jsonObject.optJSONObject("metadata");
        ChromecastMetadataType castMetaDataType = metadataJson == null ? ChromecastMetadataType.GENERIC : ChromecastMetadataType.fromName(metadataJson.optString("metadataType", null));
        final int metadataType = (castMetaDataType == null ? ChromecastMetadataType.GENERIC : castMetaDataType).getNativeType();
        MediaMetadata metaData = new MediaMetadata(metadataType);
        // optString returns an empty string for a missing key, so the empty check is what skips an
        // absent poster. The poster is added before any images listed in the metadata.
        final String poster = jsonObject.optString("poster");
        if (poster != null && !poster.isEmpty()) {
            metaData.addImage(new WebImage(Uri.parse(poster)));
        }

        // Return early if no metadata was specified in the source description.
        if (metadataJson == null) {
            return metaData;
        }

        Iterator<String> keyIterator = metadataJson.keys();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            Object value = metadataJson.get(key);
            switch (key) {
                case "metadataType":
                case "type":
                    // skip; the metadata type was handled above.
                    break;
                // Only an array is read, and each entry may be an image object or a plain URL
                // string. A non-array "images" value is ignored.
                case "images":
                    if (value instanceof JSONArray) {
                        JSONArray jsonImages = (JSONArray) value;
                        for (int i = 0; i < jsonImages.length(); ++i) {
                            WebImage image = toWebImage(jsonImages.get(i));
                            metaData.addImage(image);
                        }
                    }
                    break;
                // The release date is stored twice under the same key: once as a parsed date and
                // once as the raw text.
                case "releaseDate":
                    metaData.putDate(key, DateStringParser.parseSimpleDateStringToCalendar(value.toString()));
                    metaData.putString(key, value.toString());
                    break;
                // Other values are stored as text through toString, so the number 2 becomes "2"
                // and a nested object becomes its JSON text.
                default:
                    metaData.putString(key, value.toString());
                    break;
            }
        }
        return metaData;
    }

    /**
     * An object such as {"src":"a.png","width":320} gives a 320 by 0 image, because a missing size
     * defaults to 0; a missing "src" throws JSONException. Any other value is converted to a
     * string and parsed as the image URI.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public static @NonNull WebImage toWebImage(Object value) throws JSONException {
        WebImage image;
        if (value instanceof JSONObject) {
            JSONObject jsonImage = (JSONObject) value;
            String src = jsonImage.getString("src");
            int width = jsonImage.optInt("width", 0);
            int height = jsonImage.optInt("height", 0);
            image = new WebImage(Uri.parse(src), width, height);
        } else {
            image = new WebImage(Uri.parse(String.valueOf(value)));
        }
        return image;
    }

    public class RemoteCallback extends RemoteMediaClient.Callback {


    }

    public class CastListener extends Cast.Listener {


    }

    /**
     * Takes the bridge explicitly so the anonymous callbacks can pass the outer instance. The
     * script runs only while bridge.initialized is true.
     */
    public static void executeScript(CastSessionBridge bridge, String script) {
        if(bridge.initialized) {
            bridge.javaScript.execute(script);
        }
    }
}
