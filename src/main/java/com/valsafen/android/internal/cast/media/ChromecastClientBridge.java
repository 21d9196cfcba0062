/*
 * Connects a JavaScript player running in a web view to the Cast framework. The constructor
 * registers cast-state, session and media-route listeners on the main thread and exposes the
 * object to script under CHROMECAST_CLIENT_BRIDGE. Script then reads
 * `getState`/`getCurrentSession`, forwards join, leave, start and stop events, and asks to start
 * or stop sessions. Native events go back as `chromecastClientUpwardBridge.*` calls run through
 * the `JavaScriptExecutor`. `state` and `chromecastSessionBridge` are shared between the
 * script-facing getters and `CastStateObserver`, which rebuilds or clears the session bridge on
 * each state change, and `destroy` must be called to unregister the listeners.
 */
package com.valsafen.android.internal.cast.media;

import android.content.Context;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.cast.chromecast.ChromecastConnectionCallback;
import com.valsafen.android.api.cast.chromecast.PlayerCastState;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.internal.cast.chromecast.ChromecastController;
import com.valsafen.android.internal.cast.chromecast.ChromecastSessionStarter;
import com.valsafen.android.internal.thread.MainThreadUtils;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.JsonConverter;

import unnamed.StringUtils;

public class ChromecastClientBridge {
    /**
     * Name under which this object is exposed to the page's script by `addJavaScriptInterface`.
     */
    private static final String CHROMECAST_CLIENT_BRIDGE = "chromecastClientBridge";
    private static final String CHROMECAST_CLIENT_UPWARD_BRIDGE = "chromecastClientUpwardBridge";
    /**
     * Last state reported to script. It starts as AVAILABLE and is replaced only when
     * `CastStateObserver` computes a different value.
     */
    private @NonNull BridgeState state;
    /**
     * Non-null only while `state` is CONNECTED. A new instance is built on each transition to
     * CONNECTED and it is nulled on any other transition.
     */
    private @Nullable CastSessionBridge chromecastSessionBridge;
    /**
     * Set by `onPause`/`onResume`. When casting drops out of CONNECTED while this is true, the
     * local script player is paused.
     */
    private boolean isPlayerPaused = false;
    private final @NonNull ChromecastController chromecast;
    private final @NonNull JavaScriptExecutor javaScript;
    private final @NonNull CastStrategy castStrategy;
    private final @NonNull CastContext castContext;
    private final @NonNull MediaRouter mediaRouter;
    private final @NonNull SessionManager sessionManager;
    /**
     * The listener instances are kept as fields so that `removeListeners` can unregister exactly
     * the objects that `registerListeners` added.
     */
    private final @NonNull CastStateObserver castStateListener;
    private final @NonNull SessionListener sessionManagerListener;
    private final MediaRouter.Callback mediaRouterCallback;

    public ChromecastClientBridge(
            @NonNull ChromecastController chromecast,
            @NonNull Context context,
            @NonNull JavaScriptExecutor javaScript,
            @NonNull CastStrategy castStrategy) {
        // Listener registration below also asserts the main thread, so the constructor must be
        // called from it.
        MainThreadUtils.assertMainThread();
        this.state = BridgeState.AVAILABLE;
        this.chromecastSessionBridge = null;
        this.chromecast = chromecast;
        this.javaScript = javaScript;
        this.castStrategy = castStrategy;
        this.castContext = CastContext.getSharedInstance(context);
        this.mediaRouter = MediaRouter.getInstance(context);
        this.sessionManager = castContext.getSessionManager();
        this.castStateListener = new CastStateObserver();
        this.sessionManagerListener = new SessionListener();
        this.mediaRouterCallback = new MediaRouterCallback();
        registerListeners();
        // Script is told to re-read the state only after the interface is exposed, so its
        // `getState` call can reach this object.
        javaScript.addJavaScriptInterface(this, CHROMECAST_CLIENT_BRIDGE);
        javaScript.execute("chromecastClientUpwardBridge.notifySessionStateChange()");
        // If a cast session already exists and the strategy is AUTO, the session is adopted at
        // once. With any other strategy the bridge stays AVAILABLE even though the device is
        // connected.
        if (castContext.getCastState() == CastState.CONNECTED && castStrategy == CastStrategy.AUTO) {
            state = BridgeState.CONNECTED;
            chromecastSessionBridge = new CastSessionBridge(
                    sessionManager.getCurrentCastSession(),
                    javaScript,
                    castStrategy);
            javaScript.execute("chromecastClientUpwardBridge.notifySessionStartSucceeded()");
            javaScript.execute("chromecastClientUpwardBridge.notifySessionStateChange()");
        }
    }

