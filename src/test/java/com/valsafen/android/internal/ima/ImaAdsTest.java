/*
 * Starts the app's video player activity against a local backend serving files from stubs/backend,
 * then inspects the player page's web view for the IMA bridges. The backend starts once for the
 * class, and its URL is given to InjectorFallback before any player is built. Each test launches
 * ActivityVideoPlayer with a content URL and an ad tag URL on that backend, runs VideoSourceTask
 * and idles the main looper so the page and its interfaces exist. One test feeds ad events into
 * the ad manager bridge and reads the scripts the page receives. The other sends requests through
 * ImaRun.intercept, first with the IMA origin and then with another one.
 */
package com.valsafen.android.internal.ima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.valsafen.android.internal.ValsaFenViewImpl;
import com.valsafen.android.internal.ima.bridge.ImaAdManagerBridge;
import com.valsafen.android.internal.ima.bridge.ImaAdsLoaderBridge;
import com.valsafen.android.internal.ima.bridge.ImaDisplayContainerBridge;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import lu.elletec.newmedia.rtl.ImaRun;
import lu.elletec.newmedia.rtl.Launcher;
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;
import unnamed.InjectorFallback;
import unnamed.VideoSourceTask;

/**
 * Client-side ads in the app's video player, built with the ad description that ActivityMain's
 * consent branch hands it: the native IMA bridges are on its page, the ad events reach the page
 * as script, and the IMA iframe's CORS requests are answered.
 */
