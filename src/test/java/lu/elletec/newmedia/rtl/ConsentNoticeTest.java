package lu.elletec.newmedia.rtl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import backend.BackendServer;
import io.didomi.sdk.Didomi;
import io.didomi.sdk.DidomiInitializeParameters;
import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.notice.ctv.TVNoticeDialogActivity;
import io.didomi.sdk.vendors.ctv.TVPreferencesDialogActivity;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;
import unnamed.ConsentResetTask;
import unnamed.DidomiConfig;
import unnamed.InjectorFallback;
import unnamed.MobileNoticeController;
import unnamed.SdkEnvironment;
import unnamed.TvConsentNoticeFragment;

/** The consent notice at the app's start, and the app's consent gates after the user's answer. */
@RunWith(RobolectricTestRunner.class)
public class ConsentNoticeTest {
    private static BackendServer server;
    private ActivityMain activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(new File("stubs/backend"), 0);
        InjectorFallback.baseUrl = server.baseUrl();
        SdkEnvironment.sdkBaseUrl = server.baseUrl();
        SdkEnvironment.apiBaseUrl = server.baseUrl();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** A start after one where the user agreed to the video ads only, updatedDaysAgo days ago. */
    abstract static class StartWithStoredChoice extends ApplicationMain {
        abstract int updatedDaysAgo();

        @Override
        public void onCreate() {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String updated = format.format(new Date(System.currentTimeMillis() - updatedDaysAgo() * 86_400_000L));
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putBoolean(ConsentResetTask.KEY_CONSENT_RESET, true)
                    .putString("Didomi_Token", "{\"created\":\"" + updated + "\",\"updated\":\"" + updated + "\",\"tcf_version\":2,"
                            + "\"purposes\":{\"enabled\":[\"advertising\"],\"disabled\":[]},\"vendors\":{\"enabled\":[\"c:video-ads\"],\"disabled\":[]}}")
                    .commit();
            super.onCreate();
        }
    }

    public static class StartAfterARecentChoice extends StartWithStoredChoice {
        @Override
        int updatedDaysAgo() {
            return 2;
        }
    }

    /** The configuration keeps a choice for 366 days (its default). */
    public static class StartAfterAChoiceOfLastYear extends StartWithStoredChoice {
        @Override
        int updatedDaysAgo() {
            return 400;
        }
    }

    /** A start on a TV whose app's consent SDK has TV support (the setting didomi.androidTvEnabled). */
    public static class StartOnATv extends ApplicationMain {
        @Override
        public void onCreate() {
            System.setProperty("didomi.androidTvEnabled", "true");
            try {
                super.onCreate();
            } finally {
                System.clearProperty("didomi.androidTvEnabled");
            }
        }
    }

    @Test
    public void agreeOnTheNoticeStoresConsentTellsTheListenersAndPostsItThenTheVideoGetsItsAds() throws Exception {
        start();
        List<ConsentChangedEvent> heard = new ArrayList<>();
        Didomi.getInstance().addEventListener(new EventListener() {
            @Override
            public void consentChanged(ConsentChangedEvent event) {
                heard.add(event);
            }
        });
        press(R.id.button_agree);
        assertNull(notice());
        assertEquals(1, heard.size());
        String token = PreferenceManager.getDefaultSharedPreferences(activity).getString("Didomi_Token", "");
        assertTrue(token, token.contains("\"enabled\":[\"1\",\"2\",\"3\",\"c:video-ads\""));
        assertEquals(1, playVideo().player.getSource().getAds().size());
        String posted = "[]";
        for (int i = 0; i < 100 && posted.equals("[]"); i++) {
            settle();
            try (InputStream in = new URL(server.baseUrl() + "events").openStream()) {
                posted = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (java.io.FileNotFoundException notYet) {
                posted = "[]";
            }
        }
        assertTrue(posted, posted.contains("\"type\":\"consent.given\"") && posted.contains("\"action\":\"click\"")
                && posted.contains("\"vendors\":{\"disabled\":[],\"enabled\":[\"1\",\"2\",\"3\",\"c:video-ads\""));
    }

    @Test
    public void disagreeOnTheNoticeKeepsTheVideoAdsAndThePageViewsShut() throws Exception {
        start();
        press(R.id.button_disagree);
        assertNull(notice());
        assertNull(playVideo().player.getSource().getAds());
        boolean[] gate = {false, false};
        DidomiConfig.execute(() -> gate[0] = true, () -> gate[1] = true, activity.getString(R.string.consent_vendor_stats));
        assertEquals("shut", gate[0] ? "open" : gate[1] ? "shut" : "not run");
    }

    @Test
    @Config(application = StartAfterARecentChoice.class)
    public void aStoredChoiceShowsNoNoticeAndTheGatesAnswerFromIt() throws Exception {
        start();
        assertNull(notice());
        boolean[] gates = {false, false};
        DidomiConfig.load(() -> gates[0] = true, null, activity.getString(R.string.consent_vendor_ads));
        DidomiConfig.execute(() -> gates[1] = true, null, activity.getString(R.string.consent_vendor_stats));
        assertTrue("the ads' gate opens", gates[0]);
        assertTrue("the page views' gate stays shut", !gates[1]);
    }

    @Test
    @Config(application = StartAfterAChoiceOfLastYear.class)
    public void aChoiceOlderThanTheConsentDurationIsAskedForAgain() throws Exception {
        start();
        assertNotNull(notice());
    }

    @Test
    @Config(application = StartOnATv.class, qualifiers = "w960dp-h540dp-land-television", shadows = TelevisionShadow.class)
    public void onATvTheStartShowsTheTvNoticeFocusedOnSelectAndAgreeStoresTheChoice() throws Exception {
        start();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TVNoticeDialogActivity.class.getName(), started.getComponent().getClassName());
        TVNoticeDialogActivity tv = Robolectric.buildActivity(TVNoticeDialogActivity.class, started).setup().visible().get();
        settle();
        android.app.Dialog notice = ((TvConsentNoticeFragment) tv.getSupportFragmentManager().findFragmentByTag(TVNoticeDialogActivity.NOTICE_TAG)).requireDialog();
        assertEquals(R.id.button_select, notice.getCurrentFocus().getId());
        notice.findViewById(R.id.button_agree).performClick();
        settle();
        assertTrue("the notice closes with its activity", tv.isFinishing());
        String token = PreferenceManager.getDefaultSharedPreferences(activity).getString("Didomi_Token", "");
        assertTrue(token, token.contains("\"enabled\":[\"1\",\"2\",\"3\",\"c:video-ads\""));
    }

