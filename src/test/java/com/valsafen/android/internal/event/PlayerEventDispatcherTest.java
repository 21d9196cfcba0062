/*
 * Checks the event path between the page and native listeners. A PlayerEventDispatcher over a
 * Robolectric WebView registers as the valsafenEventDispatcher JavaScript interface, and the tests
 * call that interface's onEvent as script would. Adding a listener or processor sends the page an
 * addEventListener script on the target named by getJsRef, while events with another type or
 * target reference are not delivered. The last test checks the JSON that a built source
 * description turns into.
 */
package com.valsafen.android.internal.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.ErrorEvent;
import com.valsafen.android.api.event.player.PlayEvent;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.addescription.ValsaFenAdDescription;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.JsonConverter;
import com.valsafen.android.internal.webview.ThemedWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Player events as the page posts them, and the source JSON the page is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerEventDispatcherTest {

    private WebView webView;
    private PlayerEventDispatcher dispatcher;
    private PlayerEventDispatcher page;
    private final List<String> calls = new ArrayList<>();
    /**
     * A target with no behaviour of its own; the dispatcher uses its getJsRef, which names the
     * page object player both in scripts and in onEvent.
     */
    private final EventTarget2<PlayerEvent> player = new EventTarget2<PlayerEvent>() {
        public <T extends PlayerEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener) {
        }

        public <T extends PlayerEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener) {
        }

        public String getJsRef() {
            return "player";
        }
    };

    @Before
    public void setUp() {
        webView = new WebView(RuntimeEnvironment.getApplication());
        dispatcher = new PlayerEventDispatcher(new JavaScriptExecutor(new ThemedWebView(webView)));
        // The object the web view holds under that name, called here the way script would call it.
        page = (PlayerEventDispatcher) shadowOf(webView).getJavascriptInterface("valsafenEventDispatcher");
    }

    @Test
    public void playEventReachesProcessorThenListenerUntilRemoved() {
        EventProcessor<PlayEvent> processor = (event, json) -> calls.add("processor " + event.getCurrentTime());
        EventListener<PlayEvent> listener = event -> calls.add("listener " + event.getCurrentTime() + " " + event.getDate().getTime());
        dispatcher.addEventProcessor(player, PlayerEventTypes.PLAY, processor);
        dispatcher.addEventListener(player, PlayerEventTypes.PLAY, listener);
        // Registering sends the page a script that subscribes the player object to play events.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("player.addEventListener(\"play\","));

        // The processor runs before the listener for the same event, as the expected order shows;
        // date becomes epoch milliseconds and currentTime stays a double.
        page.onEvent("player", "play", "{\"type\":\"play\",\"date\":1700000000000,\"currentTime\":12.9}");
        // A pause for the same target and a play for a different target reference both reach no
        // one here.
        page.onEvent("player", "pause", "{\"type\":\"pause\",\"currentTime\":13}");
        page.onEvent("player.textTracks[0]", "play", "{\"type\":\"play\",\"currentTime\":14}");
        assertEquals(Arrays.asList("processor 12.9", "listener 12.9 1700000000000"), calls);

        dispatcher.removeEventListener(player, PlayerEventTypes.PLAY, listener);
        dispatcher.removeEventProcessor(player, PlayerEventTypes.PLAY, processor);
        // Once both are removed the page is told to unsubscribe, and a later play event adds
        // nothing, leaving the two earlier calls.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("player.removeEventListener(\"play\","));
        page.onEvent("player", "play", "{\"type\":\"play\",\"currentTime\":15}");
        assertEquals(2, calls.size());
    }

    @Test
    public void errorEventCarriesItsMessageAndDate() {
        dispatcher.addEventListener(player, PlayerEventTypes.ERROR, (ErrorEvent event) ->
                calls.add(event.getError() + "|" + event.getErrorObject().getMessage() + "|" + event.getDate().getTime()));
        // Here date is an ISO string rather than a number and is still read as epoch milliseconds;
        // the error text also becomes the error object's message.
        page.onEvent("player", "error", "{\"type\":\"error\",\"date\":\"2024-05-01T10:00:00.000Z\",\"error\":\"Source failed\"}");
        assertEquals(Arrays.asList("Source failed|Source failed|1714557600000"), calls);
    }

    @Test
    public void builtSourceSerialisesToThePagesJson() {
        SourceDescription source = SourceDescription.Builder.sourceDescription(TypedSource.Builder.typedSource("http://h/a.mp4").build())
                .ads(ValsaFenAdDescription.Builder.adDescription("http://h/vast.xml").build()).build();
        // Only the fields that were set appear: one typed source and one ad, each serialised as a
        // single src entry inside an array.
        assertEquals("{\"sources\":[{\"src\":\"http://h/a.mp4\"}],\"ads\":[{\"src\":\"http://h/vast.xml\"}]}", JsonConverter.toJson(source));
    }
}
