/*
 * Builds and owns one embedded player. The constructor creates a black container, a WebView loaded
 * with a base origin URL, a JavaScript executor with two bridge objects, an event dispatcher and
 * request interceptors. Outside fullscreen mode it also creates fullscreen handling, settings,
 * cast, the player and picture-in-picture. All per-view objects live in one StateWrapper, which is
 * reached through getStateWrapper and throws once destruction has nulled it. Destruction takes two
 * steps: onDestroy only asks the JavaScript player to destroy itself, and the DESTROY event that
 * comes back drives destroyInternal, which releases everything and posts the view teardown to the
 * main thread.
 */
package com.valsafen.android.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.valsafen.android.R;
import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.ValsaFenDestroyedException;
import com.valsafen.android.api.ValsaFenSettings;
import com.valsafen.android.api.cache.Cache;
import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.event.player.DestroyEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.message.MessageListener;
import com.valsafen.android.api.pip.PiPManager;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.internal.cast.CastController;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.PlayerEventDispatcher;
import com.valsafen.android.internal.fullscreen.FullScreenManager;
import com.valsafen.android.internal.fullscreen.FullScreenSharedContext;
import com.valsafen.android.internal.fullscreen.OrientationListener;
import com.valsafen.android.internal.message.JavaScriptMessageBus;
import com.valsafen.android.internal.orientation.OrientationHandler;
import com.valsafen.android.internal.pip.PipManagerImpl;
import com.valsafen.android.internal.source.PlayerImpl;
import com.valsafen.android.internal.threading.MainThreadUtils;
import com.valsafen.android.internal.util.CacheUtils;
import com.valsafen.android.internal.util.ConfigHelper;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.interceptor.AssetInterceptor;
import com.valsafen.android.internal.util.interceptor.ImaCorsInterceptor;
import com.valsafen.android.internal.util.interceptor.ListenerRegistry;
import com.valsafen.android.internal.util.interceptor.ProtocolRelativeUrlInterceptor;
import com.valsafen.android.internal.util.interceptor.UrlUtils;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;
import com.valsafen.android.internal.util.lifecycle.LifecycleTracker;
import com.valsafen.android.internal.webview.ThemedWebView;
import com.valsafen.android.internal.webview.ViewFactoryParams;
import com.valsafen.android.internal.webview.WebViewFactory;

public class ValsaFenViewImpl implements ValsaFenViewInterface {
    public static final String THEOPLAYERWEBVIEW_TAG = "VALSAFEN_WEB_VIEW";

    /**
     * Holds all per-view objects. destroyInternal sets it to null, so any later access through
     * getStateWrapper throws instead of reaching released objects.
     */
    private StateWrapper stateWrapper = new StateWrapper();
    /**
     * The caller's outer layout, which may be null; when it is, the player container is created
     * but not attached here. PlayerDestroyTask reads it through the static getFrameLayout.
     */
    @Nullable
    private FrameLayout frameLayout;
    /**
     * May be null. The constructor and destroyInternal check it before use.
     */
    @Nullable
    private PlayerViewHolder valsaFenViewHolder;

    /**
     * Kept outside stateWrapper, so getSettings still answers after destruction. Only the
     * non-fullscreen branch assigns it, so it stays null in fullscreen mode.
     */
    private ValsaFenSettings settings;
    /**
     * Set to true at the start of destroyInternal and never reset.
     */
    private boolean isDestroyed;