    @Test
    @Config(application = StartOnATv.class, qualifiers = "w960dp-h540dp-land-television", shadows = TelevisionShadow.class)
    public void onATvLearnMoreOpensThePurposesAndOneSwitchedOffInItsDetailAndSavedIsStoredRefused() throws Exception {
        start();
        TVNoticeDialogActivity tv = Robolectric.buildActivity(TVNoticeDialogActivity.class, shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        settle();
        tv.getSupportFragmentManager().findFragmentByTag(TVNoticeDialogActivity.NOTICE_TAG).requireView().findViewById(R.id.button_learn_more).performClick();
        settle();
        TVPreferencesDialogActivity preferences = Robolectric.buildActivity(TVPreferencesDialogActivity.class, shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        settle();
        View screen = preferences.getWindow().getDecorView();
        pressable(screen, "\"Audience measurement\"", 0).requestFocus();
        Launcher.key(preferences.getWindow(), "DPAD_RIGHT");
        settle();
        pressable(screen, "", R.id.purpose_consent).performClick(); // on
        pressable(screen, "", R.id.purpose_consent).performClick(); // off
        assertEquals("Disabled", ((TextView) screen.findViewById(R.id.purpose_consent_status)).getText().toString());
        preferences.onBackPressed();
        settle();
        pressable(screen, "\"Save\"", 0).performClick();
        settle();
        assertTrue("the preferences close", preferences.isFinishing());
        JSONObject purposes = new JSONObject(PreferenceManager.getDefaultSharedPreferences(activity).getString("Didomi_Token", "")).getJSONObject("purposes");
        assertEquals("[]", purposes.getJSONArray("enabled").toString());
        assertEquals("[\"audience\"]", purposes.getJSONArray("disabled").toString());
    }

    /** The view a user presses for what shows this text (or has this id) on the screen. */
    private static View pressable(View screen, String text, int id) {
        List<View> found = new ArrayList<>();
        Launcher.find(screen, text, id, found);
        View view = found.get(0);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    @Config(qualifiers = "television", shadows = TelevisionShadow.class)
    public void withoutTvSupportTheSdkRefusesToStartOnATv() {
        DidomiInitializeParameters parameters = new DidomiInitializeParameters("local-consent-key");
        Exception refused = assertThrows(Exception.class, () -> new SdkEnvironment(RuntimeEnvironment.getApplication(), parameters));
        assertEquals("TV device detected, but androidTvEnabled parameter is false", refused.getMessage());
    }

    private void start() throws InterruptedException {
        Launcher.startProviders();
        activity = Robolectric.buildActivity(ActivityMain.class).setup().visible().get();
        boolean[] ready = {false};
        Didomi.getInstance().onReady(() -> ready[0] = true);
        for (int i = 0; i < 250 && !ready[0]; i++) {
            settle();
        }
        settle();
    }

    private DialogFragment notice() {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(MobileNoticeController.NOTICE_TAG);
    }

    private void press(int button) throws InterruptedException {
        notice().requireDialog().findViewById(button).performClick();
        settle();
    }

    /** The video player that the app's video link opens. */
    private ActivityVideoPlayer playVideo() throws InterruptedException {
        activity.routeUri(Uri.parse("rtl://media/" + server.baseUrl() + "clip.mp4"), false);
        settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        ActivityVideoPlayer player = Robolectric.buildActivity(ActivityVideoPlayer.class, next).setup().get();
        settle();
        return player;
    }

    private static void settle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
