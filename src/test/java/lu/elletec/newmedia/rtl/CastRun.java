/*
 * Plays a cast session through the calls a player page makes, printing each result instead of
 * asserting. It finds the page's WebView inside the player view by its tag and takes the script
 * interfaces the page would call from Robolectric's ShadowWebView. It then calls them in order:
 * start a session, report connecting, let the device connect, initialise the session, load media,
 * then initialise the media session, change the rate and seek. After each step it prints the
 * script last evaluated on the page, and at the end it prints every call the mocked remote media
 * client recorded, formatted by describe.
 */
package lu.elletec.newmedia.rtl;

import static org.mockito.Mockito.mockingDetails;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.common.images.WebImage;
import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.internal.ValsaFenViewImpl;
import com.valsafen.android.internal.cast.CastDeviceStandIn;
import com.valsafen.android.internal.cast.media.CastMediaSessionBridge;
import com.valsafen.android.internal.cast.media.CastSessionBridge;
import com.valsafen.android.internal.cast.media.ChromecastClientBridge;
import com.valsafen.android.internal.event.PlayerEventDispatcher;

import org.mockito.invocation.Invocation;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start's cast run (-Dcast=true): plays the page's part against the player view the app made,
 * calling the script interfaces the page calls with the JSON it sends, while CastDeviceStandIn
 * stands in for Play services and the Chromecast; prints what each step gave.
 */
class CastRun {

    static void run(ValsaFenView view, CastDeviceStandIn device, String src) {
        // getLastEvaluatedJavascript shows only the latest script, so each printout reflects the
        // last script a step produced, not every one.
        ShadowWebView page = shadowOf(view.<WebView>findViewWithTag(ValsaFenViewImpl.THEOPLAYERWEBVIEW_TAG));
        System.out.println("Cast API: " + view.getCast().getClass().getSimpleName() + ", casting " + view.getCast().isCasting());
        ChromecastClientBridge client = (ChromecastClientBridge) page.getJavascriptInterface("chromecastClientBridge");
        System.out.println("Page's chromecastClientBridge: state " + client.getState());

        client.startSession();
        System.out.println("startSession() with no cast route on this host's media router -> " + page.getLastEvaluatedJavascript());

        ((PlayerEventDispatcher) page.getJavascriptInterface(PlayerEventDispatcher.JS_INTERFACE_NAME))
                .onEvent("player.cast.chromecast", "statechange", "{\"type\":\"statechange\",\"state\":\"connecting\"}");
        // Idling runs whatever the connecting event posted to the main looper before the device
        // connects.
        shadowOf(Looper.getMainLooper()).idle();
        device.connect();
        CastSessionBridge session = client.getCurrentSession();
        System.out.println("Device connected: state " + client.getState() + ", receiver " + session.getReceiverName()
                + ", casting " + view.getCast().isCasting());
        session.initialize();
        System.out.println("Session initialize() -> media session " + (session.getMediaSession() != null) + ", " + page.getLastEvaluatedJavascript());

        // Built the way the page sends a source: the src, a poster and tv-show metadata with one
        // 320x180 image, all derived from src.
        String source = "{\"sources\":[{\"src\":\"" + src + "\"}],\"poster\":\"" + src + ".jpg\",\"metadata\":{\"metadataType\":\"tv-show\","
                + "\"title\":\"Evening news\",\"releaseDate\":\"2021-05-01\",\"images\":[{\"src\":\"" + src + "-wide.jpg\",\"width\":320,\"height\":180}]}}";
        System.out.println("loadMedia(src, 'video/mp4', 12.345, null, " + source + ")");
        // 12.345 is passed as the start time, in the same unit as the later seek(12.345).
        session.loadMedia(src, "video/mp4", 12.345, null, source);
        System.out.println("  -> " + page.getLastEvaluatedJavascript());

        CastMediaSessionBridge media = session.getMediaSession();
        media.initialize();
        media.setPlaybackRate(3.0);
        media.seek(12.345);
        System.out.println("Media session: initialize(), setPlaybackRate(3.0), seek(12.345) -> " + page.getLastEvaluatedJavascript());
        // Lists every call the mocked client received, in the order Mockito recorded them.
        for (Invocation call : mockingDetails(device.remoteMediaClient).getInvocations()) {
            System.out.println("  remote media client got " + describe(call));
        }
    }

    /**
     * Renders one recorded call: seek options by position and resume state, media info by content
     * id, metadata type, title, release date and each image's URL and size, and any other call by
     * its arguments.
     */
    private static String describe(Invocation call) {
        String name = call.getMethod().getName();
        // A call with no arguments leaves first null, which matches neither instanceof branch
        // below.
        Object first = call.getArguments().length > 0 ? call.getArgument(0) : null;
        if (first instanceof MediaSeekOptions) {
            return name + "(position " + ((MediaSeekOptions) first).getPosition() + " ms, resume state " + ((MediaSeekOptions) first).getResumeState() + ")";
        }
        if (first instanceof MediaInfo) {
            MediaMetadata metadata = ((MediaInfo) first).getMetadata();
            StringBuilder images = new StringBuilder();
            for (WebImage image : metadata.getImages()) {
                images.append(" ").append(image.getUrl()).append(" ").append(image.getWidth()).append("x").append(image.getHeight());
            }
            return name + "(" + ((MediaInfo) first).getContentId() + ", metadata type " + metadata.getMediaType() + ", title "
                    + metadata.getString("title") + ", releaseDate " + metadata.getString("releaseDate") + ", images" + images + ")";
        }
        String arguments = java.util.Arrays.toString(call.getArguments());
        // Arrays.toString's brackets are cut off: setPlaybackRate with [3.0] prints as
        // setPlaybackRate(3.0), and no arguments give "[]" and so name().
        return name + "(" + arguments.substring(1, arguments.length() - 1) + ")";
    }
}
