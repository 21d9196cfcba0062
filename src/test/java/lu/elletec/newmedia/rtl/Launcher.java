package lu.elletec.newmedia.rtl;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valsafen.android.api.event.track.mediatrack.video.VideoTrackEventTypes;
import com.valsafen.android.api.event.track.mediatrack.video.list.VideoTrackListEventTypes;
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.event.track.texttrack.list.TextTrackListEventTypes;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.ValsaFenViewImpl;
import com.valsafen.android.internal.event.PlayerEventDispatcher;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.ssai.YoSpaceDescription;
import com.valsafen.android.internal.source.PlayerImpl;
import com.valsafen.android.internal.yospace.YospaceController;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import auth.AuthServer;
import backend.BackendServer;
import com.dalvavel.android.sdk.DalvavelEnvironment;
import com.dalvavel.android.sdk.http.AuthClient;
import com.dalvavel.android.sdk.http.AuthenticateResponseHandler;
import com.dalvavel.android.sdk.http.BearerToken;
import com.dalvavel.android.sdk.http.ErrorResponse;
import com.dalvavel.android.sdk.http.HttpClient;
import com.valsafen.android.internal.cast.CastDeviceStandIn;
import io.didomi.sdk.Didomi;
import lu.elletec.newmedia.rtl.services.AnalyticsEvent;
import lu.elletec.newmedia.rtl.services.ServiceAnalytics;
import lu.elletec.newmedia.rtl.services.ServicePostData;
import lu.elletec.newmedia.rtl.services.ServicePushMigrate;
import lu.elletec.newmedia.rtl.services.ServiceRadioLive;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;
import unnamed.AppState;
import unnamed.ExecutorDelivery;
import unnamed.ComponentHolder;
import unnamed.InjectorFallback;
import unnamed.RequestQueue;
import unnamed.SdkEnvironment;
import unnamed.UrlConnectionCall;
import unnamed.UrlFragment;

