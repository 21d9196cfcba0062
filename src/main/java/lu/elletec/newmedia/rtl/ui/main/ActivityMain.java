package lu.elletec.newmedia.rtl.ui.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.facebook.appevents.AppEventsLogger;
import com.gigya.android.sdk.Gigya;
import com.valsafen.android.dist.R;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.events.EventListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import lu.elletec.newmedia.rtl.data.startup.Config;
import lu.elletec.newmedia.rtl.data.startup.MenuData;
import lu.elletec.newmedia.rtl.data.startup.StartupData;
import lu.elletec.newmedia.rtl.services.ApiService;
import lu.elletec.newmedia.rtl.services.ServiceRadioLive;
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.CompanionAppOpenAction;
import unnamed.UrlFragment;
import unnamed.AndroidInjector;
import unnamed.StringUtils;
import unnamed.ToggleRadioStreamHandler;
import unnamed.DispatchingInjector;
import unnamed.FeedbackHandler;
import unnamed.FlowSource;
import unnamed.SplashHelper;
import unnamed.ConsentResultListener;
import unnamed.UrlResolver;
import unnamed.ActivityMainBinding;
import unnamed.ActivityTextObserver;
import unnamed.MenuListingFragment;
import unnamed.ConsentEventListener;
import unnamed.ReporterHandler;
import unnamed.DidomiConfig;
import unnamed.MainSplashListener;
import unnamed.DeepLinkRouter;
import unnamed.GigyaPrivacyHandler;
import unnamed.FragmentNavigator;
import unnamed.BridgeMessage;
import unnamed.MirrorObserver;
import unnamed.NotificationHolder;
import unnamed.SplashLongClickListener;
import unnamed.GalleryLinkHandler;
import unnamed.WebHandler;
import unnamed.ToggleRadioHandler;
import unnamed.AppLifecycleHelper;
import unnamed.TabHelper;
import unnamed.StartupRequestRunner;
import unnamed.PrefsStore;
import unnamed.ScreenSetOpener;
import unnamed.CancelClickListener;
import unnamed.ArticleFragment;
import unnamed.BaseFragment;
import unnamed.EventObserver;
import unnamed.MainUriListener;
import unnamed.AudioStreamHandler;
import unnamed.InjectorFallback;
import unnamed.MediaHandler;
import unnamed.DeviceUtils2;
import unnamed.ResumeConsentListener;
import unnamed.CompanionAppSkipAction;
import unnamed.RestartAppClickListener;
import unnamed.MainViewModel;
import unnamed.DialogClickListener;
import unnamed.GigyaUpdateHandler;
import unnamed.ActivityCallbacks;
import unnamed.UriOpenListener;
import unnamed.StartupConsentListener;
import unnamed.UriCallback;

/**
 * Main activity that hosts the navigation drawer, the toolbar and the fragment navigation. It loads the
 * startup configuration, routes app links through the {@link DeepLinkRouter} and opens companion apps.
 *
 * @see DeepLinkRouter the router this activity registers its routes into
 * @see ActivityVideoPlayer the video player started for ad videos
 */