    public ValsaFenViewImpl(@Nullable PlayerViewHolder valsaFenViewHolder,
                              @Nullable FrameLayout frameLayout,
                              @NonNull Context context,
                              @Nullable AttributeSet attrs,
                              @Nullable ValsaFenConfig config,
                              boolean isFullScreenMode) {

        this.frameLayout = frameLayout;
        this.valsaFenViewHolder = valsaFenViewHolder;
        // The resolved config replaces the parameter, so every later step sees the value
        // ConfigHelper derived from the context, the argument and the XML attributes.
        config = ConfigHelper.getConfig(context, config, attrs);

        final ListenerRegistry listenerRegistry = new ListenerRegistry();
        ProtocolRelativeUrlInterceptor protocolRelativeUrlInterceptor = new ProtocolRelativeUrlInterceptor();
        ImaCorsInterceptor imaCorsInterceptor = new ImaCorsInterceptor();
        final OptionsProvider castOptionsProvider = createOptionsProvider(context);
        // An unchanging copy is needed because config is reassigned above, and the anonymous
        // Runnable below can only capture effectively final locals.
        final ValsaFenConfig localConfig = config;

        // The same origin is handed to the AssetInterceptor and later loaded into the WebView.
        Uri baseOrigin = UrlUtils.toOriginUrl(null);
        AssetInterceptor assetInterceptor = new AssetInterceptor(context, new ViewFactoryParams(config, castOptionsProvider, isFullScreenMode), baseOrigin);

        // The container is created before the WebView so the WebView can be added to it; it joins
        // frameLayout only when one was supplied.
        stateWrapper.playerContainer = createPlayerContainer(context);
        if (this.frameLayout != null) {
            this.frameLayout.addView(stateWrapper.playerContainer);
        }

        // The WebView gets the shared listenerRegistry, whose interceptors are registered further
        // down, still ahead of loadUrl.
        stateWrapper.webView = WebViewFactory.createView(context, listenerRegistry, true, isFullScreenMode);
        // This is null when the WebView is unavailable; the container then stays empty, but setup
        // continues.
        View playerView = getPlayerView();
        if (playerView != null) {
            // An index of -1 appends the view after any existing children.
            stateWrapper.playerContainer.addView(playerView, -1);
        }
        stateWrapper.javaScript = new JavaScriptExecutor(stateWrapper.webView);
        stateWrapper.javaScriptMessageBus = new JavaScriptMessageBus();
        // Both bridge objects are exposed to page scripts, under the names valsafenWebViewHelper
        // and valsafenAndroid, before the page URL is loaded.
        stateWrapper.javaScript.addJavaScriptInterface(stateWrapper.webView.getWebViewHelper(), "valsafenWebViewHelper");
        stateWrapper.javaScript.addJavaScriptInterface(stateWrapper.javaScriptMessageBus, "valsafenAndroid");
        stateWrapper.playerEventDispatcher = new PlayerEventDispatcher(stateWrapper.javaScript);

        // Registered in the order asset, protocol-relative URL, IMA CORS, and before loadUrl, so
        // the first page request already has them in place.
        listenerRegistry.register(assetInterceptor);
        listenerRegistry.register(protocolRelativeUrlInterceptor);
        listenerRegistry.register(imaCorsInterceptor);

        stateWrapper.webView.loadUrl(baseOrigin.toString());

        // A fullscreen-mode instance stops here: it gets no fullscreen manager, settings, cast,
        // player, PiP or destroy listener, so those getters return null.
        if (!isFullScreenMode) {
            stateWrapper.fullScreenManager = new FullScreenManager(valsaFenViewHolder, stateWrapper.javaScript);
            OrientationHandler fullscreenOrientationHandler = new OrientationHandler(stateWrapper.fullScreenManager);
            if (valsaFenViewHolder != null) {
                valsaFenViewHolder.setOrientationHandler(fullscreenOrientationHandler);
            }
            // Settings receive the holder's id when a holder exists, and null otherwise.
            settings = new PlayerSettingsImpl(valsaFenViewHolder != null ? valsaFenViewHolder.getTHEOid() : null, fullscreenOrientationHandler);

            // initialize cast on the main thread
            MainThreadUtils.runOrPostToMainThread(new Runnable() {
                @Override
                public void run() {
                    // initCast asserts the main thread whenever it builds a controller, which is
                    // why this call is routed through runOrPostToMainThread.
                    initCast(context.getApplicationContext(), castOptionsProvider, localConfig);
                }
            });

            // Call player creation only when is NOT fullScreenMode
            stateWrapper.player = new PlayerImpl(stateWrapper.webView, stateWrapper.javaScript, stateWrapper.playerEventDispatcher, config, listenerRegistry);
            // initPip passes the player into PipManagerImpl, so it has to come after the player is
            // created.
            initPip(config);
            CacheUtils.maybeCleanupOnlineDir(context);
            OrientationListener.createSharedOrientationListener(context.getApplicationContext());
            FullScreenSharedContext.fullScreenSharedContext().onConstructNewTPV(valsaFenViewHolder);

            // Registered last because it needs both the player and the event dispatcher.
            registerDestroyListener();
        }
    }

    private void registerDestroyListener() {
        // When the JavaScript player emits DESTROY, the Java side is torn down; this is the only
        // path from onDestroy to destroyInternal.
        getStateWrapper().playerEventDispatcher.addEventProcessor(getStateWrapper().player, PlayerEventTypes.DESTROY, new EventProcessor<DestroyEvent>() {
            @Override
            public void handle(DestroyEvent event, JsonObjectWrapper object) {
                destroyInternal();
            }
        });
    }

