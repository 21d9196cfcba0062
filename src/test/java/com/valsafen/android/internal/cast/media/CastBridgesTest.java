/*
 * Each test opens the device before building a view with default config, then idles the main
 * looper and keeps the shadow of the tagged web view as the page. Steps call the Java bridges the
 * view registered as script interfaces, with the same arguments and JSON the page would pass.
 * Results are checked on both sides: Mockito verifies what reached the RemoteMediaClient, and
 * getLastEvaluatedJavascript shows what the bridges reported back to the page's upward bridges.
 * The device is closed after each test so the next one can open its static mocks again.
 */
package com.valsafen.android.internal.cast.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyDouble;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaSeekOptions;
import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.internal.ValsaFenViewImpl;
import com.valsafen.android.internal.cast.CastDeviceStandIn;
import com.valsafen.android.internal.event.PlayerEventDispatcher;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * The page casts through the bridges the view registers, as on a phone with a Chromecast in reach
 * (CastDeviceStandIn); each step calls the script interface the page calls, with its JSON.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CastBridgesTest {

    /**
     * A source description as the page sends it: one source, a poster, and movie metadata whose
     * images mix an object with a size and a bare URL string.
     */
    private static final String SOURCE = "{\"sources\":[{\"src\":\"http://localhost/news.m3u8\"}],\"poster\":\"http://localhost/poster.jpg\","
            + "\"metadata\":{\"metadataType\":\"movie\",\"title\":\"Evening news\",\"releaseDate\":\"2021-05-01\","
            + "\"images\":[{\"src\":\"http://localhost/wide.jpg\",\"width\":320,\"height\":180},\"http://localhost/plain.jpg\"]}}";

    private CastDeviceStandIn device;
    private ValsaFenView view;
    private ShadowWebView page;

    @Before
    public void createViewWithADeviceInReach() {
        // Opened first: the view has to be made while the mocked cast framework is in place.
        device = new CastDeviceStandIn();
        view = new ValsaFenView(RuntimeEnvironment.getApplication(), new ValsaFenConfig.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        page = shadowOf(view.<android.webkit.WebView>findViewWithTag(ValsaFenViewImpl.THEOPLAYERWEBVIEW_TAG));
    }

    @After
    public void closeDevice() {
        // Closing releases the static mocks; without it the next test's CastDeviceStandIn could
        // not open them.
        device.close();
    }

    @Test
    public void viewAsTheAppCreatesItCastsThroughTheFramework() {
        Cast cast = view.getCast();
        assertNotNull(cast);
        assertFalse(cast.isCasting());
        ChromecastClientBridge client = client();
        // With services available and no session, the client reports AVAILABLE before anything
        // connects.
        assertEquals("AVAILABLE", client.getState());

        CastSessionBridge session = connect();
        assertTrue(cast.isCasting());
        assertEquals("CONNECTED", client.getState());
        // The receiver name is the mocked device's friendly name.
        assertEquals("Living room TV", session.getReceiverName());
        // AUTO joins the media session already running on the receiver.
        session.initialize();
        assertNotNull(session.getMediaSession());
        // Joining reports back to the page through a call on the session's upward bridge.
        assertEquals("chromecastSessionUpwardBridge.notifyMediaSessionStateChange()", page.getLastEvaluatedJavascript());
    }

    @Test
    public void metadataFromThePageBecomesCastMetadata() throws Exception {
        CastSessionBridge session = connect();
        session.initialize();
        // The start position is given in seconds and reaches the load options in milliseconds:
        // 12.345 s becomes 12345.
        session.loadMedia("http://localhost/news.m3u8", "application/x-mpegurl", 12.345, null, SOURCE);
        ArgumentCaptor<MediaInfo> info = ArgumentCaptor.forClass(MediaInfo.class);
        ArgumentCaptor<MediaLoadOptions> options = ArgumentCaptor.forClass(MediaLoadOptions.class);
        verify(device.remoteMediaClient).load(info.capture(), options.capture());
        assertEquals(12345, options.getValue().getPlayPosition());
        assertTrue(options.getValue().getAutoplay());
        // Success is reported straight away because the mocked load result calls back at once.
        assertEquals("chromecastSessionUpwardBridge.notifyLoadSuccess()", page.getLastEvaluatedJavascript());

        MediaMetadata metadata = info.getValue().getMetadata();
        // The page's metadataType movie maps to the cast movie type, and title and releaseDate are
        // copied as strings.
        assertEquals(MediaMetadata.MEDIA_TYPE_MOVIE, metadata.getMediaType());
        assertEquals("Evening news", metadata.getString("title"));
        assertEquals("2021-05-01", metadata.getString("releaseDate"));
        // The poster comes first, then the images: an object keeps its size, a plain URL has none.
        assertEquals(3, metadata.getImages().size());
        assertEquals("http://localhost/poster.jpg", metadata.getImages().get(0).getUrl().toString());
        assertEquals(320, metadata.getImages().get(1).getWidth());
        assertEquals(180, metadata.getImages().get(1).getHeight());
        assertEquals("http://localhost/plain.jpg", metadata.getImages().get(2).getUrl().toString());

        // An unknown type, or no metadata at all, is sent as generic.
        assertEquals(MediaMetadata.MEDIA_TYPE_GENERIC,
                CastSessionBridge.parseMetadata(new JSONObject("{\"metadata\":{\"metadataType\":\"hologram\"}}")).getMediaType());
        MediaMetadata bare = CastSessionBridge.parseMetadata(new JSONObject("{\"poster\":\"http://localhost/poster.jpg\"}"));
        assertEquals(MediaMetadata.MEDIA_TYPE_GENERIC, bare.getMediaType());
        assertEquals(1, bare.getImages().size());
        // A load without a source description is sent too, as generic.
        session.loadMedia("http://localhost/news.m3u8", "application/x-mpegurl", 0, null, null);
        // times(2) counts both loads; info.getValue() then gives the MediaInfo of the second, last
        // captured, load.
        verify(device.remoteMediaClient, times(2)).load(info.capture(), any(MediaLoadOptions.class));
        assertEquals(MediaMetadata.MEDIA_TYPE_GENERIC, info.getValue().getMetadata().getMediaType());
    }

    @Test
    public void rateIsClampedAndSeekGoesInMilliseconds() {
        CastSessionBridge session = connect();
        session.initialize();
        CastMediaSessionBridge media = session.getMediaSession();
        // Commands before the media session is initialised are dropped.
        media.setPlaybackRate(1.5);
        media.seek(1);
        verify(device.remoteMediaClient, never()).setPlaybackRate(anyDouble());
        verify(device.remoteMediaClient, never()).seek(any(MediaSeekOptions.class));

        media.initialize();
        // The rate is clamped into the range from 0.5 to 2.0: 3.0 is sent as 2.0 and 0.25 as 0.5.
        media.setPlaybackRate(3.0);
        verify(device.remoteMediaClient).setPlaybackRate(2.0);
        media.setPlaybackRate(0.25);
        verify(device.remoteMediaClient).setPlaybackRate(0.5);
        // Seconds become milliseconds again, 12.345 to 12345, and the resume state is left
        // unchanged so a seek does not alter play or pause.
        media.seek(12.345);
        ArgumentCaptor<MediaSeekOptions> seek = ArgumentCaptor.forClass(MediaSeekOptions.class);
        verify(device.remoteMediaClient).seek(seek.capture());
        assertEquals(12345, seek.getValue().getPosition());
        assertEquals(MediaSeekOptions.RESUME_STATE_UNCHANGED, seek.getValue().getResumeState());
        // The seek's success is reported to the page's media-session upward bridge.
        assertEquals("chromecastMediaSessionUpwardBridge.notifySeekSuccess()", page.getLastEvaluatedJavascript());
    }

    /**
     * The client bridge is the object the view registered under the script name
     * chromecastClientBridge.
     */
    private ChromecastClientBridge client() {
        return (ChromecastClientBridge) page.getJavascriptInterface("chromecastClientBridge");
    }

    /**
     * The page's chromecast reports that it is connecting, and the device's session connects.
     */
    private CastSessionBridge connect() {
        ((PlayerEventDispatcher) page.getJavascriptInterface(PlayerEventDispatcher.JS_INTERFACE_NAME))
                .onEvent("player.cast.chromecast", "statechange", "{\"type\":\"statechange\",\"state\":\"connecting\"}");
        // Lets the statechange event be handled on the main looper before the device's session
        // connects.
        shadowOf(Looper.getMainLooper()).idle();
        device.connect();
        // Once the listeners have heard of the connection, the client bridge holds a session
        // bridge for it.
        return client().getCurrentSession();
    }
}