@RunWith(RobolectricTestRunner.class)
public class ImaAdsTest {
    /**
     * Origin header value that intercept answers with CORS headers; the last test shows another
     * origin gets null.
     */
    private static final String IMA_ORIGIN = "http://imasdk.googleapis.com";
    private static BackendServer server;
    private WebView webView;
    private ShadowWebView page;
    private String adTag;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(new File("stubs/backend"), 0);
        // Set before any activity is built, so the player setup in each test uses this backend's
        // address.
        InjectorFallback.baseUrl = server.baseUrl();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void startPlayer() {
        Launcher.startProviders();
        String content = server.baseUrl() + "clip.mp4?id=3";
        adTag = server.baseUrl() + "vast.xml?tt=vast4&partner=p&id=3";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityVideoPlayer.class)
                .putExtra("argument_content_url", content).putExtra("argument_ad_url", adTag);
        // setup() takes the activity through creation and resume before VideoSourceTask is run
        // directly with the same two URLs.
        ActivityVideoPlayer activity = Robolectric.buildActivity(ActivityVideoPlayer.class, intent).setup().get();
        new VideoSourceTask(activity, content, adTag).call();
        // Runs the tasks the player setup posted, so the page web view and its bridges exist
        // before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        webView = activity.binding.playerView.findViewWithTag(ValsaFenViewImpl.THEOPLAYERWEBVIEW_TAG);
        page = shadowOf(webView);
    }

    @Test
    public void adEventsReachThePageAsScript() throws Exception {
        // The loader and display container bridges only need to be registered; the ad manager
        // bridge is driven directly.
        assertNotNull(page.getJavascriptInterface(ImaAdsLoaderBridge.IMA_ADS_LOADER_BRIDGE));
        assertNotNull(page.getJavascriptInterface(ImaDisplayContainerBridge.IMA_DISPLAY_CONTAINER_BRIDGE));
        ImaAdManagerBridge bridge = (ImaAdManagerBridge) page.getJavascriptInterface(ImaAdManagerBridge.IMA_AD_MANAGER_BRIDGE);
        // A Mockito Ad stubbed only for the fields the test sets; unstubbed getters give defaults,
        // which is why skippable, skipTimeOffset, width and height are false and zero.
        Ad ad = mock(Ad.class);
        when(ad.getAdId()).thenReturn("ad-1");
        when(ad.getTitle()).thenReturn("Station spot");
        when(ad.getDuration()).thenReturn(10.0);
        when(ad.isLinear()).thenReturn(true);
        String adJson = "{\"adId\":\"ad-1\",\"title\":\"Station spot\",\"duration\":10.0,\"linear\":true,\"skippable\":false,"
                + "\"skipTimeOffset\":0.0,\"width\":0,\"height\":0}";

        // The upper-case event name reaches the page in lower case, with the ad's JSON and a null
        // last argument.
        bridge.onAdEvent("LOADED", ad);
        assertEquals("imaAndroidEventHandler.onAdEvent('loaded'," + adJson + ", null);", page.getLastEvaluatedJavascript());
        // The bridge also keeps the loaded ad as its current one and returns it as the same JSON.
        assertEquals(adJson, bridge.getCurrentAd());

        // IMA's listener runs on the main thread; from another thread each script is a task of
        // its own, so both can be read (between the player's own tasks, such as its play()).
        Thread imaThread = new Thread(() -> bridge.onAdEvent("STARTED", null));
        // join waits until the thread has queued its work on the main looper, so it can then be
        // run task by task.
        imaThread.start();
        imaThread.join();
        // STARTED gives two scripts in order, adCanPlay then start, both carrying the ad from
        // LOADED although this event passes no ad.
        assertEquals("imaAndroidEventHandler.onAdEvent('adCanPlay'," + adJson + ", null);", nextImaScript());
        assertEquals("imaAndroidEventHandler.onAdEvent('start'," + adJson + ", null);", nextImaScript());
    }

    /** Runs the main thread's tasks one at a time until one gives the page an IMA event script. */
    private String nextImaScript() {
        // Remembered so an unchanged last script is not taken as a new answer.
        String before = page.getLastEvaluatedJavascript();
        while (!shadowOf(Looper.getMainLooper()).isIdle()) {
            // One task at a time, so a player script run after the IMA one cannot replace it
            // before it is read.
            shadowOf(Looper.getMainLooper()).runOneTask();
            String script = page.getLastEvaluatedJavascript();
            if (!script.equals(before) && script.startsWith("imaAndroidEventHandler.")) {
                return script;
            }
        }
        // If the queue runs dry without a new IMA script, the last script is returned as is and
        // the caller's assertion fails on it.
        return page.getLastEvaluatedJavascript();
    }

    @Test
    public void imaIframeRequestsGetTheCorsHeaders() throws Exception {
        Map<String, String> headers = new HashMap<>();
        headers.put("Origin", IMA_ORIGIN);
        headers.put("Access-Control-Request-Headers", "content-type");
        // A preflight for the ad tag is answered with 200, the origin echoed, credentials allowed
        // and the requested headers echoed back.
        WebResourceResponse preflight = ImaRun.intercept(webView, "OPTIONS", adTag, headers);
        assertEquals(200, preflight.getStatusCode());
        assertEquals(IMA_ORIGIN, preflight.getResponseHeaders().get("Access-Control-Allow-Origin"));
        assertEquals("GET,POST", preflight.getResponseHeaders().get("Access-Control-Allow-Methods"));
        assertEquals("true", preflight.getResponseHeaders().get("Access-Control-Allow-Credentials"));
        assertEquals("content-type", preflight.getResponseHeaders().get("Access-Control-Allow-Headers"));

        // The ad tag itself is fetched from the ad server (the backend stand-in) with the allow
        // headers added.
        WebResourceResponse vast = ImaRun.intercept(webView, "GET", adTag, headers);
        assertEquals(IMA_ORIGIN, vast.getResponseHeaders().get("Access-Control-Allow-Origin"));
        try (InputStream in = vast.getData()) {
            String document = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The VAST body must come from the backend and point its media file at the backend's
            // ads/spot.mp4.
            assertTrue(document, document.contains("<MediaFile") && document.contains(server.baseUrl() + "ads/spot.mp4"));
        }

        // Other origins are left to the web view.
        headers.put("Origin", "http://example.org");
        // Only the Origin header changed, so the origin alone decides whether the request is
        // answered here.
        assertNull(ImaRun.intercept(webView, "OPTIONS", adTag, headers));
    }
}
