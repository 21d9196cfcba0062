package com.valsafen.android.internal.ads.ima;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.valsafen.android.internal.ima.bridge.ImaAdManagerBridge;
import com.valsafen.android.internal.ima.bridge.ImaAdsLoaderBridge;
import com.valsafen.android.internal.ima.bridge.ImaDisplayContainerBridge;
import com.valsafen.android.internal.util.JavaScriptExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Client-side ads through Google's native IMA SDK, driven by the page through the three bridges
 * that this controller registers with it: the page sets up the ad display container (an ad view
 * over the player's container, played by IMA's own ad player), requests ads with the JSON of its
 * ads request and rendering settings, and starts, pauses or stops the ad manager. The loader's and
 * the ad manager's events go back to the page through the bridges. Runs on the main thread.
 */
public class ImaController {

    private final Context context;
    private final ViewGroup container;
    private final ImaSdkFactory sdkFactory = ImaSdkFactory.getInstance();
    private final ImaAdManagerBridge adManagerBridge;
    private final ImaAdsLoaderBridge adsLoaderBridge;

    private FrameLayout adContainer;
    private AdDisplayContainer displayContainer;
    private AdsLoader adsLoader;
    private AdsManager adsManager;
    private AdsRenderingSettings renderingSettings;
    /**
     * IMA's own ad player has no volume setter; the page's volume is kept here.
     */
    private float volume = 1;

    public ImaController(ViewGroup container, JavaScriptExecutor javaScript) {
        this.context = container.getContext();
        this.container = container;
        this.adManagerBridge = new ImaAdManagerBridge(this, javaScript);
        this.adsLoaderBridge = new ImaAdsLoaderBridge(this, javaScript);
        javaScript.addJavaScriptInterface(adManagerBridge, ImaAdManagerBridge.IMA_AD_MANAGER_BRIDGE);
        javaScript.addJavaScriptInterface(adsLoaderBridge, ImaAdsLoaderBridge.IMA_ADS_LOADER_BRIDGE);
        javaScript.addJavaScriptInterface(new ImaDisplayContainerBridge(this, javaScript), ImaDisplayContainerBridge.IMA_DISPLAY_CONTAINER_BRIDGE);
    }

    /**
     * Puts a hidden ad view over the player and makes IMA's display container and ads loader on it.
     */
    public void setupDisplayContainer() {
        adContainer = new FrameLayout(context);
        adContainer.setVisibility(View.GONE);
        container.addView(adContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        VideoAdPlayer adPlayer = ImaSdkFactory.createSdkOwnedPlayer(context, adContainer);
        adPlayer.addCallback(adManagerBridge);
        displayContainer = ImaSdkFactory.createAdDisplayContainer(adContainer, adPlayer);
        adsLoader = sdkFactory.createAdsLoader(context, sdkFactory.createImaSdkSettings(), displayContainer);
        adsLoader.addAdsLoadedListener(this::onAdsManagerLoaded);
        adsLoader.addAdErrorListener(event -> adsLoaderBridge.onAdsLoaderError(event.getError()));
    }

    public void show() {
        adContainer.setVisibility(View.VISIBLE);
    }

    public void hide() {
        adContainer.setVisibility(View.GONE);
    }

    public void destroyDisplayContainer() {
        displayContainer.destroy();
        container.removeView(adContainer);
    }

    /**
     * adsRequest: {"adTagUrl", "adsResponse", "vastLoadTimeout"}; renderSettings: {"bitrate",
     * "mimeTypes", "loadVideoTimeout"}, each optional (IMA's defaults). Bad JSON is a loader error.
     */
    public void requestAds(String adsRequestJson, String renderSettingsJson) {
        try {
            JSONObject request = new JSONObject(adsRequestJson);
            JSONObject settings = new JSONObject(renderSettingsJson == null ? "{}" : renderSettingsJson);
            AdsRequest adsRequest = sdkFactory.createAdsRequest();
            adsRequest.setAdTagUrl(request.optString("adTagUrl", null));
            adsRequest.setAdsResponse(request.optString("adsResponse", null));
            adsRequest.setVastLoadTimeout((float) request.optDouble("vastLoadTimeout", 5000));
            renderingSettings = sdkFactory.createAdsRenderingSettings();
            renderingSettings.setBitrateKbps(settings.optInt("bitrate", -1));
            renderingSettings.setLoadVideoTimeout(settings.optInt("loadVideoTimeout", 8000));
            JSONArray mimeTypes = settings.optJSONArray("mimeTypes");
            if (mimeTypes != null) {
                List<String> types = new ArrayList<>();
                for (int i = 0; i < mimeTypes.length(); i++) {
                    types.add(mimeTypes.getString(i));
                }
                renderingSettings.setMimeTypes(types);
            }
            adsLoader.requestAds(adsRequest);
        } catch (JSONException e) {
            adsLoaderBridge.onAdsLoaderError(new AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.INVALID_ARGUMENTS, e.getMessage()));
        }
    }

    private void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
        adsManager = event.getAdsManager();
        adsManager.addAdEventListener(adEvent -> adManagerBridge.onAdEvent(adEvent.getType().name(), adEvent.getAd()));
        adsManager.addAdErrorListener(errorEvent -> adManagerBridge.onAdErrorEvent(errorEvent.getError()));
        adsManager.init(renderingSettings);
        adsLoaderBridge.onAdsLoaderLoaded();
    }

    public void contentComplete() {
        adsLoader.contentComplete();
    }

    public void destroyAdsLoader() {
        adsLoader.release();
        adsLoader = null;
    }

    public void startAdManager() {
        adsManager.start();
    }

    public void pauseAdManager() {
        adsManager.pause();
    }

    public void resumeAdManager() {
        adsManager.resume();
    }

    public void skip() {
        adsManager.skip();
    }

    /**
     * Drops the ad break that plays, and the content resumes.
     */
    public void stopAdManager() {
        adsManager.discardAdBreak();
    }

    public void destroyAdManager() {
        adsManager.destroy();
        adsManager = null;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    /**
     * The ad breaks' start times in seconds (0 a preroll, -1 a postroll); none before the ads load.
     */
    public List<Float> getCuePoints() {
        return adsManager != null ? adsManager.getAdCuePoints() : Collections.<Float>emptyList();
    }

    /**
     * Seconds left of the ad that plays, -1 when none does.
     */
    public double getRemainingTime() {
        VideoProgressUpdate progress = adsManager != null ? adsManager.getAdProgress() : VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        return progress.equals(VideoProgressUpdate.VIDEO_TIME_NOT_READY) ? -1 : progress.getDuration() - progress.getCurrentTime();
    }
}
