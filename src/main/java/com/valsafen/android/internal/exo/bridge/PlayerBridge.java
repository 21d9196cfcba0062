/*
 * Bridges the JavaScript player in the web view to the native PlayerAdapter. Playback commands and
 * queries go through a RateAwarePlaybackController, format queries through FormatSupportChecker,
 * and media sources are made one at a time by prepareMediaSource, which first tears down any
 * current MediaSourceBridge. View changes, such as attaching or removing the SurfaceView and
 * swapping it with the web view, are posted to the main thread because JavaScript interface
 * methods run on a background thread. DRM settings go into the player's DrmSessionManager and DRM
 * callback wrapper, and the last applied offline key and online configuration are remembered so
 * repeated calls do nothing.
 */
package com.valsafen.android.internal.exo.bridge;

import android.util.Base64;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.drm.preintegration.DRMPreIntegrationConfiguration;
import com.valsafen.android.internal.callback.CallbackDispatcher;
import com.valsafen.android.internal.contentprotection.integration.IntegrationInitProvider;
import com.valsafen.android.internal.exo.ExoConfig;
import com.valsafen.android.internal.exo.PlayerAdapter;
import com.valsafen.android.internal.exo.SourceConfig;
import com.valsafen.android.internal.exo.TheoMediaSource;
import com.valsafen.android.internal.exo.drm.DrmCallbackFactory;
import com.valsafen.android.internal.playback.PlaybackController;
import com.valsafen.android.internal.playback.RateAwarePlaybackController;
import com.valsafen.android.internal.exo.text.TextTrackRenderer;
import com.valsafen.android.internal.thread.MainThreadUtils;
import com.valsafen.android.internal.util.json.JsonConverter;
import com.valsafen.android.internal.webview.ThemedWebView;
import com.valsafen.exoplayer2.drm.MediaDrmCallback;

/**
 * Bridge between the native player and the JS player in the web view.
 */
public class PlayerBridge {
    private final PlayerAdapter player;
    private final ViewGroup playerContainer;
    private final SurfaceView surfaceView;
    private final TheoMediaSource.Factory mediaSourceFactory;
    /**
     * JavaScript playback calls go through this controller rather than straight to the player.
     */
    private final PlaybackController mediaController;
    private final FormatSupportChecker compatibilityChecker;

    private TextView debugView;
    private TextView nativeView;
    private final TextTrackRenderer textTrackRenderer;
    /**
     * Last offline license key applied, still in Base64 text; unload clears it, so the same key is
     * applied again after an unload.
     */
    private String currentLicenseKey;
    /**
     * Last online DRM configuration JSON applied; unload does not clear it, so an identical
     * configuration sent after an unload is skipped.
     */
    private String currentDrmConfiguration;

    /**
     * Null when no source is active; prepareMediaSource and unload keep at most one at a time.
     */
    private MediaSourceBridge currentMediaSource;
    /**
     * Read once from the web view and passed to each DRM callback that is built.
     */
    private String userAgent;
    private final ThemedWebView webView;
    /**
     * Set by onSourceSelected; together with chromeless it decides whether the surface and the web
     * view swap visibility and whether text tracks are enabled on attach.
     */
    private boolean nativeUiRendering;
    private final boolean chromeless;
    private final IntegrationInitProvider initProvider;

    public PlayerBridge(ViewGroup playerContainer,
                 PlayerAdapter player,
                 TextTrackRenderer textTrackRenderer,
                 @NonNull ThemedWebView webView,
                 boolean chromeless,
                 IntegrationInitProvider initProvider) {
        this.playerContainer = playerContainer;
        this.player = player;
        this.textTrackRenderer = textTrackRenderer;
        this.mediaController = new RateAwarePlaybackController(this.player);
        this.userAgent = webView.getUserAgentString();
        this.webView = webView;
        this.chromeless = chromeless;
        this.initProvider = initProvider;
        this.mediaSourceFactory = createMediaSourceFactory();
        // The surface is created here but added to the container only when PlayerViewAttacher
        // runs.
        this.surfaceView = new VideoSurfaceView(playerContainer.getContext(), player);
        // The checker shares the player's DRM session manager, so protected formats are judged
        // against the manager used in playback.
        this.compatibilityChecker = new FormatSupportChecker(playerContainer.getContext(), player.getDrmSessionManager());
    }