public class ActivityMain extends AppCompatActivity implements
    ActivityCallbacks, PreferenceFragmentCompat.OnPreferenceStartScreenCallback,
    FlowSource {

    /**
     * The view model.
     */
    public MainViewModel viewModel;
    /**
     * The constant TAG.
     */
    public static final String TAG = ActivityMain.class.getName();

    //Fragment navigator
    /**
     * The Fragment navigator.
     */
    public FragmentNavigator fragmentNavigator;

    //Api service
    /**
     * The Api service.
     */
    @Inject
    public ApiService apiService;

    /**
     * The Startup call.
     */
    public Call<StartupData> startupCall;
    /**
     * The Config.
     */
    public Config config;
    /**
     * The Preferences.
     */
    @Inject
    public PrefsStore preferences;

    //Dependency injection
    @Inject
    public DispatchingInjector<Object> injector;

    /**
     * The Deep link router.
     */
    @Inject
    public DeepLinkRouter deepLinkRouter;

    /**
     * The View model factory.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * The Notification helper.
     */
    @Inject
    public NotificationHolder notificationHelper;

    /**
     * The Lifecycle helper.
     */
    @Inject
    public AppLifecycleHelper lifecycleHelper;

    /**
     * The tab helper that MainTabRefresher refreshes; nothing in the app sets it.
     */
    public TabHelper tabHelper;

    //The splash screen helper
    /**
     * The Splash screen.
     */
    @Inject
    public SplashHelper splashScreen;

    // =================================================================================================================
    // Classes
    // =================================================================================================================

    /** The activity that MainCallback marks inactive; nothing in the app creates one. */
    public static final class Listener {
        public ActivityMain activity;
    }

    /** The activity whose tabs MainTabRefresher refreshes; nothing in the app creates one. */
    public static final class LifecycleCallback {
        public ActivityMain this$0;
    }

    /**
     * Handles the {@code StartupData} response: adds the menu fragment, stores the configured endpoints,
     * applies the header color and routes the startup and intent links.
     */
    public final Callback<StartupData> startupCallback = new Callback<StartupData>() {

        /**
         * Shows an error unless the call was cancelled and closes the activity.
         *
         * @param call Original API call
         * @param t Cause of the failure
         */
        public void onFailure(final Call<StartupData> call, final Throwable t) {
            // A cancelled call finishes the activity without the error message; any other failure
            // shows it first.
            if (!call.isCanceled()) {
                DeviceUtils2.showMessage(ActivityMain.this, R.string.unknown_error);
            }

            // The activity is closed on every failure, since nothing below can be set up without
            // the startup config.
            finish();
        }

        /**
         * Handles the startup data response and sets up the ActivityMain.
         *
         * @param call Original API call
         * @param response Response from the backend
         */
        public void onResponse(final Call<StartupData> call, final Response<StartupData> response) {
            final StartupData body = response.body();
            if (body == null) {
                // A missing body counts as a failure, so the activity finishes even when the call
                // was cancelled; only the message is skipped.
                onFailure(call, new NullPointerException());
                return;
            }

            // Cancelled from onPause, so a late response is dropped here without touching the UI,
            // and startupPending stays true.
            if (call.isCanceled()) {
                //Probably backgrounded and resumed the activity again
                return;
            }

            final FragmentManager fragmentManager = getSupportFragmentManager();
            // A destroyed fragment manager means the activity is gone; nothing is applied and
            // startupPending is left as it was.
            if (!fragmentManager.isDestroyed()) {
                config = body.config;

                final MenuData menuData = body.menu;

                //Add the menu fragment
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                final Bundle bundle = new Bundle();
                bundle.putParcelable("menuData", menuData);

                final MenuListingFragment fragment = new MenuListingFragment();
                fragment.setArguments(bundle);
                transaction.add(R.id.mainFragmentContainer, fragment, "menu").commitAllowingStateLoss();
                // The menu fragment is committed with state loss allowed, because the response can
                // arrive after state was saved. It is attached right away so the routeUri calls
                // below push their fragments on top of it.
                fragmentManager.executePendingTransactions();

                //Store endpoints required by other fragments/activities
                //So they can get/use it on their own
                preferences.putString(UrlResolver.KEY_STAT_URL, config.getValue("mwstaturl"));
                preferences.putString(UrlResolver.KEY_STAT_URL_MENU, config.getValue("mwstaturl_menu"));
                preferences.putString(UrlResolver.KEY_STAT_URL_FALLBACK, config.getValue("mwstaturl_fallback"));
                preferences.putString(ServiceRadioLive.EXTRA_STREAM_URL, config.getValue("radio_stream_url_hls"));
                final String termsUrl = config.getValue("login_terms");
                // The terms URL is written through the raw editor under its own key, unlike the
                // endpoints above, which go through the store.
                final SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
                editor.putString("store_url_eula", termsUrl);
                editor.apply();

                final String headerColor = config.getValue("header_background_color");

                // Both null and an empty value keep the theme's toolbar color.
                if (headerColor != null && !"".equalsIgnoreCase(headerColor)) {
                    // The value is stored without the leading '#', e.g. "1A2B3C" becomes
                    // "#1A2B3C". A malformed value makes Color.parseColor throw
                    // IllegalArgumentException.
                    int parseColor = Color.parseColor("#" + headerColor);
                    binding.toolbar.setBackgroundColor(parseColor);

                    // The status bar is the header color moved 10% toward black. Each channel is
                    // scaled by 0.9, e.g. 0x1A (26) becomes 23 and 0xFF stays 0xFF for alpha.
                    getWindow().setStatusBarColor(ColorUtils.blendARGB(parseColor, Color.BLACK, 0.1f));
                }

                //Check if we should open a specific menu item
                routeUri(Uri.parse(config.getValue("startup_controller")), false);

                final Intent intent = getIntent();
                // Intent data is routed after the startup controller so it ends up on top. Both a
                // null URI and Uri.EMPTY are skipped.
                if (intent != null && intent.getData() != null && !Uri.EMPTY.equals(intent.getData())) {
                    routeUri(intent.getData(), false);
                }

                // Consent check
                DidomiConfig.requestConsent(
                    new StartupConsentListener(ActivityMain.this),
                    new ConsentResultListener(ActivityMain.this), getString(R.string.privacy_consent_mode_2_key));

                // This is only cleared after a successful response; until then onResume does not
                // issue its own startup request.
                startupPending = false;
            }
        }
    };
    /**
     * The Splash callback.
     */
    public final SplashHelper.SplashListener splashCallback = new MainSplashListener(this);
    //Key under which the consent event listener is registered
    public final DidomiConfig.DidomiKey didomiListener = new DidomiConfig.DidomiKey() {};
    /**
     * The Gigya.
     */
    public final Gigya<BridgeMessage> gigya = Gigya.getInstance(BridgeMessage.class);

    // =================================================================================================================
    // Variables
    // =================================================================================================================

    /**
     * The Binding.
     */
    public ActivityMainBinding binding;
    /**
     * Number of home taps while the settings screen is shown.
     */
    public int homeTapCount = 0;

    /**
     * Whether a network connection was available when the activity was created.
     */
    public boolean hasNetwork = true;
    /**
     * Whether the startup data is still being loaded.
     */
    public boolean startupPending = false;

    /**
     * {@link FlowSource} implementation — exposes {@link #injector}.
     *
     * @return the activity's {@link DispatchingInjector}
     */
    @Override
    public AndroidInjector<Object> createFlow() {
        return injector;
    }

    // =================================================================================================================
    // Implement
    // =================================================================================================================

    /**
     * Called when the home button is tapped.
     */
    public void onClickHome(final View view) {
        onHomeTapped();
    }

    /**
     * Handles a tap on the home button. Five or more taps on the settings screen enable the debug mode
     * and reload the startup data, otherwise the navigator is reset to its root fragment.
     */
    public void onHomeTapped() {
        final Fragment currentFragment = fragmentNavigator.currentFragment();

        // Only taps on the UrlFragment, the screen pushed from onPreferenceStartScreen, are
        // counted. The count is reset only in onCreate.
        if ((currentFragment instanceof UrlFragment)) {
            homeTapCount++;
            // The fifth tap and every tap after it each enqueue a new startup request.
            if ((homeTapCount >= 5)) {
                //Enable the debug mode
                final Boolean debugMode = viewModel.getDebugMode().getValue();
                // A null value counts as off, so the stored flag is written as well.
                if (debugMode == null || !debugMode) {
                    final SharedPreferences.Editor editor = viewModel.preferences.sharedPreferences.edit();
                    editor.putBoolean("store_manager.app_debug_mode", true);
                    editor.apply();
                    viewModel.getDebugMode().postValue(true);
                }
                //Reload the startup data
                startupCall = apiService.getStartup();
                startupCall.enqueue(startupCallback);
            }
        } else {
            //Pop back everything to a single entry on the navigator's backstack
            while (fragmentNavigator.fragmentManager.getBackStackEntryCount() > 1) {
                // The root entry is kept; with zero or one entry nothing is popped.
                fragmentNavigator.popFragment();
            }

            //Important for the title (if articles were read)
            fragmentNavigator.setFragmentVisible(true);

            resetToolbar();
        }
    }

    /**
     * Checks whether we're able to go back a fragment by means of checking the existence of a
     * backstack on the FragmentManager.
     *
     * @return Whether we're able to go back
     */
    public final boolean hasBackStack() {
        // True as soon as a single entry exists, including the root entry.
        return getSupportFragmentManager().getBackStackEntryCount() > 0;
    }

    /**
     * Scroll and un-collapse the toolbar again to be visible (app-bar)
     */
    public final void resetToolbar() {
        //Expand the app bar again
        invalidateOptionsMenu();
        binding.appBarLayout.setExpanded(true);
    }

    /**
     * Routes the given URI. Companion app links open the app or a prompt dialog, http(s) links open an
     * article fragment and all other links go through the {@link #deepLinkRouter}.
     *
     * @param uri    Content URI of the link
     * @param resetBackstack Whether to reset the backstack or to push the fragment on top of the backstack
     */
    public final void routeUri(final Uri uri, final boolean resetBackstack) {
        //Check if the URI points to a companion app and launch it (or prompt installation)
        boolean openedIntentDialog = false;
        // The four companion arrays are parallel, indexed by the scheme's position in
        // companion_app_links. They must share order and length, or the lookups below throw
        // ArrayIndexOutOfBoundsException. A null scheme matches nothing here.
        final List<String> links = Arrays.asList(getResources().getStringArray(R.array.companion_app_links));
        if (links.contains(uri.getScheme())) {
            // With duplicate schemes, the first match wins.
            final int positionOfLink = links.indexOf(uri.getScheme());
            final String packageName = getResources().getStringArray(R.array.companion_app_package_list)[positionOfLink];
            final String appFallbackUrl = getResources().getStringArray(R.array.companion_app_fallback_list)[positionOfLink];
            final String buttonText = getResources().getStringArray(R.array.companion_app_background_texts)[positionOfLink];

            TypedArray appImageList = getResources().obtainTypedArray(R.array.companion_app_image_list);
            // A missing entry yields resource id 0. The TypedArray must be recycled after use.
            int imageResource = appImageList.getResourceId(positionOfLink, 0);
            appImageList.recycle();

            appImageList = getResources().obtainTypedArray(R.array.companion_app_image_list);
            int imageResourceUninstalled = appImageList.getResourceId(positionOfLink, 0);
            appImageList.recycle();

            Intent launchIntent = new Intent("android.intent.action.MAIN")
                .setData(uri)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            boolean isInstalled = true;

            //Launch the companion app directly if the stored flag for it is set and it can be started.
            //If the flag is stored but not set nothing is shown, otherwise the prompt dialog is shown.
            if (
                preferences.hasKey(packageName) &&
                    preferences.getFlag(packageName) &&
                    launchIntent.resolveActivity(getPackageManager()) != null
            ) {
                startActivity(launchIntent);
                openedIntentDialog = true;
            } else if (
                preferences.hasKey(packageName) &&
                    !preferences.getFlag(packageName)
            ) {
                //No intent dialog required
            } else {
                // If no installed app handles the link, the prompt offers the fallback URL through
                // ACTION_VIEW instead.
                if (launchIntent.resolveActivity(getPackageManager()) == null) {
                    launchIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(appFallbackUrl));
                    isInstalled = false;
                }

                final CompanionAppOpenAction intentBlock = new CompanionAppOpenAction(this, packageName, launchIntent);
                final CompanionAppSkipAction fallbackBlock = new CompanionAppSkipAction(this, packageName, uri);

                final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                LayoutInflater inflater = getLayoutInflater();
                View companionAppView = inflater.inflate(R.layout.layout_companionapp, null, false);

                // resid always holds the id of the view being looked up, so the exception below
                // names the first view that is missing.
                int resid = R.id.btnYes;
                Button btnYes = companionAppView.findViewById(R.id.btnYes);
                if (btnYes != null) {
                    resid = R.id.btnNo;
                    Button btnNo = companionAppView.findViewById(R.id.btnNo);
                    if (btnNo != null) {
                        resid = R.id.ivAppLogo;
                        ImageView imageView = companionAppView.findViewById(R.id.ivAppLogo);
                        if (imageView != null) {
                            // The layout root must be a RelativeLayout, or this cast throws
                            // ClassCastException.
                            dialog.setContentView((RelativeLayout) companionAppView);
                            // Not cancelable, so the dialog can only be left through one of its
                            // two buttons.
                            dialog.setCancelable(false);

                            //Update the view to contain the correct logo and texts
                            if (isInstalled) {
                                imageView.setImageResource(imageResource);
                            } else {
                                imageView.setImageResource(imageResourceUninstalled);
                            }

                            btnYes.setText(buttonText);

                            //Set clicklisteners and show the dialog
                            btnYes.setOnClickListener(new DialogClickListener(intentBlock, dialog));
                            btnNo.setOnClickListener(new DialogClickListener(fallbackBlock, dialog));
                            dialog.show();

                            //Set the flag that we've opened the dialog
                            openedIntentDialog = true;
                        }
                    }
                }

                // Reached only if one of the three required views is missing from the layout.
                if (!openedIntentDialog) {
                    //A required view is missing in the layout
                    throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                            companionAppView.getResources().getResourceName(resid)));
                }
            }
        } else {
            //Nothing to do
        }

        //Do NOT route the link through the deeplink router if the companion app was opened or
        // the user is prompted
        if (openedIntentDialog) {
            // Launching the app or showing the prompt ends routing; the link is not also opened
            // in-app.
            return;
        }

        if (resetBackstack) {
            //Pop back everything to a single entry on the navigator's backstack
            while (fragmentNavigator.fragmentManager.getBackStackEntryCount() > 1) {
                fragmentNavigator.popFragment();
            }

            //Important for the title (if articles were read)
            fragmentNavigator.setFragmentVisible(true);
        }

        // Schemes are compared case-insensitively. The full URI string is both the article URL and
        // the fragment tag.
        if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            fragmentNavigator.addFragment(
                ArticleFragment.newArticleFragment(
                    false,
                    uri.toString()
                ),
                uri.toString()
            );
        } else {
            if (deepLinkRouter.isRoutable(uri)) {
                final Uri normalizedUri = deepLinkRouter.normalizeUri(uri);
                // The route is matched against the original URI, while the callback receives the
                // normalized one. Links the router can't route are ignored.
                final int routeId = deepLinkRouter.matchRoute(uri);

                //Launch callback
                DeepLinkRouter.callbacks.get(routeId).onRoute(this, normalizedUri);
            }
        }
    }

    /**
     * Launches the video player with the given content URL and an Dalvavel VAST ad URL built from
     * its query.
     *
     * @param contentUrl URL of the video content
     */
    public void startAdVideo(final String contentUrl) {
        // The ad request reuses the content URL's encoded query verbatim, including partner and
        // auID. Only the content URL drops them. The ad server's tag base is a setting
        // (dalvavel.vast_url), so that runs keep it on this machine.
        final String adUrl = StringUtils.concatTwo(
            System.getProperty("dalvavel.vast_url", "https://delivery.dalvavel.com/i?tt=vast4&"),
            Uri.parse(contentUrl).getEncodedQuery());

        // Parse the source URL
        final Uri sourceUri = Uri.parse(contentUrl);
        // The URL is rebuilt from scheme, authority and path, so the query and fragment are
        // dropped.
        String replacement = sourceUri.getScheme() + "://" + sourceUri.getEncodedAuthority()
            + sourceUri.getPath();

        //Rebuild the query without the partner and auID parameters
        final StringBuilder query = new StringBuilder();
        String separator = "?";

        // Keys are removed case-insensitively. Repeated keys appear once with their first value.
        // Example: "?partner=x&auID=y&id=3&t=" becomes "?id=3&t".
        for (String key : sourceUri.getQueryParameterNames()) {
            if (!key.equalsIgnoreCase("partner") && !key.equalsIgnoreCase("auID")) {
                // The first kept key is prefixed with '?', every later one with '&'.
                if (!"".equalsIgnoreCase(query.toString())) {
                    separator = "&";
                }

                query.append(separator).append(key);

                // getQueryParameter returns the decoded value, so it is encoded again here; spaces
                // come out as '+'. Empty values are written as a bare key.
                if (!"".equalsIgnoreCase(sourceUri.getQueryParameter(key))) {
                    try {
                        query.append("=").append(
                            URLEncoder.encode(sourceUri.getQueryParameter(key), "utf-8")
                        );
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }

        replacement = StringUtils.concatTwo(replacement, query.toString());

        final String TAG = ActivityVideoPlayer.logTag;
        final Bundle bundle = new Bundle();
        bundle.putString("argument_content_url", replacement);
        bundle.putString("argument_ad_url", adUrl);

        //Start activity
        startActivity(new Intent(ActivityMain.this, ActivityVideoPlayer.class).putExtras(bundle));
    }

    /**
     * Toggles the Radio Live Service via starting or stopping an intent.
     */
    public final void toggleRadioService() {
        final String streamUrl = preferences.getStringValue(ServiceRadioLive.EXTRA_STREAM_URL);

        if (DeviceUtils2.isServiceRunning(this, ServiceRadioLive.class.getName())) {
            stopService(ServiceRadioLive.createIntent(getApplicationContext()));
        } else {
            // From Android O on, the service must be started as a foreground service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(ServiceRadioLive.createPlayIntent(getApplicationContext(), streamUrl));
            } else {
                startService(ServiceRadioLive.createPlayIntent(getApplicationContext(), streamUrl));
            }
        }

        // The menu is rebuilt so onPrepareOptionsMenu reads the new service state.
        invalidateOptionsMenu();
    }

    /**
     * Assigns the correct image to the given menu item which determines whether the service is
     * running or not
     *
     * @param radioLiveMenuItem MenuItem object
     */
    public final void updateRadioIcon(final MenuItem radioLiveMenuItem) {
        if (DeviceUtils2.isServiceRunning(this, ServiceRadioLive.class.getName())) {
            radioLiveMenuItem.setIcon(R.drawable.ic_radio_play);
        } else {
            radioLiveMenuItem.setIcon(R.drawable.ic_radio_stop);
        }
    }

    /**
     * On activity result.
     *
     * @param requestCode the request code
     * @param resultCode  the result code
     * @param data        the data
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //Forward the result to all fragments
        for (final Fragment fragment : fragmentNavigator.fragmentManager.getFragments()) {
            // Null entries in the fragment list are skipped.
            if (fragment == null) {
                continue;
            }

            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * On back pressed.
     */
    @Override
    public void onBackPressed() {
        //Close the navigation drawer if it's open
        //That's the most important
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawers();
            return;
        }

        // The navigator is still null when onCreate returned early for lack of network.
        if (null == fragmentNavigator) {
            fragmentNavigator = new FragmentNavigator(this, getSupportFragmentManager(), false);
        }
        final Fragment fragment = fragmentNavigator.currentFragment();

        //Let the current fragment handle the back press first
        if (fragment instanceof BaseFragment.BackPressedListener &&
            ((BaseFragment.BackPressedListener) fragment).onBackPressed()) {
            //We're handling it, therefore we'll skip out
            return;
        }

        // On the last entry the activity finishes instead of popping to an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
            return;
        }

        resetToolbar();
        fragmentNavigator.popFragment();
    }

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected fields are set before restored
        // fragments attach.
        final DispatchingInjector<Object> activityInjector =
            InjectorFallback.getInstance(getApplicationContext()).activityInjector;
        Objects.requireNonNull(activityInjector, "ApplicationlessInjection.activityInjector() returned null");
        activityInjector.inject(this);
        super.onCreate(savedInstanceState);

        //Inflate view bindings/references
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //Early exit if there's no network
        final NetworkInfo networkInfo = DeviceUtils2.getActiveNetworkInfo(this);
        // Without a connection only the dialog is shown. The navigator and view model stay null,
        // and hasNetwork = false makes onResume skip all its work.
        if (networkInfo == null || !networkInfo.isConnected()) {
            hasNetwork = false;

            new AlertDialog.Builder(this)
                .setMessage(R.string.app_no_network_try_again)
                .setPositiveButton(R.string.app_no_network_again_btn, new RestartAppClickListener(this))
                .setNegativeButton(R.string.app_cancel_btn, new CancelClickListener(this))
                .setInverseBackgroundForced(true)
                .show();

            return;
        }

        homeTapCount = 0;
        // Set before onResume can run, so onResume does not issue its own request. The first
        // request comes from StartupRequestRunner at the end of onCreate.
        startupPending = true;

        fragmentNavigator = new FragmentNavigator(this, getSupportFragmentManager(), false);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MainViewModel.class);
        viewModel.navigator = this;

        //Disable the debug mode on every start
        final Boolean debugMode = viewModel.getDebugMode().getValue();
        // A null value counts as on, so the stored flag is always written as false.
        if (debugMode == null || debugMode) {
            final SharedPreferences.Editor editor = viewModel.preferences.sharedPreferences.edit();
            editor.putBoolean("store_manager.app_debug_mode", false);
            editor.apply();
            viewModel.getDebugMode().postValue(false);
        }

        Didomi.getInstance().setupUI(this);

        viewModel.getEvents().observe(this, new EventObserver(this));
        // Created on demand so it can be observed below.
        if (viewModel.errorMessage == null) {
            viewModel.errorMessage = new MutableLiveData<>();
        }
        viewModel.errorMessage.observe(this, new ActivityTextObserver(this));
        viewModel.getDebugMode().observe(this, new MirrorObserver(this));
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);

        try {
            //Set the drawer button
            final ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        } catch (NullPointerException e) {
            //Doesn't matter
        }

        // Content is laid out behind the status bar. The drawer paints the status bar background.
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        binding.drawerLayout.setDrawerShadow(R.drawable.navigationbar_shadow, GravityCompat.START);
        binding.drawerLayout.setStatusBarBackground(R.color.colorToolbarPrimary);

        //Register the deep link routes
        deepLinkRouter.register("home", new MainUriListener(this));
        deepLinkRouter.register("toggle-radio", new ToggleRadioHandler(this));
        deepLinkRouter.register("toggle-radio/*", new ToggleRadioStreamHandler(this));
        deepLinkRouter.register("audiostream", new AudioStreamHandler(this));
        deepLinkRouter.register("photo/*", new GalleryLinkHandler(this));
        deepLinkRouter.register("media", new MediaHandler(this));
        deepLinkRouter.register("login", new UriCallback(this));
        deepLinkRouter.register("gigya-login", new ScreenSetOpener(this));
        deepLinkRouter.register("gigya-update", new GigyaUpdateHandler(this));
        deepLinkRouter.register("gigya-privacy", new GigyaPrivacyHandler(this));
        deepLinkRouter.register("reporter", new ReporterHandler(this), "reporter/*");
        deepLinkRouter.register("feedback", new FeedbackHandler(this));
        deepLinkRouter.register("settings", new UriOpenListener(this));
        deepLinkRouter.register("web", new WebHandler(this), "intern");
        deepLinkRouter.register("webarticle/*", new WebHandler(this));

        binding.homeButton.setOnClickListener(this::onClickHome);
        binding.homeButton.setOnLongClickListener(new SplashLongClickListener(this));

        //Register the notification channel with Android if SDK >= 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id comes from app_radio_title. Creating an existing channel again only
            // updates its name and description. Low importance means no sound.
            final NotificationChannel channel = new NotificationChannel(getString(R.string.app_radio_title),
                "Radio Livestream", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Radio Livestream");
            notificationHelper.notificationManager.createNotificationChannel(channel);
        }

        // Only phones are locked to portrait; other device types keep free rotation.
        if (!DeviceUtils2.getDeviceType(this).equalsIgnoreCase("phone")) {
            // NO-OP
        } else {
            //Force the activity's orientation to be portrait only
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        lifecycleHelper.init();

        //If we're recreating this activity then the restored fragments and backstack are dropped
        if (savedInstanceState != null) {
            // On recreation, the restored fragments and the whole backstack are removed, so the
            // startup response rebuilds the screen from scratch.
            final FragmentNavigator navigator = fragmentNavigator;

            for (final Fragment fragment : navigator.fragmentManager.getFragments()) {
                if (fragment != null) {
                    navigator.fragmentManager.beginTransaction().remove(fragment).commit();
                }
            }

            navigator.fragmentManager.executePendingTransactions();
            navigator.fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        // Init request once Didomi is ready, directly if that fails
        final StartupRequestRunner runner = new StartupRequestRunner(this);
        // If registering with the consent SDK throws, the startup request runs right away.
        try {
            Didomi.getInstance().onReady(runner::call);
        } catch (Exception e) {
            e.printStackTrace();
            runner.call();
        }
    }

    /**
     * On create options menu.
     *
     * @param menu the menu
     *
     * @return the boolean
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The menu is cleared first so repeated calls don't add its items twice.
        menu.clear();
        getMenuInflater().inflate(R.menu.activity_main, menu);

        return true;
    }

    /**
     * On destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (viewModel != null) {
            // Detached so the view model holds no reference to the destroyed activity.
            viewModel.navigator = null;
        }
    }

    /**
     * On options item selected.
     *
     * @param item the item
     *
     * @return the boolean
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The home button opens the drawer and consumes the event.
        if (item.getItemId() == android.R.id.home) {
            binding.drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }

        //Toggle icon
        if (item.getItemId() == R.id.menuRadioLive) {
            toggleRadioService();
            updateRadioIcon(item);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * On pause.
     */
    @Override
    public void onPause() {
        super.onPause();

        // The pause time is stored for the splash helper's timeout.
        if (splashScreen != null) {
            final long currentTimeMillis = System.currentTimeMillis();
            final SharedPreferences.Editor editor = splashScreen.preferences.sharedPreferences.edit();
            editor.putLong("key_splash_timeout", currentTimeMillis);
            editor.apply();
        }

        if (null != startupCall) {
            // Cancelling makes a late response return early in onResponse and suppresses the
            // failure message.
            startupCall.cancel();
        }

        // The listener is removed on pause and added again in onResume under the same key, so at
        // most one is registered per activity.
        if(DidomiConfig.listeners.containsKey(didomiListener)){
            final EventListener listener = DidomiConfig.listeners.get(didomiListener);
            Didomi.getInstance().removeEventListener(listener);
            DidomiConfig.listeners.remove(didomiListener);
        }
    }

    @Override
    public boolean onPreferenceStartScreen(final PreferenceFragmentCompat preferenceFragmentCompat, final PreferenceScreen preferenceScreen) {
        Fragment fragment = new UrlFragment();
        Bundle bundle = new Bundle();
        // The screen key becomes the preference root of the new fragment and its backstack tag.
        bundle.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, preferenceScreen.getKey());
        fragment.setArguments(bundle);

        fragmentNavigator.addFragment(fragment, preferenceScreen.getKey());
        return true;
    }

    /**
     * On prepare options menu.
     *
     * @param menu the menu
     *
     * @return the boolean
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);

        //Check if our radio service is running and reassign the icon image
        final MenuItem radioLiveMenuItem = menu.findItem(R.id.menuRadioLive);

        if (radioLiveMenuItem != null) {
            updateRadioIcon(radioLiveMenuItem);
        }

        return true;
    }

    /**
     * On resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Nothing is loaded or registered while the no-network dialog is up.
        if (!hasNetwork) {
            return;
        }

        AppEventsLogger.activateApp(getApplication());

        //Load the start list if there is none
        if (!startupPending && !hasBackStack() && startupCall == null) {
            startupCall = apiService.getStartup();
            startupCall.enqueue(startupCallback);
        } else if (hasBackStack() == true) {
            DidomiConfig.requestConsent(
                    new ResumeConsentListener(ActivityMain.this),
                    new ConsentResultListener(ActivityMain.this), getString(R.string.privacy_consent_mode_2_key));
        }

        DidomiConfig.DidomiKey didomiKey = this.didomiListener;
        ConsentEventListener listener = new ConsentEventListener(didomiKey);
        DidomiConfig.listeners.put(didomiKey, listener);
        Didomi.getInstance().addEventListener(listener);

        //Request options menu to be recreated to check whether the radio service is running or not
        invalidateOptionsMenu();
    }
}