/**
 * The start: boots ApplicationMain and ActivityMain under Robolectric against the backend
 * stand-in on loopback, prints what the screen shows, writes target/screenshots/start.png, and
 * routes the deep link given as argument (system property "link") through ActivityMain.
 * Its name matches no surefire pattern, so the test suite skips it; the README says how to run it.
 * Properties: link (a deep link; "{base}" in it becomes the backend's base URL), data (the backend's data folder, default stubs/backend),
 * offline=true (no network), events (a file of page events posted to a started video player, e.g. stubs/valsafen/track-events.txt),
 * signin=user:password (signs in at the auth stand-in with the auth client, then refreshes),
 * cast=true (Play services and a Chromecast stood in for: the video player's cast run, see CastRun),
 * verizon=true (the video player's Verizon Media run, see VerizonMediaRun),
 * ssai (a live Yospace stream's URL routed through a Yospace controller given to a started video player),
 * drm (a DRM configuration for the video player that the link opened, see DrmRun),
 * click (steps pressed in order after the start and the link, comma-separated: a view id's entry
 * name such as homeButton, "text" for the view showing that text, in a dialog or the activity (or for a link in a dialog's text), "long:" before either for a
 * long press, back for the back key, key:NAME for a key such as key:DPAD_RIGHT (a TV's remote), offline and online for the network
 * going away and coming back, id=text types text into that field; the screen is printed after each, with the services and
 * activities the step started (startedServices, startedActivities) and what the backend received),
 * push=<url> plays the push service: registers a push token before the link (the migration runs), after the steps the settings show
 * the topics and it opens a notification whose launch URL is url (none when empty),
 * device=<folder> keeps the app's shared preferences (the consent choice among them) in that folder from one start to the next,
 * ima=true (the video player's client-side ads run, see ImaRun),
 * tv=true starts on a TV (television UI mode, the consent SDK's TV support on unless didomi.androidTvEnabled=false): the TV notice shows;
 * its Learn more opens the TV preferences (their activity, printed after each step while it shows),
 * sync=<user id> names the app's user to the consent SDK, which syncs the user's consent choices with the backend stand-in (see ConsentRun).
 * After each step the analytics work it enqueued runs and the page views loaded and events tracked are printed;
 * at the end, what the consent SDK's events host received and the TC string it stored; a web/... link's page, the consent script it got.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {JobWorkShadow.class, DeviceStorageShadow.class})
public class Launcher {
    private static BackendServer server;
    private static ServiceAnalytics analytics;
    private static io.didomi.sdk.notice.ctv.TVNoticeDialogActivity tvNotice;
    private static io.didomi.sdk.vendors.ctv.TVPreferencesDialogActivity tvPreferences;
    private static android.net.NetworkInfo network; // the one the offline step took away
    private static org.robolectric.android.controller.ServiceController<ServiceRadioLive> radio;
    private static int backendPrinted;
    private static int toastsPrinted;

    /** The start on a TV (-Dtv=true), which has no touch screen: it is not in touch mode. */
    @Config(qualifiers = "w960dp-h540dp-land-television", shadows = {TelevisionShadow.class, ViewAnimatorShadow.class})
    public static class Tv extends Launcher {
        @org.junit.Before
        public void leaveTouchMode() {
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        }
    }

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("link", args[0]);
        }
        if (Boolean.getBoolean("tv") && System.getProperty("didomi.androidTvEnabled") == null) {
            System.setProperty("didomi.androidTvEnabled", "true");
        }
        org.junit.runner.Result result = JUnitCore.runClasses(Boolean.getBoolean("tv") ? Tv.class : Launcher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the backend stand-in on the data folder and points the app's and the consent SDK's hosts at it. */
    static BackendServer startBackendServer(String data) throws Exception {
        BackendServer backend = BackendServer.start(new File(data), 0);
        InjectorFallback.baseUrl = backend.baseUrl();
        SdkEnvironment.sdkBaseUrl = backend.baseUrl();
        SdkEnvironment.apiBaseUrl = backend.baseUrl();
        return backend;
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        server = startBackendServer(System.getProperty("data", "stubs/backend"));
        System.setProperty("dalvavel.vast_url", server.baseUrl() + "vast.xml?tt=vast4&");
        System.out.println("Backend stand-in: " + server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** Creates the content providers the manifest declares, as the platform does at app start. */
    public static void startProviders() {
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class, "lu.elletec.newmedia.rtl.FacebookInitProvider");
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "lu.elletec.newmedia.rtl.com.squareup.picasso");
        // its roots are cached in a static map, which a new process starts without: not from a test before (another data folder)
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        Robolectric.setupContentProvider(androidx.core.content.FileProvider.class);
    }

    @Test
    public void start() throws Exception {
        startProviders();
        CastDeviceStandIn castDevice = Boolean.getBoolean("cast") ? new CastDeviceStandIn() : null;
        if (Boolean.getBoolean("offline")) {
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class))
                    .setActiveNetworkInfo(null);
        }
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup().visible();
        ActivityMain activity = controller.get();
        settle();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println(consent());
        report(activity);
        tvNotice(activity);
        analytics();
        if (activity.binding != null) {
            activity.binding.drawerLayout.openDrawer(androidx.core.view.GravityCompat.START, false);
            settle();
            screenshot(activity, "start");
            activity.binding.drawerLayout.closeDrawer(androidx.core.view.GravityCompat.START, false);
            settle();
        }

        if (System.getProperty("push") != null) {
            registerPushToken();
        }
        String link = System.getProperty("link", "").replace("{base}", server.baseUrl());
        if (link != null && !link.isEmpty() && !activity.isFinishing()) {
            System.out.println("\nRouting " + link);
            activity.routeUri(Uri.parse(link), false);
            settle();
            report(activity);
            ConsentRun.webPage(activity.getWindow().getDecorView());
            screenshot(activity, "link");
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                System.out.println("Started activity: " + next.getComponent().getShortClassName() + " " + next.getExtras());
                if (ActivityVideoPlayer.class.getName().equals(next.getComponent().getClassName())) {
                    ActivityVideoPlayer player = Robolectric.buildActivity(ActivityVideoPlayer.class, next).setup().get();
                    settle();
                    System.out.println("Video player: source " + player.player.getSrc() + ", paused " + player.player.isPaused()
                            + (player.isFinishing() ? " (finishing)" : "") + ", ads " + (player.player.getSource().getAds() == null ? "none" : player.player.getSource().getAds()
                            .stream().map(ad -> ((com.valsafen.android.api.source.addescription.ValsaFenAdDescription) ad).getSrc()).collect(java.util.stream.Collectors.toList())));
                    if (System.getProperty("ssai") != null) {
                        startYospaceSession(player);
                    }
                    if (System.getProperty("events") != null) {
                        postPageEvents(player);
                    }
                    if (castDevice != null) {
                        CastRun.run(player.binding.playerView, castDevice, player.player.getSrc());
                    }
                    if (Boolean.getBoolean("verizon")) {
                        VerizonMediaRun.run(player.binding.playerView, player.player);
                    }
                    if (System.getProperty("ssai") != null) {
                        System.out.println("Last page script: " + shadowOf((WebView) player.binding.playerView
                                .findViewWithTag(ValsaFenViewImpl.THEOPLAYERWEBVIEW_TAG)).getLastEvaluatedJavascript());
                    }
                    if (Boolean.getBoolean("ima")) {
                        ImaRun.run(player, next.getStringExtra("argument_ad_url"));
                    }
                    if (!System.getProperty("drm", "").isEmpty()) {
                        DrmRun.run(player.binding.playerView, System.getProperty("drm"));
                    }
                    analytics();
                }
            }
            startedServices(activity);
        }
        String clicks = System.getProperty("click", "");
        String[] steps = clicks.isEmpty() || activity.isFinishing() ? new String[0] : clicks.split(",");
        for (int i = 0; i < steps.length; i++) {
            System.out.println("\nPressing " + steps[i]);
            press(activity, steps[i]);
            startedServices(activity); // the system lists a started service at once, before the menu's next frame reads it
            settle();
            if (activity.binding != null) {
                activity.binding.drawerLayout.computeScroll(); // a frame after the drawer's slide, as a screen draws it
            }
            shadowOf(Looper.getMainLooper()).idle();
            startedActivities(activity);
            report(activity);
            if (tvNotice != null) {
                System.out.println("TV notice: " + (tvNotice.isFinishing() ? "closed, its activity finishing" : "showing"));
            }
            tvPreferences();
            screenshot(activity, "click" + (i + 1));
            analytics();
            backendReceived();
        }
        consentEvents();
        if (System.getProperty("sync") != null) {
            ConsentRun.sync(System.getProperty("sync"), server.baseUrl());
        }
        ConsentRun.tcf(activity);
        if (!System.getProperty("signin", "").isEmpty()) {
            signIn(System.getProperty("signin"));
        }
        if (System.getProperty("push") != null) {
            push(activity, System.getProperty("push").replace("{base}", server.baseUrl()));
        }
    }

    /**
     * Runs the services the app started as the system would, and prints them: the radio (its
     * stream and player source, listed as running until it is stopped, then destroyed) and the
     * post service; then the toolbar's radio icon, which follows the radio.
     */
    static void startedServices(ActivityMain activity) throws InterruptedException {
        android.app.ActivityManager manager = activity.getSystemService(android.app.ActivityManager.class);
        for (Intent service; (service = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) {
            System.out.println("Started service: " + (service.getComponent() != null ? service.getComponent().getShortClassName() : service.getAction()) + " " + service.getExtras());
            String name = service.getComponent() != null ? service.getComponent().getClassName() : "";
            if (ServiceRadioLive.class.getName().equals(name)) {
                android.app.ActivityManager.RunningServiceInfo running = new android.app.ActivityManager.RunningServiceInfo();
                running.service = service.getComponent();
                shadowOf(manager).setServices(List.of(running));
                radio = Robolectric.buildService(ServiceRadioLive.class, service).create().startCommand(0, 1);
                settle();
                System.out.println("Radio: stream " + radio.get().contentUrl + ", player source " + radio.get().player.getSrc() + radioIcon(activity));
                analytics();
            } else if (ServicePostData.class.getName().equals(name)) {
                Robolectric.buildService(ServicePostData.class, service).create().startCommand(0, 1);
                settle();
            }
        }
        for (Intent service; (service = shadowOf(activity.getApplication()).getNextStoppedService()) != null; ) {
            System.out.println("Stopped service: " + service.getComponent().getShortClassName());
            if (radio != null && ServiceRadioLive.class.getName().equals(service.getComponent().getClassName())) {
                shadowOf(manager).setServices(new ArrayList<>());
                radio.destroy();
                radio = null;
                settle();
                System.out.println("Radio: stopped" + radioIcon(activity));
            }
        }
    }

    /** The toolbar's radio icon, when the toolbar has one. */
    static String radioIcon(ActivityMain activity) {
        android.view.MenuItem item = activity.binding == null ? null : activity.binding.toolbar.getMenu().findItem(R.id.menuRadioLive);
        return item == null ? "" : ", toolbar icon " + activity.getResources().getResourceEntryName(shadowOf(item.getIcon()).getCreatedFromResId());
    }

    /**
     * Prints each activity the app started, implicit ones too, and answers as the phone's app
     * would: a permission request is granted; the camera and the video recorder write a small image
     * or file made here to the intent's output and answer RESULT_OK; the gallery answers RESULT_OK
     * with the URI of such an image.
     */
    static void startedActivities(ActivityMain activity) throws Exception {
        for (Intent started; (started = shadowOf(activity).peekNextStartedActivity()) != null && !new android.content.ComponentName(activity,
                io.didomi.sdk.vendors.ctv.TVPreferencesDialogActivity.class).equals(started.getComponent()); ) { // those: tvPreferences()
            shadowOf(activity).getNextStartedActivity();
            System.out.println("Started activity: " + describe(started));
            Intent answer = null;
            if (android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())) {
                String[] names = started.getStringArrayExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                shadowOf(activity.getApplication()).grantPermissions(names);
                answer = new Intent(started).putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]);
                System.out.println("Answered: granted " + java.util.Arrays.toString(names));
            } else if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(started.getAction())
                    || android.provider.MediaStore.ACTION_VIDEO_CAPTURE.equals(started.getAction())) {
                Uri output = started.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
                byte[] media = android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(started.getAction()) ? image() : new byte[64];
                try (java.io.OutputStream out = activity.getContentResolver().openOutputStream(output)) {
                    out.write(media);
                }
                answer = new Intent();
                System.out.println("Answered RESULT_OK, wrote " + media.length + " bytes to " + output);
            } else if (Intent.ACTION_PICK.equals(started.getAction())) {
                File picked = new File(activity.getCacheDir(), "picked.png");
                Files.write(picked.toPath(), image());
                answer = new Intent().setData(Uri.fromFile(picked));
                System.out.println("Answered RESULT_OK with " + answer.getData() + " (" + picked.length() + " bytes)");
            }
            if (answer != null) {
                shadowOf(activity).receiveResult(started, android.app.Activity.RESULT_OK, answer);
                settle();
            }
        }
    }

    /** An intent's component or action, data, shared text and title, and a chooser's intent. */
    static String describe(Intent intent) {
        Intent chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return (intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction())
                + (intent.getData() != null ? " data " + intent.getData() : "")
                + (intent.getStringExtra(Intent.EXTRA_TEXT) != null ? " text \"" + intent.getStringExtra(Intent.EXTRA_TEXT) + "\"" : "")
                + (intent.getCharSequenceExtra(Intent.EXTRA_TITLE) != null ? " title \"" + intent.getCharSequenceExtra(Intent.EXTRA_TITLE) + "\"" : "")
                + (chosen != null ? ", of " + describe(chosen) : "");
    }

    /** A small PNG image, as a camera or the gallery gives. */
    static byte[] image() {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E7D32);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Prints each POST the backend stand-in received since the last step (its path and body), and the toasts shown since. */
    static void backendReceived() {
        List<String> received = server.received();
        received.subList(backendPrinted, received.size()).forEach(post -> System.out.println("Backend received POST " + post));
        backendPrinted = received.size();
        List<android.widget.Toast> toasts = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts();
        toasts.subList(toastsPrinted, toasts.size()).forEach(toast -> System.out.println("Toast shown: "
                + org.robolectric.util.ReflectionHelpers.getField(shadowOf(toast), "text")));
        toastsPrinted = toasts.size();
    }

    /** What the backend stand-in keeps posted to path: a JSON array, "[]" for nothing. */
    static String posted(BackendServer backend, String path) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(backend.baseUrl() + path).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.FileNotFoundException none) {
            return "[]";
        }
    }

    /** What the backend stand-in keeps posted to path once it differs from before (or after a while), the main looper running meanwhile. */
    static String postedAfter(BackendServer backend, String path, String before) throws Exception {
        String posted = before;
        for (int i = 0; i < 100 && posted.equals(before); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            posted = posted(backend, path);
        }
        return posted;
    }

    /** Plays the push service registering this device under a new push token, and runs the work that enqueues (the migration). */
    static void registerPushToken() throws Exception {
        String token = "device-" + UUID.randomUUID();
        System.out.println("\nPush token registered: " + token);
        AppState.setPushToken(token);
        for (Intent work : JobWorkShadow.take(ServicePushMigrate.class)) {
            System.out.println("Enqueued ServicePushMigrate, token " + work.getStringExtra("token"));
            Robolectric.buildService(ServicePushMigrate.class).create().get().onHandleWork(work);
            settle();
        }
        backendReceived();
    }

    /**
     * Plays the push service after the steps (the token was registered before them): shows the
     * settings' push topics, then opens a notification whose launch URL is url (none when empty)
     * and starts the activity that this starts.
     */
    static void push(ActivityMain activity, String url) throws Exception {
        activity.routeUri(Uri.parse("rtl://settings"), false);
        settle();
        ((UrlFragment) activity.fragmentNavigator.currentFragment()).findPreference("push_settings").performClick();
        settle();
        androidx.preference.PreferenceGroup topics = ((UrlFragment) activity.fragmentNavigator.currentFragment()).findPreference("push_topics");
        System.out.println("Settings, " + topics.getTitle() + ":");
        for (int i = 0; i < topics.getPreferenceCount(); i++) {
            androidx.preference.SwitchPreference topic = (androidx.preference.SwitchPreference) topics.getPreference(i);
            System.out.println("  " + topic.getTitle() + ": " + (topic.isChecked() ? "on" : "off"));
        }
        screenshot(activity, "settings");

        System.out.println("\nNotification opened, launch URL " + (url.isEmpty() ? "none" : url));
        AppState.notificationOpened(url.isEmpty() ? null : url);
        settle();
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        if (started == null) {
            System.out.println("No activity started");
            return;
        }
        System.out.println("Started activity: " + started.getComponent().getShortClassName() + " data " + started.getData()
                + " flags 0x" + Integer.toHexString(started.getFlags()));
        ActivityMain opened = Robolectric.buildActivity(ActivityMain.class, started).setup().visible().get();
        settle();
        report(opened);
        screenshot(opened, "push");
    }

    /**
     * Posts the page events of the file named by the "events" property to the player's page
     * interface, as the page does, prints what the track listeners hear and the tracks, then sets
     * the first video track's target quality to its last quality.
     */
    static void postPageEvents(ActivityVideoPlayer activity) throws Exception {
        Player player = activity.player;
        player.getVideoTracks().addEventListener(VideoTrackListEventTypes.ADDTRACK, event -> {
            System.out.println("Heard video addtrack: " + event.getTrack());
            event.getTrack().addEventListener(VideoTrackEventTypes.ACTIVEQUALITYCHANGEDEVENT,
                    change -> System.out.println("Heard activequalitychanged: " + change.getQuality()));
        });
        player.getTextTracks().addEventListener(TextTrackListEventTypes.ADDTRACK, event -> {
            System.out.println("Heard text addtrack: " + event.getTrack());
            event.getTrack().addEventListener(TextTrackEventTypes.ADDCUE, cue -> System.out.println("Heard addcue: " + cue.getCue()));
            event.getTrack().addEventListener(TextTrackEventTypes.ENTERCUE, cue -> System.out.println("Heard entercue: " + cue.getCue()));
        });
        WebView webView = activity.binding.playerView.findViewWithTag(ValsaFenViewImpl.THEOPLAYERWEBVIEW_TAG);
        PlayerEventDispatcher page = (PlayerEventDispatcher) shadowOf(webView).getJavascriptInterface(PlayerEventDispatcher.JS_INTERFACE_NAME);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("events")))) {
            String[] event = line.split(" ", 3);
            if (event.length == 3 && !line.startsWith("#")) {
                page.onEvent(event[0], event[1], event[2]);
                settle();
            }
        }
        System.out.println("Video tracks: " + player.getVideoTracks().length() + ", audio tracks: " + player.getAudioTracks().length()
                + ", text tracks: " + player.getTextTracks().length());
        for (int i = 0; i < player.getVideoTracks().length(); i++) {
            MediaTrack<VideoQuality> track = player.getVideoTracks().getItem(i);
            System.out.println("Video track " + track.getUid() + ": qualities " + track.getQualities() + ", active " + track.getActiveQuality());
        }
        for (int i = 0; i < player.getTextTracks().length(); i++) {
            System.out.println("Text track " + player.getTextTracks().getItem(i).getUid() + " (" + player.getTextTracks().getItem(i).getKind()
                    + "): " + player.getTextTracks().getItem(i).getCues().length() + " cue(s)");
        }
        if (player.getVideoTracks().length() > 0 && player.getVideoTracks().getItem(0).getQualities().length() > 0) {
            MediaTrack<VideoQuality> track = player.getVideoTracks().getItem(0);
            track.setTargetQuality(track.getQualities().getItem(track.getQualities().length() - 1));
            settle();
            System.out.println("Target quality script: " + shadowOf(webView).getLastEvaluatedJavascript());
        }
    }

    /**
     * Gives the player a Yospace controller (nothing in the program creates one: the player's field
     * stays null), routes a live Yospace source at the "ssai" URL through it, as the player's source
     * chain would, and sets the source it hands on.
     */
    static void startYospaceSession(ActivityVideoPlayer activity) throws InterruptedException {
        PlayerImpl player = (PlayerImpl) activity.player;
        YospaceController controller = new YospaceController(player, player.getJavaScript(), state -> System.out.println("Yospace session: " + state));
        String url = System.getProperty("ssai").replace("{base}", server.baseUrl());
        controller.handleNewSource(SourceDescription.Builder.sourceDescription(TypedSource.Builder.typedSource(url)
                .ssai(new YoSpaceDescription(YoSpaceDescription.StreamType.LIVE)).build()).build(), player::setSource);
        settle();
        System.out.println("Video player: source " + player.getSrc());
    }

    /**
     * Runs the analytics work enqueued so far as the system would (ServiceAnalytics, whose consent
     * gates decide), and prints each page view and whether the service's web view loads it, and
     * each event and whether the tracker logged it.
     */
    static void analytics() throws InterruptedException {
        for (Intent work : JobWorkShadow.take(ServiceAnalytics.class)) {
            if (analytics == null) {
                analytics = Robolectric.buildService(ServiceAnalytics.class).create().get();
            }
            int tracked = ShadowLog.getLogsForTag("Tracker").size();
            analytics.onHandleWork(work);
            settle();
            String page = work.getStringExtra("analytics_key_url");
            if (page != null) {
                System.out.println("Analytics page view " + page + ": " + (page.equals(shadowOf(analytics.analyticsHandler.webView).getLastLoadedUrl())
                        ? "loaded by the service's web view" : analytics.analyticsHandler.urlQueue.contains(page) ? "queued for the service's web view" : "not loaded"));
            } else {
                AnalyticsEvent event = work.getParcelableExtra("analytics_key_event");
                System.out.println("Analytics event " + event.category + "/" + event.action + "/" + event.label + ": "
                        + (ShadowLog.getLogsForTag("Tracker").size() > tracked ? "logged by the tracker" : "not sent"));
            }
        }
    }

    /** What the consent SDK's events host (the backend stand-in) received: each event's type, action and vendors. */
    static void consentEvents() throws Exception {
        if (System.getProperty("device") != null) {
            android.app.QueuedWork.waitToFinish(); // the preferences written with apply() reach the device folder
        }
        for (com.google.gson.JsonElement body : com.google.gson.JsonParser.parseString(posted(server, "events")).getAsJsonArray()) {
            for (com.google.gson.JsonElement event : body.isJsonArray() ? body.getAsJsonArray() : List.of(body)) {
                com.google.gson.JsonObject object = event.getAsJsonObject();
                com.google.gson.JsonObject parameters = object.getAsJsonObject("parameters");
                System.out.println("Consent events host received " + object.get("type").getAsString() + (parameters == null ? ""
                        : ", action " + parameters.get("action") + ", vendors " + parameters.get("vendors") + ", purposes " + parameters.get("purposes")));
            }
        }
    }

    /** Whether the consent SDK is ready, the language of its texts, and where its configuration came from (its log). */
    static String consent() {
        boolean[] ready = {false};
        Didomi.getInstance().onReady(() -> ready[0] = true);
        String source = ShadowLog.getLogsForTag("Didomi").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("didomi_config_cache.json from ")).reduce((first, last) -> last).orElse("didomi_config_cache.json from nowhere");
        String error = ShadowLog.getLogsForTag("Didomi").stream().filter(log -> log.throwable != null).map(log -> " (" + log.msg + ": " + log.throwable.getMessage() + ")")
                .reduce((first, last) -> last).orElse("");
        return "Consent SDK: " + (ready[0] ? "ready, texts in " + ComponentHolder.getComponent().languagesHelperProvider.get().getLanguageCode() : "not ready" + error)
                + ", configuration " + source.substring("didomi_config_cache.json ".length());
    }

    /** Shows the TV notice that the start opened, if it did (its activity), with where the focus is. */
    static void tvNotice(ActivityMain activity) throws InterruptedException {
        Intent started = shadowOf(activity).peekNextStartedActivity();
        if (started == null || !io.didomi.sdk.notice.ctv.TVNoticeDialogActivity.class.getName().equals(started.getComponent().getClassName())) {
            return;
        }
        tvNotice = Robolectric.buildActivity(io.didomi.sdk.notice.ctv.TVNoticeDialogActivity.class, shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        settle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("Started activity: TVNoticeDialogActivity, its dialog:");
        dump(dialog.getWindow().getDecorView(), "  ", true);
        View focus = dialog.getCurrentFocus();
        System.out.println("Focus: " + (focus == null ? "none" : "#" + focus.getResources().getResourceEntryName(focus.getId())
                + (focus instanceof TextView ? " \"" + ((TextView) focus).getText() + "\"" : "")));
        screenshot(activity, "tv");
    }

    /**
     * Shows the TV preferences once a step started their activity, then after each step what they
     * show and where the focus is, or that they closed.
     */
    static void tvPreferences() throws InterruptedException {
        Intent started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (started != null && io.didomi.sdk.vendors.ctv.TVPreferencesDialogActivity.class.getName().equals(started.getComponent().getClassName())) {
            tvPreferences = Robolectric.buildActivity(io.didomi.sdk.vendors.ctv.TVPreferencesDialogActivity.class,
                    shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
            settle();
            System.out.println("Started activity: TVPreferencesDialogActivity");
        }
        if (tvPreferences == null) {
            return;
        }
        if (tvPreferences.isFinishing()) {
            System.out.println("TV preferences: closed, their activity finishing");
            return;
        }
        System.out.println("TV preferences showing:");
        dump(tvPreferences.getWindow().getDecorView(), "  ", false);
        View focus = tvPreferences.getWindow().getDecorView().findFocus();
        System.out.println("Focus: " + (focus == null ? "none" : focus.getClass().getSimpleName() + (focus.getId() > 0 ? " #" + focus.getResources().getResourceEntryName(focus.getId()) : "")
                + (firstText(focus) != null ? " \"" + firstText(focus) + "\"" : "")));
    }

    /** The first text a view shows, itself or among its children. */
    static CharSequence firstText(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            return ((TextView) v).getText();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            CharSequence text = firstText(((ViewGroup) v).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /**
     * Presses a key of a TV's remote (key:DPAD_RIGHT...) on the top window: down then up, to the
     * focused view; a D-pad move nothing takes moves the focus, as the window's root does.
     */
    static void key(android.view.Window window, String name) {
        int code = android.view.KeyEvent.keyCodeFromString("KEYCODE_" + name);
        View focus = window.getDecorView().findFocus();
        if (!window.getCallback().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, code)) && focus != null) {
            int direction = code == android.view.KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == android.view.KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                    : code == android.view.KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == android.view.KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
            View next = direction == 0 ? null : focus.focusSearch(direction);
            if (next != null) {
                next.requestFocus(direction);
            }
        }
        window.getCallback().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, code));
    }

    /** Presses one -Dclick step as a user would; a row of the closed drawer is pressed after opening the drawer. */
    static void press(ActivityMain activity, String step) throws InterruptedException {
        List<android.app.Dialog> dialogs = new ArrayList<>();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                dialogs.add(0, d); // the top window first
            }
        }
        boolean preferences = tvPreferences != null && !tvPreferences.isFinishing();
        if (step.startsWith("key:")) {
            key(preferences ? tvPreferences.getWindow() : dialogs.isEmpty() ? activity.getWindow() : dialogs.get(0).getWindow(), step.substring(4));
            return;
        }
        if (step.equals("offline") || step.equals("online")) { // the network goes away or comes back, and the platform broadcasts it
            android.net.ConnectivityManager manager = activity.getSystemService(android.net.ConnectivityManager.class);
            boolean offline = step.equals("offline");
            network = offline ? manager.getActiveNetworkInfo() : network;
            shadowOf(manager).setActiveNetworkInfo(offline ? null : network);
            activity.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION).putExtra(android.net.ConnectivityManager.EXTRA_NO_CONNECTIVITY, offline));
            return;
        }
        if (step.equals("back") && preferences) {
            tvPreferences.onBackPressed();
            return;
        }
        if (step.equals("back")) {
            if (dialogs.isEmpty()) {
                activity.onBackPressed();
            } else {
                dialogs.get(0).onBackPressed();
            }
            return;
        }
        boolean longPress = step.startsWith("long:");
        String target = longPress ? step.substring(5) : step;
        String typed = target.startsWith("\"") || !target.contains("=") ? null : target.substring(target.indexOf('=') + 1);
        target = typed == null ? target : target.substring(0, target.indexOf('='));
        int id = target.startsWith("\"") ? 0 : activity.getResources().getIdentifier(target, "id", activity.getPackageName());
        List<View> found = new ArrayList<>();
        if (preferences) {
            find(tvPreferences.getWindow().getDecorView(), target, id, found);
        }
        for (android.app.Dialog d : dialogs) {
            find(d.getWindow().getDecorView(), target, id, found);
        }
        find(activity.getWindow().getDecorView(), target, id, found);
        View view = found.stream().filter(View::isShown).findFirst().orElse(found.isEmpty() ? null : found.get(0));
        for (int i = 0; view == null && i < dialogs.size(); i++) { // else a link in a text, such as the notice's "our partners"
            if (pressLink(dialogs.get(i).getWindow().getDecorView(), target)) {
                return;
            }
        }
        if (view == null) {
            throw new AssertionError("Nothing on the screen to press for " + step);
        }
        if (!view.isShown() && activity.binding != null) {
            activity.binding.drawerLayout.openDrawer(androidx.core.view.GravityCompat.START, false);
            settle();
        }
        if (typed != null) { // id=text: types the text into that field
            ((TextView) view).setText(typed);
            return;
        }
        while (!(longPress ? view.isLongClickable() : view.isClickable()) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (longPress) {
            view.performLongClick();
        } else {
            view.performClick();
        }
    }

    /** Presses the link (a clickable span) showing that "text" in a shown text view; whether there was one. */
    static boolean pressLink(View v, String target) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText() instanceof android.text.Spanned) {
            android.text.Spanned text = (android.text.Spanned) ((TextView) v).getText();
            for (android.text.style.ClickableSpan link : text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)) {
                if (target.equals("\"" + text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)) + "\"")) {
                    link.onClick(v);
                    return true;
                }
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (pressLink(((ViewGroup) v).getChildAt(i), target)) {
                return true;
            }
        }
        return false;
    }

    static void find(View v, String target, int id, List<View> found) {
        if (v.getVisibility() == View.GONE) {
            return;
        }
        if (id != 0 ? v.getId() == id : v instanceof TextView && target.equals("\"" + ((TextView) v).getText() + "\"")) {
            found.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            find(((ViewGroup) v).getChildAt(i), target, id, found);
        }
    }

    /** Lets the backend answer and the main looper run what it posted. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // the clock runs, for delayed work (image loads)
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void report(ActivityMain activity) {
        System.out.println("Activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        if (clipboard.hasPrimaryClip()) {
            System.out.println("Clipboard: " + clipboard.getPrimaryClip().getItemAt(0).getText());
        }
        android.app.Dialog dialog = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) { // the top one that still shows
            dialog = d.isShowing() ? d : dialog;
        }
        if (dialog != null) {
            System.out.println("Dialog showing:");
            dump(dialog.getWindow().getDecorView(), "  ", true);
        }
        System.out.println("Signed in: " + activity.gigya.isLoggedIn());
        if (activity.binding != null && activity.binding.toolbar.getBackground() instanceof ColorDrawable) {
            System.out.println("Toolbar colour: #" + Integer.toHexString(((ColorDrawable) activity.binding.toolbar.getBackground()).getColor()));
        }
        if (activity.fragmentNavigator != null) {
            Fragment top = activity.fragmentNavigator.currentFragment();
            System.out.println("Screen: " + (top == null ? "none" : top.getClass().getSimpleName()) + ", back stack "
                    + activity.getSupportFragmentManager().getBackStackEntryCount() + ", app bar top " + activity.binding.appBarLayout.getTop()
                    + ", drawer open " + activity.binding.drawerLayout.isDrawerOpen(androidx.core.view.GravityCompat.START)
                    + ", debug mode " + activity.preferences.preferences.getBoolean("store_manager.app_debug_mode", false)
                    + " (header scaleX " + activity.binding.mirroredView.getScaleX() + "), splash timeout "
                    + activity.preferences.preferences.getLong("key_splash_timeout", 0)
                    + ", startup data applied " + activity.getSupportFragmentManager().getFragments().stream().filter(f -> "menu".equals(f.getTag())).count()
                    + "x (a menu fragment each)");
        }
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            System.out.println("Fragment: " + f.getClass().getSimpleName() + " tag=" + f.getTag());
            if ("menu".equals(f.getTag()) && !f.requireView().isShown()) { // the drawer: shown even while it is closed
                dump(f.getView(), "  ", true);
            }
        }
        dump(activity.getWindow().getDecorView(), "", false);
    }

    static void dump(View v, String indent, boolean hidden) {
        if (v == null || !hidden && v.getVisibility() != View.VISIBLE || v.getVisibility() == View.GONE) {
            return;
        }
        String id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        android.graphics.drawable.Drawable image = v instanceof android.widget.ImageView ? ((android.widget.ImageView) v).getDrawable() : null;
        if (v instanceof io.didomi.sdk.view.mobile.DidomiToggle) { // the consent switches: their state
            text = " " + ((io.didomi.sdk.view.mobile.DidomiToggle) v).getState();
        } else if (v instanceof io.didomi.sdk.view.ctv.DidomiTVSwitch) {
            text = ((io.didomi.sdk.view.ctv.DidomiTVSwitch) v).isChecked() ? " on" : " off";
        } else if (v instanceof android.widget.CheckBox) {
            text = ((android.widget.CheckBox) v).isChecked() ? " checked" : " unchecked";
        } else if (image != null && image.getClass() == android.graphics.drawable.BitmapDrawable.class
                && ((android.graphics.drawable.BitmapDrawable) image).getBitmap() != null && shadowOf(image).getCreatedFromResId() <= 0) { // a bitmap the app set (setImageBitmap), not a resource
            Bitmap shown = ((android.graphics.drawable.BitmapDrawable) image).getBitmap();
            text = " showing a " + shown.getWidth() + "x" + shown.getHeight() + " bitmap";
        }
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + id + text + " " + v.getWidth() + "x" + v.getHeight());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ", hidden);
            }
        }
    }

    static void screenshot(ActivityMain activity, String name) {
        try {
            View root = activity.getWindow().getDecorView().getRootView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) { // dialogs over it, centred
                View window = dialog.getWindow().getDecorView();
                if (dialog.isShowing()) {
                    canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
                    window.draw(canvas);
                    canvas.translate((window.getWidth() - root.getWidth()) / 2f, (window.getHeight() - root.getHeight()) / 2f);
                }
            }
            if (tvPreferences != null && !tvPreferences.isFinishing()) { // the TV preferences over all
                tvPreferences.getWindow().getDecorView().draw(canvas);
            }
            File out = new File("target/screenshots/" + name + ".png");
            out.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("Screenshot: " + out.getPath());
        } catch (Throwable e) {
            System.out.println("Screenshot not written (native graphics unavailable here): " + e);
        }
    }

    /** The README's auth example against the auth stand-in: sign in, then refresh the token. */
    static void signIn(String credentials) throws Exception {
        AuthServer authServer = AuthServer.start(new File("stubs/auth/accounts.properties"), 0);
        System.out.println("\nAuth stand-in: " + authServer.authUrl());
        AuthClient client = new AuthClient(new DalvavelEnvironment(authServer.authUrl()), new HttpClient(
                new RequestQueue(new UrlConnectionCall(), new ExecutorDelivery(new Handler(Looper.getMainLooper())))));
        BearerToken[] last = new BearerToken[1];
        AuthenticateResponseHandler print = new AuthenticateResponseHandler() {
            @Override
            public void onSuccess(BearerToken token) {
                last[0] = token;
                System.out.println("Bearer token: access " + token.getAccessToken() + ", refresh " + token.getRefreshToken());
            }

            @Override
            public void onFailure(ErrorResponse error) {
                System.out.println("Refused: " + error.getStatusCode() + " " + error.getBody());
            }
        };
        String[] userPassword = credentials.split(":", 2);
        System.out.println("Signing in as " + userPassword[0]);
        client.authenticate(userPassword[0], userPassword.length > 1 ? userPassword[1] : "", print);
        settle();
        if (last[0] != null) {
            System.out.println("Refreshing");
            client.refresh(last[0], print);
            settle();
        }
        authServer.stop();
    }
}
