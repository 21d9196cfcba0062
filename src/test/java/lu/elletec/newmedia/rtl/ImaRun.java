package lu.elletec.newmedia.rtl;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.addescription.ValsaFenAdDescription;
import com.valsafen.android.internal.ValsaFenViewImpl;
import com.valsafen.android.internal.ima.bridge.ImaAdManagerBridge;
import com.valsafen.android.internal.ima.bridge.ImaAdsLoaderBridge;
import com.valsafen.android.internal.ima.bridge.ImaDisplayContainerBridge;

import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;

/**
 * The start's ads run (-Dima=true): plays the page's part against the IMA bridges of the video
 * player the app made, as the page stand-in's script does: with the ad description the page got,
 * it sets up the ad view and requests the ads through IMA; it sends the IMA iframe's CORS requests
 * for the ad tag; then hands the bridge the events IMA's ad manager sends (LOADED, then STARTED, of
 * the backend's VAST ad) and prints the script each gives.
 */
public class ImaRun {

    static void run(ActivityVideoPlayer activity, String adTag) throws Exception {
        WebView webView = activity.binding.playerView.findViewWithTag(ValsaFenViewImpl.THEOPLAYERWEBVIEW_TAG);
        ShadowWebView page = shadowOf(webView);
        ImaAdManagerBridge adManager = (ImaAdManagerBridge) page.getJavascriptInterface(ImaAdManagerBridge.IMA_AD_MANAGER_BRIDGE);
        ImaAdsLoaderBridge adsLoader = (ImaAdsLoaderBridge) page.getJavascriptInterface(ImaAdsLoaderBridge.IMA_ADS_LOADER_BRIDGE);
        ImaDisplayContainerBridge displayContainer = (ImaDisplayContainerBridge) page.getJavascriptInterface(ImaDisplayContainerBridge.IMA_DISPLAY_CONTAINER_BRIDGE);
        System.out.println("IMA bridges on the page: imaAdManagerBridge " + (adManager != null) + ", imaAdsLoaderBridge " + (adsLoader != null)
                + ", imaDisplayContainerBridge " + (displayContainer != null));
        SourceDescription source = activity.player.getSource();
        if (source != null && source.getAds() != null) {
            String pageAdTag = ((ValsaFenAdDescription) source.getAds().get(0)).getSrc();
            System.out.println("Ad description given to the page: " + pageAdTag);
            displayContainer.initialize();
            Launcher.settle();
            System.out.println("imaDisplayContainerBridge.initialize() -> " + page.getLastEvaluatedJavascript() + " ad view children of the player: "
                    + ((android.view.ViewGroup) webView.getParent()).getChildCount());
            adsLoader.requestAds("{\"adTagUrl\":\"" + pageAdTag + "\"}", "{}");
            for (int i = 0; i < 5; i++) {
                Launcher.settle();
            }
            System.out.println("imaAdsLoaderBridge.requestAds(...) then 10 s -> last page script: " + page.getLastEvaluatedJavascript());
        } else {
            System.out.println("Ad description given to the page: none (no ad consent)");
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("Origin", "http://imasdk.googleapis.com");
        headers.put("Access-Control-Request-Headers", "content-type");
        WebResourceResponse preflight = intercept(webView, "OPTIONS", adTag, headers);
        System.out.println("IMA iframe preflight of " + adTag + " -> " + preflight.getStatusCode() + " " + preflight.getResponseHeaders());
        WebResourceResponse vast = intercept(webView, "GET", adTag, headers);
        try (InputStream in = vast.getData()) {
            System.out.println("IMA iframe GET -> " + vast.getStatusCode() + " " + vast.getMimeType() + ", Access-Control-Allow-Origin "
                    + vast.getResponseHeaders().get("Access-Control-Allow-Origin") + ":\n" + new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }

        Ad ad = mock(Ad.class);
        when(ad.getAdId()).thenReturn("ad-1");
        when(ad.getAdSystem()).thenReturn("Backend stand-in");
        when(ad.getTitle()).thenReturn("Station spot");
        when(ad.getDuration()).thenReturn(10.0);
        when(ad.isLinear()).thenReturn(true);
        adManager.onAdEvent("LOADED", ad);
        System.out.println("LOADED -> " + page.getLastEvaluatedJavascript());
        // From another thread each script the bridge sends is a main-thread task of its own.
        Thread ima = new Thread(() -> adManager.onAdEvent("STARTED", null));
        ima.start();
        ima.join();
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            System.out.println("STARTED -> " + page.getLastEvaluatedJavascript());
        }
    }

    /** What the player's web view client answers a request of the page (e.g. of IMA's iframe). */
    public static WebResourceResponse intercept(WebView webView, String method, String url, Map<String, String> headers) {
        return shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return method; }
            public Map<String, String> getRequestHeaders() { return headers; }
        });
    }
}