    public void destroy() {
        // unload runs first because it stops the player and clears its surface, which needs the
        // player before it is released.
        unload();
        player.release();
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void destroyMediaSource() {
        // Skips unload when nothing was prepared, so no stop or view removal happens on a fresh
        // bridge.
        if (this.currentMediaSource != null) {
            this.unload();
        }

    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public long getCurrentTimeInMs() {
        return mediaController.getCurrentTimeInMs();
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public long getDuration() {
        return mediaController.getDuration();
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public int getHeight() {
        return this.playerContainer.getHeight();
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public int getVideoHeight() {
        // Reports 0 until the player has a video format; getVideoWidth follows the same rule.
        return player.getVideoFormat() != null ? player.getVideoFormat().height : 0;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public int getVideoWidth() {
        return player.getVideoFormat() != null ? player.getVideoFormat().width : 0;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public float getVolume() {
        return mediaController.getVolume();
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public int getWidth() {
        return this.playerContainer.getWidth();
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void hide() {
        MainThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                getSurfaceView().setVisibility(View.INVISIBLE);
                // In chromeless native UI mode the surface and the web view are shown alternately:
                // hiding the video brings the web view back, and show does the reverse.
                if (isChromeless() && isNativeUiRendering()) {
                    getWebView().show();
                }
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public boolean isEnded() {
        return mediaController.isEnded();
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public boolean isPlaying() {
        return mediaController.isPlaying();
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void onSourceSelected(String source) {
        // Only the native UI rendering flag is kept from the source JSON; it takes effect at the
        // next show, hide or view attach.
        nativeUiRendering = JsonConverter.fromJson(source, TypedSource.class).isNativeUiRenderingEnabled();
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void pause() {
        mediaController.pause();
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void play() {
        mediaController.play();
    }

    // <editor-fold desc="Media Source Creation">
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public MediaSourceBridge prepareMediaSource() {
        // Tearing down first releases the old tracks and posts the old surface removal; the attach
        // posted next goes to the main thread after it, so removal comes before the surface is
        // added again.
        this.destroyMediaSource();

        MainThreadUtils.postToMainThread(new PlayerViewAttacher(this));
        TheoMediaSource mediaSource = this.mediaSourceFactory.createTheoMediaSource();
        CallbackDispatcher exoJSCallbackHandler = player.getCallbackHandler();

        this.currentMediaSource = new MediaSourceBridge(mediaSource, player, exoJSCallbackHandler);

        return currentMediaSource;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void seek(long timeInMS) {
        mediaController.seek(timeInMS);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setDrmOffline(String configuration, String licenseKey) {
        // licenseKey must be non-null; a repeat of the current key returns early without
        // rebuilding the DRM callback.
        if (licenseKey.equals(currentLicenseKey)) {
            return;
        }

        currentLicenseKey = licenseKey;
        DRMPreIntegrationConfiguration drmConfiguration = JsonConverter.fromJson(configuration, DRMPreIntegrationConfiguration.class);
        MediaDrmCallback mediaDrmCallback = DrmCallbackFactory.createMediaDrmCallback(drmConfiguration, userAgent, initProvider);

        player.getDrmCallbackWrapper().setCallbackHandler(mediaDrmCallback);
        // The Base64 key is decoded and handed to setupDrm, and non-null key bytes select offline
        // mode.
        setupDrm(drmConfiguration, Base64.decode(licenseKey, Base64.DEFAULT));
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setDrmOnline(String configuration) {
        // A null configuration is never treated as a repeat and is always applied.
        if (configuration != null && configuration.equals(currentDrmConfiguration)) {
            return;
        }

        currentDrmConfiguration = configuration;
        DRMPreIntegrationConfiguration drmConfiguration = JsonConverter.fromJson(configuration, DRMPreIntegrationConfiguration.class);
        MediaDrmCallback mediaDrmCallback = DrmCallbackFactory.createMediaDrmCallback(drmConfiguration, userAgent, initProvider);

        player.getDrmCallbackWrapper().setCallbackHandler(mediaDrmCallback);
        // Passing no key bytes selects online mode in setupDrm.
        setupDrm(drmConfiguration, null);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setPlaybackRate(float rate) {
        mediaController.setPlaybackRate(rate);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setVolume(float volume) {
        mediaController.setVolume(volume);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void show() {
        MainThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                getSurfaceView().setVisibility(View.VISIBLE);
                if (isChromeless() && isNativeUiRendering()) {
                    getWebView().hide();
                }
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void startForwardingEvents(int callbackId) {
        mediaController.setAllEventListener(callbackId);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void stopForwardingEvents() {
        mediaController.clearAllEventListener();
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public boolean supportsFormat(String sampleMimeType, String codecs, String drmInitData) {
        return compatibilityChecker.supportsFormat(sampleMimeType, codecs, drmInitData);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void unload() {
        // Clear the offline DRM license key.
        currentLicenseKey = null;

        // The player is stopped and its surface cleared before the media source and its buffers
        // are unloaded.
        player.stop();
        player.clearVideoSurface();

        if (currentMediaSource != null) {
            currentMediaSource.unload();
            currentMediaSource = null;
        }

        MainThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // Removing the surface and disabling text tracks are view changes, so they are
                // posted to the main thread.
                playerContainer.removeView(getSurfaceView());
                getTextTrackRenderer().disable();
            }
        });
    }

    /**
     * Builds the factory from default ExoConfig settings wrapped in a SourceConfig; every source
     * made by prepareMediaSource uses these same settings.
     */
    private TheoMediaSource.Factory createMediaSourceFactory() {
        ExoConfig.Builder config = new ExoConfig.Builder();
        SourceConfig.Builder playerConfig = new SourceConfig.Builder(config);

        return new TheoMediaSource.Factory(playerConfig);
    }
    //</editor-fold>

    // <editor-fold desc="Getters">
    SurfaceView getSurfaceView() {
        return surfaceView;
    }

    boolean isChromeless() {
        return chromeless;
    }

    boolean isNativeUiRendering() {
        return nativeUiRendering;
    }

    private void setupDrm(DRMPreIntegrationConfiguration drmConfiguration, byte[] currentLicenseKey) {
        // A Widevine certificate is applied only when the configuration has Widevine settings with
        // a certificate.
        if (drmConfiguration.getWidevine() != null && drmConfiguration.getWidevine().getCertificate() != null) {
            player.getDrmSessionManager().setCertificate(drmConfiguration.getWidevine().getCertificate());
        }

        // The byte array parameter, which shadows the field of the same name, picks the mode: mode
        // 1 with the key bytes when present, otherwise mode 0 with null.
        player.getDrmSessionManager().setMode(currentLicenseKey != null ? 1 : 0, currentLicenseKey);
    }

    TextTrackRenderer getTextTrackRenderer() {
        return textTrackRenderer;
    }

    ViewGroup getPlayerContainer() {
        return playerContainer;
    }

    PlayerAdapter getPlayer() {
        return player;
    }

    private ThemedWebView getWebView() {
        return this.webView;
    }
    // </editor-fold>
}
