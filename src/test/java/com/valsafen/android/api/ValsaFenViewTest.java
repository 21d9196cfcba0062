/*
 * Each test builds a chromeless view on the application context, runs the main looper so its setup
 * completes, and finds the web view by its tag to inspect it through Robolectric's shadow. The
 * tests drive the view the way the page would, calling the web view client's interceptor and the
 * script interface the page uses for events, then check what the view loaded, evaluated or told
 * the player's listeners. Two tests build the player with no usable web view or with no view
 * holder.
 */
package com.valsafen.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.valsafen.android.api.event.player.PlayEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.internal.ValsaFenViewImpl;
import com.valsafen.android.internal.event.PlayerEventDispatcher;
import com.valsafen.android.internal.util.interceptor.UrlUtils;
import com.valsafen.android.internal.webview.ThemedWebView;
import com.valsafen.android.internal.webview.WebViewFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The view hosts the player page in a web view, and the page's events drive the player. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ValsaFenViewTest {

    private ValsaFenView view;
    private WebView webView;
    private ShadowWebView shadowWebView;

    @Before
    public void createView() {
        view = new ValsaFenView(RuntimeEnvironment.getApplication(), new ValsaFenConfig.Builder().chromeless(true).build());
        // Work queued on the main looper during construction runs here; the web view is only
        // looked up afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        webView = view.findViewWithTag(ValsaFenViewImpl.THEOPLAYERWEBVIEW_TAG);
        shadowWebView = shadowOf(webView);
    }

    @Test
    public void loadsThePlayerPageThroughTheInterceptors() throws IOException {
        String url = shadowWebView.getLastLoadedUrl();
        // The page loaded is the origin URL that UrlUtils builds from a null argument.
        assertEquals(UrlUtils.toOriginUrl(null).toString(), url);
        // That same URL, fed back to the client's interceptor, is answered locally with the
        // player's HTML rather than fetched.
        WebResourceResponse response = shadowWebView.getWebViewClient().shouldInterceptRequest(webView, get(url));
        assertEquals("text/html", response.getMimeType());
        String page = read(response.getData());
        assertTrue(page.contains("<video"));
        // The chromeless setting from the config appears in the page as JSON.
        assertTrue(page.contains("{\"chromeless\":true}"));
        assertNotNull(view.getPlayer());
        // Other URLs are left to the web view.
        assertEquals(null, shadowWebView.getWebViewClient().shouldInterceptRequest(webView, get("https://localhost/a.mp4")));
    }

    @Test
    public void viewIsBuiltWhereNoWebViewCanBeMade() {
        try (MockedStatic<WebViewFactory> factory = mockStatic(WebViewFactory.class)) {
            // Whatever arguments are passed, the factory returns a ThemedWebView made with a null
            // context instead of a working one.
            factory.when(() -> WebViewFactory.createView(any(), any(), anyBoolean(), anyBoolean())).thenReturn(new ThemedWebView(null));
            ValsaFenView withoutWebView = new ValsaFenView(RuntimeEnvironment.getApplication(), new ValsaFenConfig.Builder().chromeless(true).build());
            shadowOf(Looper.getMainLooper()).idle();
            // No web view carries the tag then, yet the view still gives a player.
            assertNull(withoutWebView.findViewWithTag(ValsaFenViewImpl.THEOPLAYERWEBVIEW_TAG));
            assertNotNull(withoutWebView.getPlayer());
        }
    }

    @Test
    public void playerIsBuiltWithoutAViewHolder() {
        // Made directly with null for its first, second and fourth arguments; a player must still
        // result.
        ValsaFenViewImpl withoutHolder = new ValsaFenViewImpl(null, null, RuntimeEnvironment.getApplication(), null, new ValsaFenConfig.Builder().chromeless(true).build(), false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(withoutHolder.getPlayer());
    }

    @Test
    public void pageEventsReachPlayerListeners() {
        Player player = view.getPlayer();
        final List<PlayEvent> events = new ArrayList<>();
        player.addEventListener(PlayerEventTypes.PLAY, events::add);
        // The dispatcher is called as the page's script would call it; listeners fire only after
        // the looper runs, and the event's currentTime 3.5 comes through as a double. A play event
        // also leaves the player unpaused.
        dispatcher().onEvent("player", "play", "{\"type\":\"play\",\"date\":\"2024-05-01T10:00:00.000Z\",\"currentTime\":3.5}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        assertEquals(3.5, events.get(0).getCurrentTime(), 0);
        assertFalse(player.isPaused());
    }

    @Test
    public void destroyReportedByThePageTearsTheViewDown() {
        // onDestroy only asks the page to destroy its player by evaluating script; nothing is torn
        // down until the page answers with a destroy event.
        view.onDestroy();
        assertEquals("player.destroy()", shadowWebView.getLastEvaluatedJavascript());
        dispatcher().onEvent("player", "destroy", "{\"type\":\"destroy\",\"date\":1714557600000}");
        shadowOf(Looper.getMainLooper()).idle();
        // After that event getPlayer throws, every child view is removed and the web view is
        // destroyed.
        assertThrows(ValsaFenDestroyedException.class, view::getPlayer);
        assertEquals(0, view.getChildCount());
        assertTrue(shadowWebView.wasDestroyCalled());
    }

    private PlayerEventDispatcher dispatcher() {
        return (PlayerEventDispatcher) shadowWebView.getJavascriptInterface(PlayerEventDispatcher.JS_INTERFACE_NAME);
    }

    /**
     * Reads the whole stream in 4 KB chunks and decodes it as UTF-8.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /**
     * A bare main-frame GET request for the given URL, with no headers, redirect or gesture.
     */
    private static WebResourceRequest get(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
