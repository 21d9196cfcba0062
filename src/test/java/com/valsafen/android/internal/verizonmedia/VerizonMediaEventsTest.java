/*
 * Builds the Verizon Media controller over a bare WebView, with no activity, and posts the page's
 * responses and ad events to the dispatcher that ends up registered on that WebView. One test
 * covers JsonConverter alone: how a source is written for the page and read back. The others check
 * three things: preplay and asset-info responses become typed events, boundary and rating fields
 * map to classes and enums, and ad events find their ad by uid. The lists are read right after
 * onEvent, with no looper idling, so these events reach the listeners within the call.
 */
package com.valsafen.android.internal.verizonmedia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakListEvent;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakListEventTypes;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdEventTypes;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdListEvent;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdListEventTypeImpl;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAssetInfoResponseEvent;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaEventTypes;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaPreplayResponseEvent;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaAssetType;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaExternalId;
import com.valsafen.android.api.source.verizonmedia.VerizonMediaSource;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaAssetInfoResponse;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayLiveResponse;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayResponseType;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayVodResponse;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.VerizonMediaAssetMovieRating;
import com.valsafen.android.api.verizonmedia.reponses.assetinfo.VerizonMediaAssetTvRating;
import com.valsafen.android.internal.event.PlayerEventDispatcher;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.JsonConverter;
import com.valsafen.android.internal.verizonmedia.preplay.BoundaryC3;
import com.valsafen.android.internal.verizonmedia.preplay.BoundaryC7;
import com.valsafen.android.internal.verizonmedia.preplay.BoundaryHalftime;
import com.valsafen.android.internal.webview.ThemedWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Verizon Media sources as the page is given them, and the responses and ad events it posts back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerizonMediaEventsTest {

    /**
     * The dispatcher fetched back from the WebView's shadow; calling onEvent on it plays the page.
     */
    private PlayerEventDispatcher page;
    private VerizonMediaController verizonMedia;

    @Before
    public void setUp() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // The executor chain registers a dispatcher on the WebView as its JavaScript interface;
        // the next line reads the registered one back instead of keeping a reference.
        verizonMedia = new VerizonMediaController(new PlayerEventDispatcher(new JavaScriptExecutor(new ThemedWebView(webView))));
        page = (PlayerEventDispatcher) shadowOf(webView).getJavascriptInterface(PlayerEventDispatcher.JS_INTERFACE_NAME);
    }

    @Test
    public void sourceRoundTripsThroughTheJsonConverter() {
        // LinkedHashMap keeps insertion order, so the parameters serialise as ad then delay, the
        // order the contains check expects.
        Map<String, String> parameters = new LinkedHashMap<>();
        parameters.put("ad", "fw");
        parameters.put("delay", "3");
        VerizonMediaSource source = new VerizonMediaSource.Builder("a1b2", "c3d4").assetType(VerizonMediaAssetType.ASSET)
                .parameters(parameters).contentProtected(true).build();
        String json = JsonConverter.toJson(SourceDescription.Builder.sourceDescription(source).build());
        // Both asset ids go under id as an array and the parameters under preplayParameters, with
        // the integration marker and a lowercase asset type; no assetIds key is written.
        assertTrue(json, json.contains("\"id\":[\"a1b2\",\"c3d4\"]") && json.contains("\"preplayParameters\":{\"ad\":\"fw\",\"delay\":\"3\"}")
                && json.contains("\"integration\":\"verizon-media\"") && json.contains("\"assetType\":\"asset\"") && !json.contains("assetIds"));

        // The integration field makes reading back give a VerizonMediaSource, not a plain
        // TypedSource.
        VerizonMediaSource back = (VerizonMediaSource) JsonConverter.fromJson(json, SourceDescription.class).getSources().get(0);
        assertArrayEquals(new String[]{"a1b2", "c3d4"}, back.getAssetIds());
        assertEquals(parameters, back.getParameters());
        // Writing the read-back source gives the identical string, so the round trip loses nothing
        // for this source.
        assertEquals(json, JsonConverter.toJson(SourceDescription.Builder.sourceDescription(back).build()));

        // An external id travels as an object; a source without an integration stays a plain typed source.
        String external = JsonConverter.toJson(new VerizonMediaSource.Builder(new VerizonMediaExternalId("user1", "news-42")).build());
        // An external id is written as an object holding userId and an externalIds array.
        assertTrue(external, external.contains("\"id\":{\"userId\":\"user1\",\"externalIds\":[\"news-42\"]}"));
        // Even when read as TypedSource, this JSON comes back as a VerizonMediaSource, with null
        // asset ids.
        VerizonMediaSource externalBack = (VerizonMediaSource) JsonConverter.fromJson(external, TypedSource.class);
        assertNull(externalBack.getAssetIds());
        assertEquals(external, JsonConverter.toJson(externalBack));
        // JSON holding only src gives exactly TypedSource, not a subclass.
        assertEquals(TypedSource.class, JsonConverter.fromJson("{\"src\":\"http://localhost/a.mp4\"}", TypedSource.class).getClass());
    }

    @Test
    public void preplayResponsesBecomeVodAndLiveResponseEvents() {
        List<VerizonMediaPreplayResponseEvent> events = new ArrayList<>();
        verizonMedia.addEventListener(VerizonMediaEventTypes.PREPLAY_RESPONSE, events::add);
        // The date field, in epoch milliseconds, becomes the event's Date, and type vod selects
        // the VOD response class.
        page.onEvent("player.verizonMedia", "preplayresponse", "{\"type\":\"preplayresponse\",\"date\":1714557600000,\"response\":{\"type\":\"vod\","
                + "\"playURL\":\"http://localhost/preplay/a1b2.m3u8?pbs=9\",\"prefix\":\"http://localhost\",\"sid\":\"s-1\","
                + "\"drm\":{\"widevineLicenseURL\":\"http://localhost/wv\"},\"interstitialURL\":\"http://localhost/ads.xml\",\"ads\":{\"breaks\":[]}}}");
        // A live response with no date field.
        page.onEvent("player.verizonMedia", "preplayresponse", "{\"type\":\"preplayresponse\",\"response\":{\"type\":\"live\",\"playURL\":\"http://localhost/live.m3u8\",\"sid\":\"s-2\"}}");
        // An unknown response type still dispatches an event, with a null response, which makes
        // the count three.
        page.onEvent("player.verizonMedia", "preplayresponse", "{\"type\":\"preplayresponse\",\"response\":{\"type\":\"radio\"}}");
        assertEquals(3, events.size());

        VerizonMediaPreplayVodResponse vod = (VerizonMediaPreplayVodResponse) events.get(0).getResponse();
        assertEquals(VerizonMediaPreplayResponseType.VOD, vod.getVerizonMediaPreplayResponseType());
        assertEquals("http://localhost/preplay/a1b2.m3u8?pbs=9", vod.getPlayURL());
        assertEquals("s-1", vod.getSid());
        // The drm object's widevineLicenseURL is read into the response's DRM part.
        assertEquals("http://localhost/wv", vod.getVerizonMediaResponseDrm().getWidevineLicenseUrl());
        assertEquals("http://localhost/ads.xml", vod.getInterstitialURL());
        assertEquals(1714557600000L, events.get(0).getDate().getTime());
        VerizonMediaPreplayLiveResponse live = (VerizonMediaPreplayLiveResponse) events.get(1).getResponse();
        assertEquals("http://localhost/live.m3u8", live.getPlayURL());
        assertNull(events.get(2).getResponse());
    }

    @Test
    public void assetInfoGivesItsBoundariesAndRatings() {
        List<VerizonMediaAssetInfoResponseEvent> events = new ArrayList<>();
        verizonMedia.addEventListener(VerizonMediaEventTypes.ASSET_INFO_RESPONSE, events::add);
        // Fields shared by both asset-info payloads; only boundaries and ratings differ between
        // them.
        String fields = "\"asset\":\"a1b2\",\"audio_only\":0,\"desc\":\"Evening news\",\"duration\":1800.5,\"error\":0,\"external_id\":\"news-42\","
                + "\"is_ad\":0,\"max_slice\":450,\"meta\":{\"show\":\"news\"},\"owner\":\"user1\",\"poster_url\":\"http://localhost/p.jpg\","
                + "\"rating_flags\":0,\"slice_dur\":4.0,\"thumb_prefix\":\"http://localhost/t/\",\"thumbs\":[{\"width\":128}],\"rates\":[800,\"x\",1600]";
        // Four boundary entries, each keyed by kind with its offset; c9 is not among the kinds
        // mapped, so three boundaries result, in the order given.
        page.onEvent("player.verizonMedia", "assetinforesponse", "{\"type\":\"assetinforesponse\",\"response\":{" + fields
                + ",\"movie_rating\":\"PG-13\",\"tv_rating\":\"TV-14\",\"boundary_details\":[{\"c3\":600},{\"halftime\":900},{\"c7\":1200},{\"c9\":5}]}}");
        // No boundary_details and no tv_rating, and a movie rating that matches no constant.
        page.onEvent("player.verizonMedia", "assetinforesponse", "{\"type\":\"assetinforesponse\",\"response\":{" + fields + ",\"movie_rating\":\"PG-14\"}}");

        VerizonMediaAssetInfoResponse info = events.get(0).getResponse();
        assertEquals(3, info.getBoundaries().size());
        assertEquals(BoundaryC3.class, info.getBoundaries().get(0).getClass());
        // Offset 600 is kept as given; delta 0 demands an exact match.
        assertEquals(600, info.getBoundaries().get(0).getOffset(), 0);
        assertEquals(BoundaryHalftime.class, info.getBoundaries().get(1).getClass());
        assertEquals(BoundaryC7.class, info.getBoundaries().get(2).getClass());
        // The rating strings PG-13 and TV-14 map to the constants PG_13 and TV_14.
        assertEquals(VerizonMediaAssetMovieRating.PG_13, info.getMovieRating());
        assertEquals(VerizonMediaAssetTvRating.TV_14, info.getTvRating());
        // No boundary details: none known, rather than none. Unknown or missing ratings: not available.
        assertNull(events.get(1).getResponse().getBoundaries());
        assertEquals(VerizonMediaAssetMovieRating.NOT_AVAILABLE, events.get(1).getResponse().getMovieRating());
        assertEquals(VerizonMediaAssetTvRating.NOT_AVAILABLE, events.get(1).getResponse().getTvRating());
    }

    @Test
    public void adEventFindsItsAdByUid() {
        List<VerizonMediaAdBreakListEvent> breaks = new ArrayList<>();
        // The ad break list fires ADD_ADBREAK for an addadbreak event that lists its ads by uid.
        verizonMedia.getAdBreaks().addEventListener(VerizonMediaAdBreakListEventTypes.ADD_ADBREAK, breaks::add);
        page.onEvent("player.verizonMedia.ads.adBreaks", "addadbreak", "{\"type\":\"addadbreak\",\"uid\":3,\"ads\":[{\"uid\":7},{\"uid\":8}]}");
        VerizonMediaAdBreakImpl adBreak = (VerizonMediaAdBreakImpl) breaks.get(0).getAdBreak();
        VerizonMediaAdList ads = adBreak.getAds();
        // Break 3 holds ads 7 and 8, in that order.
        assertEquals(2, ads.length());

        List<VerizonMediaAdListEvent> events = new ArrayList<>();
        // The listener type pairs the AD_BEGIN identifier with the ad-list event factory.
        ads.addEventListener(new VerizonMediaAdListEventTypeImpl<>(VerizonMediaAdEventTypes.Identifiers.AD_BEGIN, com.valsafen.android.internal.event.verizonmedia.VerizonMediaAdListEventImpl.FACTORY), events::add);
        // Ad events target the list by its JavaScript reference; uid 8 matches the second ad, so
        // the event carries that very object.
        page.onEvent(ads.getJsRef(), "adbegin", "{\"type\":\"adbegin\",\"uid\":8}");
        // Uid 99 matches no ad; the event still fires, with a null ad.
        page.onEvent(ads.getJsRef(), "adbegin", "{\"type\":\"adbegin\",\"uid\":99}");
        assertSame(ads.getItem(1), events.get(0).getAd());
        assertEquals(8, ((VerizonMediaAdImpl) events.get(0).getAd()).getUid());
        assertNull(events.get(1).getAd());
    }
}
