/*
 * Exercises the native player parts that answer the page, using a PlayerAdapter whose JavaScript
 * executor only records each script. Format support is checked through the adapter's DRM session
 * manager. The rate-aware controller is driven through play, rate 0 and pause. A media source
 * prepared through the bridge must answer the caller's callback id and set duration and size.
 */
package com.valsafen.android.internal.exo.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.valsafen.android.internal.exo.PlayerAdapter;
import com.valsafen.android.internal.exo.text.TextTrackRenderer;
import com.valsafen.android.internal.playback.RateAwarePlaybackController;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.webview.ThemedWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The native player bridge: format support, the rate-0 rule and answers to script. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeBridgeTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> scripts = new ArrayList<>();
    /**
     * Overriding execute(String) collects the callback scripts in order, so tests can assert their
     * exact text and count.
     */
    private final PlayerAdapter player = new PlayerAdapter(new JavaScriptExecutor(null) {
        @Override
        public void execute(String script) {
            scripts.add(script);
        }
    });

    @Test
    public void formatSupportFollowsTheCodecsAndRefusesNonMedia() {
        FormatSupportChecker checker = new FormatSupportChecker(context, player.getDrmSessionManager());
        // An H.264 codec string in MP4 is accepted, while a text type with no codecs is refused.
        assertTrue(checker.supportsFormat("video/mp4", "avc1.64001f", "[]"));
        assertFalse(checker.supportsFormat("text/plain", "", "[]"));
    }

    @Test
    public void rateZeroKeepsPlayingWithoutPauseUntilPauseIsCalled() {
        RateAwarePlaybackController controller = new RateAwarePlaybackController(player);
        // 7 is the callback id that the later play and pause answers are sent to.
        controller.setAllEventListener(7);
        controller.play();
        // Rate 0 leaves the controller playing while the adapter's playWhenReady is false, and
        // only the play call has produced a script.
        controller.setPlaybackRate(0f);

        assertTrue(controller.isPlaying());
        assertFalse(player.getPlayWhenReady());
        assertEquals(1, scripts.size());
        assertEquals("exoJSCallbackHandler.handle(7, \"play\", \"0.0\")", scripts.get(0));

        // Only an explicit pause ends playing, and it sends the second script.
        controller.pause();
        assertFalse(controller.isPlaying());
        assertEquals("exoJSCallbackHandler.handle(7, \"pause\", \"0.0\")", scripts.get(1));
    }

    @Test
    public void prepareAnswersTheCallersCallbackIdAndAppliesTheDuration() {
        PlayerBridge bridge = new PlayerBridge(new FrameLayout(context), player, new TextTrackRenderer(new View(context)),
                new ThemedWebView(new WebView(context)), false, null);
        MediaSourceBridge mediaSource = bridge.prepareMediaSource();
        mediaSource.addVideoSourceBuffer("v1", "[{\"codecs\":\"avc1.64001f\",\"width\":1280,\"height\":720}]");
        // The duration goes in as microseconds and comes back in milliseconds, 10_000_000 becoming
        // 10_000; 42 is the callback id the answer script carries with no arguments.
        mediaSource.prepare(10_000_000L, 42);

        assertEquals("exoJSCallbackHandler.handle(42)", scripts.get(0));
        assertEquals(10_000L, bridge.getDuration());
        // The width comes from the video source buffer's format JSON.
        assertEquals(1280, bridge.getVideoWidth());
    }
}