    /**
     * Unregisters listeners on the main thread and posts there if called from elsewhere. It does
     * not remove the script interface or clear the session bridge.
     */
    public void destroy() {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                removeListeners();
            }
        });
    }

    /**
     * Returns null whenever the bridge is not CONNECTED, so script must check before using the
     * session.
     */
    @Nullable
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public CastSessionBridge getCurrentSession() {
        return chromecastSessionBridge;
    }


    /**
     * Returns the enum constant name, for example "CONNECTED", because `BridgeState` does not
     * override `toString`.
     */
    @NonNull
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public String getState() {
        return state.toString();
    }

    /**
     * Script passes the literal string "undefined" for a missing argument, which becomes a null
     * description. With no connection callback set, null is sent back whatever was passed.
     * Otherwise the callback's return value replaces the parsed one. For example, if script passes
     * "undefined" and the callback returns description D, the result is `notifyOnJoined(<D as
     * JSON>)`.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void onJoin(String sourceDescriptionString) {
        SourceDescription sourceDescription = null;
        if (chromecast.getChromecastConnectionCallback() != null) {
            if (!"undefined".equals(sourceDescriptionString)) {
                sourceDescription = JsonConverter.fromJson(sourceDescriptionString, SourceDescription.class);
            }
            sourceDescription = chromecast.getChromecastConnectionCallback().onJoin(sourceDescription);
        }
        javaScript.execute(StringUtils.newBuilderWith("chromecastClientUpwardBridge.notifyOnJoined(")
                .append(JsonConverter.toJson(sourceDescription))
                .append(")")
                .toString());
    }

    /**
     * Same flow as `onJoin`, using the callback's `onLeave` and answering through `notifyOnLeft`.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void onLeave(String sourceDescriptionString) {
        SourceDescription sourceDescription = null;
        if (chromecast.getChromecastConnectionCallback() != null) {
            if (!"undefined".equals(sourceDescriptionString)) {
                sourceDescription = JsonConverter.fromJson(sourceDescriptionString, SourceDescription.class);
            }
            sourceDescription = chromecast.getChromecastConnectionCallback().onLeave(sourceDescription);
        }
        javaScript.execute(StringUtils.newBuilderWith("chromecastClientUpwardBridge.notifyOnLeft(")
                .append(JsonConverter.toJson(sourceDescription))
                .append(")")
                .toString());
    }

    /**
     * Records the pause so that a later disconnect also pauses the script player, then forwards
     * the pause to the active session bridge, if any.
     */
    public void onPause() {
        isPlayerPaused = true;
        if (chromecastSessionBridge != null) {
            chromecastSessionBridge.onPause();
        }
    }

    /**
     * Clears the pause flag so that a later disconnect leaves the script player running, and
     * forwards the resume to the session bridge, if any.
     */
    public void onResume() {
        isPlayerPaused = false;
        if (chromecastSessionBridge != null) {
            chromecastSessionBridge.onResume();
        }
    }

    /**
     * Same flow as `onJoin`, using the callback's `onStart` and answering through
     * `notifyOnStarted`.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void onStart(String sourceDescriptionString) {
        SourceDescription sourceDescription = null;
        if (chromecast.getChromecastConnectionCallback() != null) {
            if (!"undefined".equals(sourceDescriptionString)) {
                sourceDescription = JsonConverter.fromJson(sourceDescriptionString, SourceDescription.class);
            }
            sourceDescription = chromecast.getChromecastConnectionCallback().onStart(sourceDescription);
        }
        javaScript.execute(StringUtils.newBuilderWith("chromecastClientUpwardBridge.notifyOnStarted(")
                .append(JsonConverter.toJson(sourceDescription))
                .append(")")
                .toString());
    }

    /**
     * Same flow as `onJoin`, using the callback's `onStop` and answering through
     * `notifyOnStopped`.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void onStop(String sourceDescriptionString) {
        SourceDescription sourceDescription = null;
        if (chromecast.getChromecastConnectionCallback() != null) {
            if (!"undefined".equals(sourceDescriptionString)) {
                sourceDescription = JsonConverter.fromJson(sourceDescriptionString, SourceDescription.class);
            }
            sourceDescription = chromecast.getChromecastConnectionCallback().onStop(sourceDescription);
        }
        javaScript.execute(StringUtils.newBuilderWith("chromecastClientUpwardBridge.notifyOnStopped(")
                .append(JsonConverter.toJson(sourceDescription))
                .append(")")
                .toString());
    }

    /**
     * Called from script, so the work is moved to the main thread where Cast framework calls are
     * made.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void startSession() {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                // When a session already exists, the CONNECTED transition is replayed through the
                // observer instead of starting another session. If `state` is already CONNECTED
                // and the controller is connecting or connected, the observer returns early and
                // script gets no new notification.
                if (castContext.getCastState() == CastState.CONNECTED) {
                    castStateListener.onCastStateChanged(CastState.CONNECTED);
                } else {
                    // The runnable handed to the starter reports an 'abort' start failure to
                    // script whenever the starter invokes it.
                    ChromecastSessionStarter.getInstance().startSession(new Runnable() {
                        @Override
                        public void run() {
                            javaScript.execute("chromecastClientUpwardBridge.notifySessionStartFailed('abort')");
                        }
                    });
                }
            }
        });
    }

    /**
     * `killSession` is passed straight to `endCurrentSession` as its stop-casting flag. Script
     * learns the outcome through the resulting cast-state change, not from this call.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void stopSession(final boolean killSession) {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                sessionManager.endCurrentSession(killSession);
            }
        });
    }

    /**
     * Removes the same three listeners that `registerListeners` adds, and must also run on the
     * main thread.
     */
    private void removeListeners() {
        MainThreadUtils.assertMainThread();
        castContext.removeCastStateListener(castStateListener);
        sessionManager.removeSessionManagerListener(sessionManagerListener);
        mediaRouter.removeCallback(mediaRouterCallback);
    }

    private void registerListeners() {
        MainThreadUtils.assertMainThread();
        castContext.addCastStateListener(castStateListener);
        sessionManager.addSessionManagerListener(sessionManagerListener);
        // Uses the cast context's merged selector, so the route callback is registered for the
        // routes matching the cast configuration.
        MediaRouteSelector selector = castContext.getMergedSelector();
        mediaRouter.addCallback(selector, mediaRouterCallback);
    }

    /**
     * Overrides no callback method; its only use is as the callback object added to and removed
     * from the media router.
     */
    public class MediaRouterCallback extends MediaRouter.Callback {

    }

    /**
     * Maps the framework's integer cast states to `BridgeState`. NOT_CONNECTED becomes AVAILABLE,
     * CONNECTING and CONNECTED keep their names, and any other value becomes UNAVAILABLE.
     */
    public class CastStateObserver implements CastStateListener {
        @Override
        public void onCastStateChanged(int castState) {
            BridgeState newBridgeState = BridgeState.UNAVAILABLE;
            if (castState == CastState.NOT_CONNECTED) {
                newBridgeState = BridgeState.AVAILABLE;
            } else if (castState == CastState.CONNECTING) {
                newBridgeState = BridgeState.CONNECTING;
            } else if (castState == CastState.CONNECTED) {
                newBridgeState = BridgeState.CONNECTED;
                // If the device is connected but the controller is neither connecting nor
                // connected, the controller is started and the method returns without touching
                // `state`. The CONNECTED transition and its notifications then happen only on a
                // later call that finds the controller connecting or connected.
                if (chromecast.getState() != PlayerCastState.CONNECTING &&
                        chromecast.getState() != PlayerCastState.CONNECTED) {
                    chromecast.start();
                    return;
                }
            }
            // Repeated reports of the same state are dropped, so two NOT_CONNECTED callbacks in a
            // row send only one notification.
            if (newBridgeState == state) {
                return;
            }
            state = newBridgeState;
            if (castState == CastState.CONNECTED) {
                // The session bridge is built on the main thread, immediately if already there,
                // before script is told the start succeeded.
                MainThreadUtils.runOrPostToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        chromecastSessionBridge = new CastSessionBridge(
                                sessionManager.getCurrentCastSession(),
                                javaScript,
                                castStrategy);
                        javaScript.execute("chromecastClientUpwardBridge.notifySessionStartSucceeded()");
                        javaScript.execute("chromecastClientUpwardBridge.notifySessionStateChange()");
                    }
                });
            } else {
                // Leaving CONNECTED drops the session bridge before notifying script. For example,
                // going from CONNECTED to NOT_CONNECTED while `isPlayerPaused` is true sets
                // AVAILABLE, sends `notifySessionStateChange`, then runs `player.pause()`.
                chromecastSessionBridge = null;
                javaScript.execute("chromecastClientUpwardBridge.notifySessionStateChange()");
                if (isPlayerPaused) {
                    javaScript.execute("player.pause()");
                }
            }
        }

    }

    /**
     * Only start failures are acted on. Every other session callback is empty, and connection
     * changes reach script through `CastStateObserver` instead.
     */
    public class SessionListener implements SessionManagerListener {
        @Override
        public void onSessionStarting(Session session) {

        }

        @Override
        public void onSessionStarted(Session session, String s) {

        }

        @Override
        public void onSessionStartFailed(Session session, int i) {
            // The numeric status code is turned into its readable name and embedded in single
            // quotes as the argument of `notifySessionStartFailed`.
            String result = CastStatusCodes.getStatusCodeString(i);
            javaScript.execute("chromecastClientUpwardBridge.notifySessionStartFailed('" + result + "')");
        }

        @Override
        public void onSessionEnding(Session session) {

        }

        @Override
        public void onSessionEnded(Session session, int i) {

        }

        @Override
        public void onSessionResuming(Session session, String s) {

        }

        @Override
        public void onSessionResumed(Session session, boolean b) {

        }

        @Override
        public void onSessionResumeFailed(Session session, int i) {

        }

        @Override
        public void onSessionSuspended(Session session, int i) {

        }
    }

}
