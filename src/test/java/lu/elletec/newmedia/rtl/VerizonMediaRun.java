/*
 * Sets a Verizon Media source and prints the script the player evaluated for it, parsed back to a
 * source. It then builds a controller over the page's dispatcher and registers listeners on it
 * before posting five page events in a fixed order. Both preplay responses come first, then the
 * asset info, then the ad break and, last, an ad beginning inside that break. Each post idles the
 * main looper before the next one, so every listener's output follows the post that caused it.
 */
package lu.elletec.newmedia.rtl;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakListEventTypes;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdEventTypes;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdListEventTypeImpl;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaEventTypes;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaAssetType;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaSource;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaAssetInfoResponse;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayBaseResponse;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.Boundary;
import com.valsafen.android.internal.ValsaFenViewImpl;
import com.valsafen.android.internal.event.PlayerEventDispatcher;
import com.valsafen.android.internal.event.verizonmedia.VerizonMediaAdListEventImpl;
import com.valsafen.android.internal.util.json.JsonConverter;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdList;
import com.valsafen.android.internal.verizonmedia.VerizonMediaController;

import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.Collections;

/**
 * The start's Verizon Media run (-Dverizon=true): gives the player the app made a Verizon Media
 * source, then posts to the page's event dispatcher what the page posts after calling the preplay
 * and asset info services, with their JSON, and prints what listeners got. The player holds no
 * Verizon Media module of its own (its field stays null), so the run makes one over the view's
 * dispatcher as the player would.
 */
class VerizonMediaRun {

    static void run(ValsaFenView view, Player player) {
        // The view is found by its tag, and its shadow gives access to the JavaScript interfaces
        // registered on the page and to the last script the page evaluated.
        ShadowWebView page = shadowOf(view.<WebView>findViewWithTag(ValsaFenViewImpl.THEOPLAYERWEBVIEW_TAG));
        PlayerEventDispatcher dispatcher = (PlayerEventDispatcher) page.getJavascriptInterface(PlayerEventDispatcher.JS_INTERFACE_NAME);

        // Read before setSource replaces the source, so the first preplay response below can reuse
        // the app's content URL as the base of its playURL.
        String contentUrl = player.getSrc();
        player.setAutoplay(false);
        player.setSource(SourceDescription.Builder.sourceDescription(new VerizonMediaSource.Builder("a1b2", "c3d4")
                .assetType(VerizonMediaAssetType.ASSET).parameters(Collections.singletonMap("ad", "fw")).build()).build());
        // Taken straight after setSource, so the last evaluated script is the one that call
        // produced.
        String script = page.getLastEvaluatedJavascript();
        System.out.println("Verizon Media source -> " + script);
        // Keeps the text from after the first '(' up to, but not including, the script's last
        // character, which is taken to be the closing parenthesis. For "f({...})" that leaves
        // "{...}", which is then read as a SourceDescription whose first source is the Verizon
        // Media one.
        VerizonMediaSource back = (VerizonMediaSource) JsonConverter.fromJson(script.substring(script.indexOf('(') + 1, script.length() - 1),
                SourceDescription.class).getSources().get(0);
        System.out.println("  read back: asset ids " + Arrays.toString(back.getAssetIds()) + ", preplay parameters " + back.getParameters());

        // Built over the same dispatcher that post() feeds, so the events posted below reach the
        // listeners added here.
        VerizonMediaController verizonMedia = new VerizonMediaController(dispatcher);
        verizonMedia.addEventListener(VerizonMediaEventTypes.PREPLAY_RESPONSE, event -> {
            VerizonMediaPreplayBaseResponse response = event.getResponse();
            System.out.println("  preplay response: " + response.getClass().getSimpleName() + " type " + response.getVerizonMediaPreplayResponseType()
                    + ", playURL " + response.getPlayURL() + ", sid " + response.getSid());
        });
        verizonMedia.addEventListener(VerizonMediaEventTypes.ASSET_INFO_RESPONSE, event -> {
            VerizonMediaAssetInfoResponse response = event.getResponse();
            StringBuilder boundaries = new StringBuilder();
            for (Boundary boundary : response.getBoundaries()) {
                boundaries.append(" ").append(boundary.getClass().getSimpleName()).append("@").append(boundary.getOffset());
            }
            System.out.println("  asset info: boundaries" + boundaries + ", movie rating " + response.getMovieRating() + ", TV rating " + response.getTvRating());
        });
        // The AD_BEGIN listener is only attached inside this handler, to the ad list of each break
        // as it is added. An ad beginning in a break that was never added is therefore not heard.
        verizonMedia.getAdBreaks().addEventListener(VerizonMediaAdBreakListEventTypes.ADD_ADBREAK, event -> {
            VerizonMediaAdList ads = ((VerizonMediaAdBreakImpl) event.getAdBreak()).getAds();
            System.out.println("  ad break added: " + ads.length() + " ads, at " + ads.getJsRef());
            ads.addEventListener(new VerizonMediaAdListEventTypeImpl<>(VerizonMediaAdEventTypes.Identifiers.AD_BEGIN, VerizonMediaAdListEventImpl.FACTORY),
                    adEvent -> System.out.println("  ad begins: ad uid " + ((VerizonMediaAdImpl) adEvent.getAd()).getUid() + ", item 1 of the break: " + (adEvent.getAd() == ads.getItem(1))));
        });

        // A "vod" response whose playURL is the content URL with "?pbs=9" appended. The next post
        // is a "live" response; the listener prints the response class, type, playURL and sid of
        // each.
        post(dispatcher, "player.verizonMedia", "preplayresponse", "{\"type\":\"preplayresponse\",\"date\":1714557600000,\"response\":{\"type\":\"vod\","
                + "\"playURL\":\"" + contentUrl + "?pbs=9\",\"prefix\":\"http://127.0.0.1\",\"sid\":\"s-1\",\"interstitialURL\":\"http://127.0.0.1/ads.xml\"}}");
        post(dispatcher, "player.verizonMedia", "preplayresponse", "{\"type\":\"preplayresponse\",\"response\":{\"type\":\"live\",\"playURL\":\"http://127.0.0.1/live.m3u8\",\"sid\":\"s-2\"}}");
        // Three boundary_details entries with offsets 600, 900 and 1200. The listener prints, for
        // each boundary, the class it was read into and its offset.
        post(dispatcher, "player.verizonMedia", "assetinforesponse", "{\"type\":\"assetinforesponse\",\"response\":{\"asset\":\"a1b2\",\"duration\":1800.5,"
                + "\"meta\":{\"show\":\"news\"},\"thumbs\":[],\"rates\":[800,1600],\"movie_rating\":\"PG-13\",\"tv_rating\":\"TV-14\","
                + "\"boundary_details\":[{\"c3\":600},{\"halftime\":900},{\"c7\":1200}]}}");
        // Adds break uid 3 with ads uid 7 and 8. This must come before the next post, whose target
        // addresses that break's ads.
        post(dispatcher, "player.verizonMedia.ads.adBreaks", "addadbreak", "{\"type\":\"addadbreak\",\"uid\":3,\"ads\":[{\"uid\":7},{\"uid\":8}]}");
        post(dispatcher, "verizonMediaAndroidClient.adBreak(3).ads", "adbegin", "{\"type\":\"adbegin\",\"uid\":8}");
    }

    /**
     * Idling runs whatever the dispatch queued on the main looper, so the listeners' output is
     * printed before post() returns.
     */
    private static void post(PlayerEventDispatcher dispatcher, String target, String type, String json) {
        System.out.println("Page posts " + type + " to " + target + ": " + json);
        dispatcher.onEvent(target, type, json);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
