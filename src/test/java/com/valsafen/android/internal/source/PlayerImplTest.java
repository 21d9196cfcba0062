/*
 * Tests PlayerImpl against a JavaScript executor that records every script and answers callbacks
 * from a table keyed by script, so no page is needed. setUp builds the player with that executor
 * and a dispatcher on it, then clears whatever construction sent, so each test sees only its own
 * scripts. The tests cover the order of scripts for setSource with autoplay, how page answers for
 * currentTime are parsed, and how play and pause events from the dispatcher reach listeners and
 * the paused flag.
 */
package com.valsafen.android.internal.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.webkit.ValueCallback;

import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.event.Event;
import com.valsafen.android.api.event.player.PlayEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.internal.event.PlayerEventDispatcher;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.interceptor.ListenerRegistry;
import com.valsafen.android.internal.webview.ThemedWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerImplTest {

    /** Records every script and answers as the page would: JSON text, "null" for what it lacks. */
    static class RecordingJavaScriptExecutor extends JavaScriptExecutor {
        /**
         * Every script in call order, whether or not it asked for an answer.
         */
        final List<String> scripts = new ArrayList<>();
        /**
         * Keyed by the exact script text; a script missing from the table is answered with the
         * text null.
         */
        final Map<String, String> answers = new HashMap<>();

        RecordingJavaScriptExecutor() {
            // Built over no real web view; the two-argument execute is overridden so its scripts
            // are recorded instead.
            super(new ThemedWebView(null));
        }

        @Override
        public void execute(String script, ValueCallback<String> callback) {
            scripts.add(script);
            if (callback != null) {
                // Answers synchronously, so a request's callback has run by the time the request
                // method returns.
                callback.onReceiveValue(answers.containsKey(script) ? answers.get(script) : "null");
            }
        }
    }

    private RecordingJavaScriptExecutor javaScript;
    private PlayerEventDispatcher dispatcher;
    private PlayerImpl player;

    @Before
    public void setUp() {
        javaScript = new RecordingJavaScriptExecutor();
        dispatcher = new PlayerEventDispatcher(javaScript);
        player = new PlayerImpl(new ThemedWebView(null), javaScript, dispatcher,
                new ValsaFenConfig.Builder().build(), new ListenerRegistry());
        // Clears what construction sent, so indexes in the tests count from each test's own first
        // script.
        javaScript.scripts.clear();
    }

    @Test
    public void setSourceWithAutoplaySendsTheSourceThenPlay() {
        player.setAutoplay(true);
        SourceDescription source = SourceDescription.Builder.sourceDescription(
                TypedSource.Builder.typedSource("http://localhost/a.mp4").build()).build();

        player.setSource(source);

        // The source must go to the page as JSON through valsafenSdkUtils.setSource; an index
        // above 0 means at least one script came before it.
        int setSource = javaScript.scripts.indexOf("valsafenSdkUtils.setSource({\"sources\":[{\"src\":\"http://localhost/a.mp4\"}]})");
        assertTrue(javaScript.scripts.toString(), setSource > 0);
        // Autoplay makes play the very next script after setSource.
        assertEquals("player.play()", javaScript.scripts.get(setSource + 1));
        assertEquals("http://localhost/a.mp4", player.getSrc());
    }

    @Test
    public void requestCurrentTimeParsesThePageAnswer() {
        final double[] times = new double[2];
        // Answers are matched on exact script text, so this works only if the request sends
        // player.currentTime verbatim.
        javaScript.answers.put("player.currentTime", "12.5");
        player.requestCurrentTime(new RequestCallback<Double>() {
            @Override
            public void handleResult(Double time) {
                times[0] = time;
            }
        });
        // A null answer is expected to give 0 rather than a null result.
        javaScript.answers.put("player.currentTime", "null");
        player.requestCurrentTime(new RequestCallback<Double>() {
            @Override
            public void handleResult(Double time) {
                times[1] = time;
            }
        });

        assertEquals(12.5, times[0], 0);
        assertEquals(0, times[1], 0);
    }

    @Test
    public void playAndPauseEventsReachListenersAndFlipIsPaused() {
        final List<Event> heard = new ArrayList<>();
        player.addEventListener(PlayerEventTypes.PLAY, heard::add);
        // Events go straight into the dispatcher with target player; isPaused turns false and the
        // listener gets the parsed currentTime of 12.9.
        dispatcher.onEvent("player", "play", "{\"type\":\"play\",\"currentTime\":12.9}");
        assertFalse(player.isPaused());
        assertEquals(12.9, ((PlayEvent) heard.get(0)).getCurrentTime(), 0);

        // A pause event sets isPaused back to true.
        dispatcher.onEvent("player", "pause", "{\"type\":\"pause\",\"currentTime\":2.5}");
        assertTrue(player.isPaused());
    }
}
