/*
 * Listens to ad-analytics events from a session and drives the ad UI. When an advert starts, it
 * converts the advert's creatives into AdUiItems and shows them through the AdUiBridge; when an
 * advert ends, it clears the UI. Break, timeline, tracking and VAST events leave the UI untouched
 * and only run code after a debug-log check.
 */
package com.valsafen.android.internal.ssai.session;

import android.util.Log;

import com.valsafen.android.internal.ssai.AdUiBridge;
import com.valsafen.android.internal.ssai.AdUiItem;
import com.yospace.android.hls.analytic.AnalyticEventListener;
import com.yospace.android.hls.analytic.advert.AdBreak;
import com.yospace.android.hls.analytic.advert.Advert;
import com.yospace.android.hls.analytic.advert.LinearCreative;
import com.yospace.android.hls.analytic.advert.NonLinearCreative;
import com.yospace.android.hls.analytic.advert.StaticResource;
import com.yospace.android.xml.VastPayload;
import com.yospace.android.xml.VmapPayload;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;

public class AdEventListener implements AnalyticEventListener {
    private final AdUiBridge uiBridge;

    public AdEventListener(AdUiBridge uiBridge) {
        this.uiBridge = uiBridge;
    }

    /**
     * Tag checked with Log.isLoggable before any debug text is built.
     */
    public static final String YOSPACE_DEBUG_TAG = "YOSPACE_DEBUG_TAG";

    /**
     * Builds at most two items, linear first. The linear item carries the linear creative's
     * click-through. The nonlinear item comes from the first non-linear creative, and only when
     * its resource is a StaticResource. An advert with no linear creative whose first non-linear
     * creative has a non-static resource yields an empty list. getNonLinearCreatives must not
     * return null.
     */
    private ArrayList<AdUiItem> toAdUiItems(Advert advert) {
        ArrayList<AdUiItem> items = new ArrayList<>();
        LinearCreative linear = advert.getLinearCreative();
        if (linear != null) {
            String clickThroughUrl = linear.getVideoClicks().getClickThroughUrl();
            items.add(new AdUiItem("linear", clickThroughUrl, null, null));
        }
        List<NonLinearCreative> nonLinearCreatives = advert.getNonLinearCreatives();
        if (!nonLinearCreatives.isEmpty()) {
            // Only the first non-linear creative is considered; any others are ignored.
            NonLinearCreative nonLinear = nonLinearCreatives.get(0);
            if (nonLinear.getResource() instanceof StaticResource) {
                String clickThrough = nonLinear.getVideoClicks().getClickThroughUrl();
                String imageUrl = nonLinear.getResource().getUrl();
                // The creative's id is sent as the item's index.
                String index = nonLinear.getId();
                items.add(new AdUiItem("nonlinear", clickThrough, imageUrl, index));
            }
        }
        return items;
    }

    @Override
    public void onAdvertBreakEnd(AdBreak adBreak) {
        if (Log.isLoggable(YOSPACE_DEBUG_TAG, Log.DEBUG)) {
            StringUtils.newBuilder("onAdvertBreakEnd: ").append(adBreak != null ? adBreak : "null").toString();
        }
    }

    @Override
    public void onAdvertBreakStart(AdBreak adBreak) {
        if (Log.isLoggable(YOSPACE_DEBUG_TAG, Log.DEBUG)) {
            StringUtils.newBuilder("onAdvertBreakStart: ").append(adBreak != null ? adBreak : "null").toString();
        }
    }

    @Override
    public void onAdvertEnd(Advert advert) {
        if (Log.isLoggable(YOSPACE_DEBUG_TAG, Log.DEBUG)) {
            StringUtils.newBuilder("onAdvertEnd: ").append(advert != null ? advert : "null").toString();
        }
        // Runs whether or not advert is null, removing all ads currently shown.
        uiBridge.clearAdUi();
    }

    @Override
    public void onAdvertStart(Advert advert) {
        if (Log.isLoggable(YOSPACE_DEBUG_TAG, Log.DEBUG)) {
            StringUtils.newBuilder("onAdvertStart: ").append(advert != null ? advert : "null").toString();
        }
        // toAdUiItems reads advert directly, so this path requires a non-null advert.
        uiBridge.showAdUi(toAdUiItems(advert));
    }

    @Override
    public void onTimelineUpdateReceived(VmapPayload vmapPayload) {
        if (Log.isLoggable(YOSPACE_DEBUG_TAG, Log.DEBUG)) {
        }
    }

    @Override
    public void onTrackingUrlCalled(Advert advert, String eventType, String url) {
        if (Log.isLoggable(YOSPACE_DEBUG_TAG, Log.DEBUG)) {
            String advertId = advert.getId();
        }
    }

    @Override
    public void onVastReceived(VastPayload vastPayload) {
        if (Log.isLoggable(YOSPACE_DEBUG_TAG, Log.DEBUG)) {
        }
    }
}
