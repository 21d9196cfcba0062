/*
 * Mirrors the page's Chromecast state on the Java side and hands listener registration to the
 * shared event dispatcher. The constructor registers a processor for the page's "statechange"
 * events. It turns each event's "state" into a PlayerCastState and stores it. start only asks the
 * page to cast, so the stored state changes later through those events. The connection callback is
 * only held here for other code to read.
 */
package com.valsafen.android.internal.cast.chromecast;

import com.valsafen.android.api.cast.chromecast.ChromecastConnectionCallback;
import com.valsafen.android.api.cast.chromecast.PlayerCastState;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.internal.event.EventDispatcher;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.EventTarget;
import com.valsafen.android.internal.event.EventTarget2;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;

import org.json.JSONObject;

/**
 * The Java side of the page's player.cast.chromecast. Its state follows the page's "statechange"
 * events ({"state":"connecting"}, ...); start asks the page to cast, and the page then starts the
 * session through ChromecastClientBridge.
 */
public class ChromecastController implements EventTarget2<Object> {

    /**
     * Script path of the page object; start calls into it and getJsRef returns it.
     */
    private static final String JS_REF = "player.cast.chromecast";
    /**
     * Processed only: the event built from the page's JSON is the new state itself.
     */
    private static final EventTarget<PlayerCastState, ChromecastController> STATECHANGE = new EventTarget<>("statechange",
            new EventFactory<PlayerCastState, ChromecastController>() {
                @Override
                public PlayerCastState createEvent(JavaScriptExecutor javaScriptExecutor, EventTarget<PlayerCastState, ChromecastController> eventTarget,
                                                   JSONObject eventJson, ChromecastController contextObject) {
                    // Whatever PlayerCastState.from returns is passed on unchanged; the processor
                    // below drops a null.
                    return PlayerCastState.from(eventJson.optString("state"));
                }
            });

    private final JavaScriptExecutor javaScript;
    private final EventDispatcher eventDispatcher;
    /**
     * Starts as UNAVAILABLE and is reassigned only in the processor, and only with a non-null
     * state.
     */
    private PlayerCastState state = PlayerCastState.UNAVAILABLE;
    /**
     * Stored and returned as given; nothing in this class invokes it.
     */
    private ChromecastConnectionCallback connectionCallback;

    public ChromecastController(JavaScriptExecutor javaScript, EventDispatcher eventDispatcher) {
        this.javaScript = javaScript;
        this.eventDispatcher = eventDispatcher;
        // Registered in the constructor so the state follows the page from the first event on.
        eventDispatcher.addEventProcessor(this, STATECHANGE, new EventProcessor<PlayerCastState>() {
            @Override
            public void handle(PlayerCastState newState, JsonObjectWrapper eventJson) {
                // Skipping null keeps the last known state, so getState never returns null.
                if (newState != null) {
                    state = newState;
                }
            }
        });
    }

    public PlayerCastState getState() {
        return state;
    }

    /**
     * The state does not change here; it moves only when the page reports a statechange.
     */
    public void start() {
        javaScript.execute(JS_REF + ".start()");
    }

    /**
     * Null until the app sets one.
     */
    public ChromecastConnectionCallback getChromecastConnectionCallback() {
        return connectionCallback;
    }

    public void setConnectionCallback(ChromecastConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
    }

    @Override
    public <T> void addEventListener(EventType<T> eventType, EventListener<? super T> eventListener) {
        // Listeners live in the shared dispatcher, registered under this target.
        eventDispatcher.addEventListener(this, eventType, eventListener);
    }

    @Override
    public <T> void removeEventListener(EventType<T> eventType, EventListener<? super T> eventListener) {
        eventDispatcher.removeEventListener(this, eventType, eventListener);
    }

    @Override
    public String getJsRef() {
        return JS_REF;
    }
}
