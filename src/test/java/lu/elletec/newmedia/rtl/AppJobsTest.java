package lu.elletec.newmedia.rtl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import lu.elletec.newmedia.rtl.services.ServicePostData;
import lu.elletec.newmedia.rtl.services.ServiceRadioLive;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;
import unnamed.AppState;
import unnamed.ArticleFragment;
import unnamed.GalleryDetailFragment;
import unnamed.LoginFragment;
import unnamed.MediaPickerFragment;
import unnamed.MenuListingFragment;
import unnamed.UrlFragment;

/** The app's jobs, run from its start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * Shared by every test: it is set in startBackend before the first test and stopped in
     * stopBackend after the last.
     */
    private static BackendServer server;
    private ActivityMain activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = Launcher.startBackendServer("stubs/backend");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void start() throws Exception {
        Launcher.startProviders();
        activity = Robolectric.buildActivity(ActivityMain.class).setup().visible().get();
        // The menu fragment arrives asynchronously, so up to 100 settle rounds are allowed; if it
        // is still missing, menu() returns null and rows() fails.
        for (int i = 0; i < 100 && menu() == null; i++) {
            settle();
        }
    }

    @Test
    public void startShowsTheMenuRootRowsAndTheHeaderColour() {
        // The root shows four collapsed folders. The toolbar colour is read off a ColorDrawable
        // background, so any other drawable type fails with a cast error.
        assertEquals(Arrays.asList("News", "Photos", "Reporter", "Radio"), rows());
        assertEquals(0xFFB3001B, ((ColorDrawable) activity.binding.toolbar.getBackground()).getColor());
    }

    @Test
    public void tappingAFolderRowExpandsThenCollapsesIt() {
        // Tapping News (row 0) inserts its two children below it. Tapping Luxembourg (row 1) then
        // inserts Politics. Tapping News again hides its whole subtree, nested Politics included.
        tapRow(0);
        assertEquals(Arrays.asList("News", "Luxembourg", "World", "Photos", "Reporter", "Radio"), rows());
        tapRow(1);
        assertEquals(Arrays.asList("News", "Luxembourg", "Politics", "World", "Photos", "Reporter", "Radio"), rows());
        tapRow(0);
        assertEquals(Arrays.asList("News", "Photos", "Reporter", "Radio"), rows());
    }

    @Test
    public void galleryLinkShowsThatGallery() throws Exception {
        // The gallery id comes from the path and the label query is accepted beside it;
        // title_count shows current/total, so gallery 1 with two items reads 1/2.
        route("rtl://photo/1?label=Photos");
        GalleryDetailFragment gallery = (GalleryDetailFragment) activity.fragmentNavigator.currentFragment();
        assertEquals("1", gallery.galleryId);
        assertEquals("1/2", ((TextView) gallery.requireView().findViewById(R.id.title_count)).getText().toString());
        route("rtl://photo/2"); // a gallery without items
        // With zero items the counter still starts at 1, giving 1/0.
        assertEquals("1/0", ((TextView) activity.fragmentNavigator.currentFragment().requireView().findViewById(R.id.title_count)).getText().toString());
    }

    @Test
    public void webLinkOpensItsNestedUrlInTheApp() throws Exception {
        route("rtl://web/" + server.baseUrl() + "politics");
        assertEquals(server.baseUrl() + "politics", ((ArticleFragment) activity.fragmentNavigator.currentFragment()).url);
        // Its Base64 form holds "/" and "+", which the link's query keeps.
        route("rtl://web/https://localhost/news?a=~b");
        // The nested URL comes back unchanged, with its query and tilde.
        assertEquals("https://localhost/news?a=~b", ((ArticleFragment) activity.fragmentNavigator.currentFragment()).url);
    }

    @Test
    public void loginScreenSetSignsInAndTheLoginScreenShowsIt() throws Exception {
        // Before any sign-in, the login screen shows its login button.
        route("rtl://login");
        LoginFragment login = (LoginFragment) activity.fragmentNavigator.currentFragment();
        assertEquals(View.VISIBLE, login.binding.loginButton.getVisibility());
        // The sign-in link updates the same fragment instance already on screen: the login button
        // is hidden and the logout button shown.
        route("rtl://gigya-login");
        assertEquals(View.GONE, login.binding.loginButton.getVisibility());
        assertEquals(View.VISIBLE, login.binding.logoutButton.getVisibility());
    }

    @Test
    public void radioToggleStartsTheConfiguredStream() throws Exception {
        // Started intents without a component are skipped until the explicit one for the radio
        // service appears; if the queue runs out first, service becomes null and the loop throws.
        route("rtl://toggle-radio");
        Intent service;
        do {
            service = shadowOf(activity.getApplication()).getNextStartedService();
        } while (service.getComponent() == null);
        // The service is created and given one start command with the app's own intent; its player
        // source must be the stream URL on the test server.
        ServiceRadioLive radio = Robolectric.buildService(ServiceRadioLive.class, service).create().startCommand(0, 1).get();
        assertEquals(server.baseUrl() + "radio.m3u8", radio.player.getSrc());
    }

    @Test
    public void videoLinkPlaysTheVideoWithoutAdsWhileAdConsentIsMissing() throws Exception {
        // No consent is answered in this test, so the played source keeps the id parameter but
        // loses partner.
        route("rtl://media/" + server.baseUrl() + "clip.mp4?partner=p&id=3");
        // The link starts a separate player activity; its recorded intent is used to build
        // ActivityVideoPlayer.
        Intent next = shadowOf(activity).getNextStartedActivity();
        ActivityVideoPlayer player = Robolectric.buildActivity(ActivityVideoPlayer.class, next).setup().get();
        settle();
        assertEquals(server.baseUrl() + "clip.mp4?id=3", player.player.getSrc());
    }

    @Test
    public void homeButtonPopsToTheRootAndFiveTapsOnSettingsTurnOnDebugMode() throws Exception {
        route("rtl://photo/1?label=Photos");
        // Home pops from the gallery back to the root, leaving one back-stack entry, which holds
        // an ArticleFragment.
        activity.binding.homeButton.performClick();
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(activity.fragmentNavigator.currentFragment() instanceof ArticleFragment);
        // nothing is popped from the root, which keeps the visible hint
        activity.fragmentNavigator.popFragment();
        assertTrue(activity.fragmentNavigator.currentFragment().getUserVisibleHint());

        // On the settings screen the home button counts taps. Four taps leave debug mode off and
        // the startup call untouched. The fifth turns debug mode on, mirrors the view (scaleX -1)
        // and replaces the startup call.
        route("rtl://settings");
        Object startupCall = activity.startupCall;
        for (int i = 0; i < 4; i++) {
            activity.binding.homeButton.performClick();
        }
        settle();
        assertFalse(activity.preferences.preferences.getBoolean("store_manager.app_debug_mode", false));
        assertSame(startupCall, activity.startupCall);
        activity.binding.homeButton.performClick();
        settle();
        assertTrue(activity.preferences.preferences.getBoolean("store_manager.app_debug_mode", false));
        assertEquals(-1f, activity.binding.mirroredView.getScaleX(), 0f);
        assertNotSame(startupCall, activity.startupCall);
    }

    @Test
    public void reporterUploadReachesTheBackend() throws Exception {
        // Reporter category 2 opens the media picker, whose category ids load from the server; up
        // to 100 rounds wait for them.
        route("rtl://reporter/2");
        MediaPickerFragment form = (MediaPickerFragment) activity.fragmentNavigator.currentFragment();
        for (int i = 0; i < 100 && form.categoryIds.isEmpty(); i++) {
            settle();
        }
        form.binding.edittextStoryTitle.setText("Flood");
        form.binding.edittextDescription.setText("Water in the street");
        // This press starts a capture activity whose MediaStore.EXTRA_OUTPUT URI is where the
        // picture must be written.
        form.binding.btnMediaFacebook.performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        // The test acts as the camera: it writes image bytes to that URI, then returns RESULT_OK
        // so the form takes the file.
        try (OutputStream out = activity.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(Launcher.image());
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // The send button hands the upload to the post service, which runPostService then runs.
        form.binding.btnMediaMadecho.performClick();
        runPostService();
        String kept = Launcher.postedAfter(server, "mobilereporter/upload", "[]");
        // The posted JSON must carry the typed title and the route's category id, as the string
        // "2".
        assertTrue(kept, kept.contains("\"title\":\"Flood\"") && kept.contains("\"category_id\":\"2\""));
    }

    @Test
    public void flippedTopicSwitchPostsItsNewStateWithThePushToken() throws Exception {
        AppState.getSubscriptionState(activity).pushToken = "token-1"; // as the push SDK keeps it
        route("rtl://settings");
        ((UrlFragment) activity.fragmentNavigator.currentFragment()).findPreference("push_settings").performClick();
        // The push settings screen builds its topic switches after loading, so the sport switch is
        // polled for up to 100 rounds.
        SwitchPreference sport = null;
        for (int i = 0; i < 100 && sport == null; i++) {
            settle();
            sport = ((UrlFragment) activity.fragmentNavigator.currentFragment()).findPreference("sport");
        }
        // Flipping sport turns it on. The post then lists news, sport and weather, each with
        // active 0 or 1, next to the push token.
        sport.performClick();
        runPostService();
        assertEquals("[{\"push_token\":\"token-1\",\"categories\":[{\"id\":\"news\",\"active\":1},"
                + "{\"id\":\"sport\",\"active\":1},{\"id\":\"weather\",\"active\":0}]}]", Launcher.postedAfter(server, "push/subscribe", "[]"));
    }

    /** Runs the post service that the app started (the first explicit service it started), as the system would. */
    private void runPostService() {
        // Intents with a null component are skipped; if none is left, post becomes null and the
        // loop throws.
        Intent post;
        do {
            post = shadowOf(activity.getApplication()).getNextStartedService();
        } while (post.getComponent() == null);
        // Robolectric only records startService calls, so the service is built and given one start
        // command by hand.
        Robolectric.buildService(ServicePostData.class, post).create().startCommand(0, 1);
    }


    /**
     * Null until the activity has added the fragment under the tag "menu"; start() polls on this.
     */
    private MenuListingFragment menu() {
        return (MenuListingFragment) activity.getSupportFragmentManager().findFragmentByTag("menu");
    }

    private List<String> rows() {
        RecyclerView list = menu().binding.menuRecyclerview;
        // Under Robolectric a RecyclerView has no children until it is measured and laid out. Only
        // rows that fit in the 600x4000 frame become children and are read.
        list.measure(0, 0);
        list.layout(0, 0, 600, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.item_title)).getText().toString());
        }
        return titles;
    }

    private void tapRow(int index) {
        // rows() forces a layout first, so the child at index exists before it is clicked.
        rows();
        menu().binding.menuRecyclerview.getChildAt(index).performClick();
        // Runs the work the click posted to the main looper before the next rows() call reads the
        // list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void route(String link) throws Exception {
        activity.routeUri(Uri.parse(link), false);
        settle();
    }

    private static void settle() throws InterruptedException {
        // The sleep gives background threads time to post their results before queued main-thread
        // work is drained; anything arriving later needs another call.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