    @Override
    public void addJavaScriptMessageListener(@NonNull String context, @NonNull MessageListener messageListener) {
        // After destruction the call is ignored rather than letting getStateWrapper throw.
        // evaluateJavaScript, onResume and onPause do the same.
        if (isDestroyed()) {
            noOp();
        } else {
            getStateWrapper().javaScriptMessageBus.addMessageListener(context, messageListener);
        }
    }

    @Override
    public void removeJavaScriptMessageListener(@NonNull String context, @NonNull MessageListener messageListener) {
        if (isDestroyed()) {
            noOp();
        } else {
            getStateWrapper().javaScriptMessageBus.removeMessageListener(context, messageListener);
        }
    }

    @NonNull
    private FrameLayout createPlayerContainer(Context context) {
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Color.BLACK);
        frameLayout.setId(R.id.theo_player_container);
        return frameLayout;
    }

    @Nullable
    private View getPlayerView() {
        try {
            return getStateWrapper().webView.getAsView();
        } catch (WebViewUnavailableException e) {
            return null;
        }
    }

    @Override
    public void evaluateJavaScript(@NonNull final String javaScript, @Nullable ValueCallback<String> valueCallback) {
        if (isDestroyed()) {
            noOp();
        } else {
            // The callback is passed through to executeUserScript unchanged and may be null.
            getStateWrapper().javaScript.executeUserScript(javaScript, valueCallback);
        }
    }

    /**
     * These getters go through getStateWrapper, so after destruction they throw
     * ValsaFenDestroyedException. getSettings does not.
     */
    @Override
    public Player getPlayer() {
        return getStateWrapper().player;
    }

    @Override
    public PiPManager getPiPManager() {
        return getStateWrapper().pipManager;
    }

    @Override
    public ValsaFenSettings getSettings() {
        return settings;
    }

    @Override
    public Cast getCast() {
        return getStateWrapper().cast;
    }

    @Override
    public FullScreenManager getFullscreenManager() {
        return getStateWrapper().fullScreenManager;
    }

    @Override
    public void onResume() {
        if (isDestroyed()) {
            noOp();
        } else {
            // Resumes the cast controller first, if one was created, then the WebView, then the
            // process-wide LifecycleTracker.
            CastController cast = getStateWrapper().cast;
            if (cast != null) {
                cast.onResume();
            }
            if (getStateWrapper().webView != null) {
                getStateWrapper().webView.onResume();
            }
            LifecycleTracker.getInstance().onResume();
        }
    }

    @Override
    public void onPause() {
        if (isDestroyed()) {
            noOp();
        } else {
            CastController cast = getStateWrapper().cast;
            // With no cast controller, or one that is not casting, control falls through to the
            // fullscreen-toggle check. The LifecycleTracker is told in every non-destroyed case.
            if ((cast != null) && cast.isCasting()) {
                cast.onPause();
            } else if (!getStateWrapper().fullScreenManager.isFullScreenToggleInProgress()) {
                // If the player is casting then don't pause
                // If this VideoView is being destroyed due to fullscreen transition then don't pause
                getStateWrapper().player.pause();
            }
            LifecycleTracker.getInstance().onPause();
        }
    }


    @Override
    public void onDestroy() {
        // Repeated calls after destruction return quietly.
        if (isDestroyed()) {
            return;
        }
        // Only sends a destroy call to the JavaScript player. isDestroyed stays false until the
        // DESTROY event reaches destroyInternal, so for example an onResume in between still
        // resumes the WebView.
        getStateWrapper().javaScript.execute(getStateWrapper().player.getJsRef() + ".destroy()");
    }

    @Override
    public boolean isDestroyed() {
        return isDestroyed;
    }


    /**
     * Static accessor used by PlayerDestroyTask; it returns null when no outer layout was
     * supplied.
     */
    public static FrameLayout getFrameLayout(ValsaFenViewImpl valsaFenViewImpl) {
        return valsaFenViewImpl.frameLayout;
    }

    /**
     * Its fields are public and assigned directly by the constructor, initCast and initPip.
     * Depending on mode and config, cast, pipManager, fullScreenManager and player can stay null.
     */
    public static class StateWrapper {
        /**
         * The WebView responsible for loading ValsaFen's JavaScript SDK.
         */
        public ThemedWebView webView;
        /**
         * Dispatches player events on the JavaScript side, to player event listeners registered on the Java side.
         * Basically translates JavaScript listeners into Java listeners.
         */
        public PlayerEventDispatcher playerEventDispatcher;
        /**
         * Represents the player API on this device.
         */
        public com.valsafen.android.internal.source.PlayerImpl player;
        /**
         * The main view cache.
         */
        public Cache cache;

        public ViewGroup playerContainer;

        public FullScreenManager fullScreenManager;

        public PiPManager pipManager;

        public JavaScriptMessageBus javaScriptMessageBus;

        public JavaScriptExecutor javaScript;

        /**
         * Null unless initCast found every condition met.
         */
        public CastController cast;
    }

    private void noOp() {
        //TODO destroyed webview
    }

    @Nullable
    private static OptionsProvider createOptionsProvider(Context context) throws IllegalStateException {
        OptionsProvider optionsProvider = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (bundle != null) {
                String optionsProviderClassName = bundle.getString(
                        "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
                if (optionsProviderClassName != null) {
                    optionsProvider = (OptionsProvider) Class.forName(optionsProviderClassName).newInstance();
                }
            }
        } catch (ClassNotFoundException | NullPointerException
                | InstantiationException | IllegalAccessException
                | PackageManager.NameNotFoundException e) {
        }
        return optionsProvider;
    }

    private boolean isCastAvailable(Context context) {
        // Cast counts as available only when Play services reports SUCCESS and
        // CastContext.getSharedInstance does not throw. Any exception from that call means
        // unavailable.
        final int googlePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        final boolean isAvailable = googlePlayServicesAvailable == ConnectionResult.SUCCESS;
        if (isAvailable) {
            try {
                CastContext.getSharedInstance(context);
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    public void initCast(Context context,
                         OptionsProvider optionsProvider,
                         ValsaFenConfig config) {
        // All three conditions must hold. For example, a DISABLED strategy with a provider present
        // creates no controller, so cast stays null and getCast returns null.
        CastStrategy castStrategy = config.getCastStrategy();
        boolean canInitializeCast = !CastStrategy.DISABLED.equals(castStrategy)
                && optionsProvider != null
                && isCastAvailable(context);
        if (canInitializeCast) {
            MainThreadUtils.assertMainThread();
            CastController castController = new CastController(getStateWrapper().javaScript,
                    getStateWrapper().playerEventDispatcher,
                    context,
                    castStrategy);
            getStateWrapper().cast = castController;
        }
    }

    private void initPip(final ValsaFenConfig config) {
        // PiP needs API 26 (Android O) or later and a PiP configuration. Otherwise pipManager
        // stays null and getPiPManager returns null.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && (config.getPipConfiguration() != null)) {
            getStateWrapper().pipManager = new PipManagerImpl(getStateWrapper().player, valsaFenViewHolder, getStateWrapper().javaScript);
        }
    }


    /**
     * Runs on the DESTROY event. It sets the flag first so guarded public calls turn into no-ops,
     * then releases cast, the holder and the player, schedules the view teardown, removes
     * listeners and finally drops the state.
     */
    public void destroyInternal() {
        isDestroyed = true;
        CastController cast = getStateWrapper().cast;
        if (cast != null) {
            cast.onDestroy();
        }
        if (valsaFenViewHolder != null) {
            FullScreenSharedContext.fullScreenSharedContext().onDestroyValsaFenView(valsaFenViewHolder);
            valsaFenViewHolder.onDestroy();
        }
        getStateWrapper().player.destroy();

        // The container and WebView are copied into locals because the posted task runs after
        // stateWrapper has been set to null below.
        ViewGroup playerContainer = getStateWrapper().playerContainer;
        ThemedWebView toBeDestroyedWebview = getStateWrapper().webView;
        // Posted to the main thread rather than run inline, so the view removal and WebView
        // destruction happen there.
        MainThreadUtils.postToMainThread(new PlayerDestroyTask(this, playerContainer, toBeDestroyedWebview));

        LifecycleTracker.getInstance().removeAllListeners();
        getStateWrapper().playerEventDispatcher.removeAllEventListeners();
        // From here on, getStateWrapper throws ValsaFenDestroyedException, while getSettings and
        // isDestroyed keep working.
        stateWrapper = null;
    }

    /**
     * Checks that the stateWrapper field is assigned. If it isn't than it means that you're trying to access stateWrapper after <code>ValsaFenView.onDestroy()</code> has been called.
     *
     * @return the stateWrapper field.
     * @exception ValsaFenDestroyedException     if <code>ValsaFenView.onDestroy()</code> has been called, and the stateWrapper fields were set to null.
     */
    public StateWrapper getStateWrapper() throws ValsaFenDestroyedException {
        if (stateWrapper == null) {
            throw new ValsaFenDestroyedException();
        }
        return stateWrapper;
    }
}
