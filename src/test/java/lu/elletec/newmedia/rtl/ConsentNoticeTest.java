/*
 * Checks how the consent SDK's notice and stored answer shape the app. Each test starts
 * ActivityMain and waits for the SDK's onReady. It then answers the mobile notice, or on a TV
 * configuration the TV notice and preferences activities. It reads the outcome from the default
 * shared preferences, the decoded TC string, the video player's ads, gate callbacks, posted events
 * and a web page's injected script. Earlier choices are set up by Application subclasses picked
 * per test with @Config; they write a Didomi_Token before the app's own onCreate runs.
 */
package lu.elletec.newmedia.rtl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iabtcf.decoder.TCString;
import com.iabtcf.v2.RestrictionType;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import backend.BackendServer;
import io.didomi.sdk.Didomi;
import io.didomi.sdk.DidomiInitializeParameters;
import io.didomi.sdk.Purpose;
import io.didomi.sdk.Vendor;
import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.SyncDoneEvent;
import io.didomi.sdk.events.SyncErrorEvent;
import io.didomi.sdk.notice.ctv.TVNoticeDialogActivity;
import io.didomi.sdk.vendors.ctv.TVPreferencesDialogActivity;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;
import unnamed.AppConfiguration;
import unnamed.ComponentHolder;
import unnamed.ConsentResetTask;
import unnamed.DeserializerRegistry;
import unnamed.DidomiConfig;
import unnamed.IabConfigurationTcfV2;
import unnamed.MobileNoticeController;
import unnamed.PublisherRestriction;
import unnamed.PublisherRestrictions;
import unnamed.SdkEnvironment;
import unnamed.TvConsentNoticeFragment;

/**
 * The consent notice at the app's start, the app's consent gates after the user's answer, and the
 * answer shared: the TCF string and keys, a sync with the server, the script for web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentNoticeTest {
    /**
     * Shared by all tests; it receives posted events and serves pages and media.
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

    /** A start after one where the user made the choices() (by default, agreed to the video ads only), updatedDaysAgo days ago. */
    abstract static class StartWithStoredChoice extends ApplicationMain {
        abstract int updatedDaysAgo();

        @Override
        public void onCreate() {
            // Timestamps go out in UTC in this second-precision pattern with a literal Z; a local
            // zone would shift the stored choice's age.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // 86_400_000 is milliseconds per day. The long literal keeps the product from
            // overflowing int: 400 days is 34,560,000,000 ms, far above the int range.
            String updated = format.format(new Date(System.currentTimeMillis() - updatedDaysAgo() * 86_400_000L));
            // commit writes synchronously, so the token and the ConsentResetTask flag are already
            // stored when super.onCreate starts the SDK.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putBoolean(ConsentResetTask.KEY_CONSENT_RESET, true)
                    .putString("Didomi_Token", "{\"created\":\"" + updated + "\",\"updated\":\"" + updated + "\",\"tcf_version\":2,"
                            + choices() + "}")
                    .commit();
            super.onCreate();
        }

        /**
         * Default choices: the advertising purpose and the c:video-ads vendor are enabled and
         * nothing is disabled; subclasses override this.
         */
        String choices() {
            return "\"purposes\":{\"enabled\":[\"advertising\"],\"disabled\":[]},\"vendors\":{\"enabled\":[\"c:video-ads\"],\"disabled\":[]}";
        }
    }

    public static class StartAfterARecentChoice extends StartWithStoredChoice {
        @Override
        int updatedDaysAgo() {
            // Two days falls within the 366-day keep, so the stored choice still applies.
            return 2;
        }
    }

    /** The user chose only on a vendor's legitimate interest. */
    public static class StartAfterALegitimateInterestChoice extends StartAfterARecentChoice {
        @Override
        String choices() {
            // Only a vendors_li entry with vendor 1 disabled, and no purposes or vendors entries.
            return "\"vendors_li\":{\"enabled\":[],\"disabled\":[\"1\"]}";
        }
    }

    /** The configuration keeps a choice for 366 days (its default). */
    public static class StartAfterAChoiceOfLastYear extends StartWithStoredChoice {
        @Override
        int updatedDaysAgo() {
            // 400 days exceeds the 366-day keep, so the stored choice has run out.
            return 400;
        }
    }

    /** A start on a TV whose app's consent SDK has TV support (the setting didomi.androidTvEnabled). */
    public static class StartOnATv extends ApplicationMain {
        @Override
        public void onCreate() {
            // The property is set only around super.onCreate, so the SDK sees it while
            // initialising. finally clears it even if the start throws, so later tests do not
            // inherit it.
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
        // The listener is added after start, so only consent changes caused by the press below are
        // counted.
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
        // The stored enabled vendors begin with IAB vendors 1 to 3, followed by c:video-ads.
        assertTrue(token, token.contains("\"enabled\":[\"1\",\"2\",\"3\",\"c:video-ads\""));
        // With consent given, the video player's source carries one ad.
        assertEquals(1, playVideo().player.getSource().getAds().size());
        String posted = Launcher.postedAfter(server, "events", "[]");
        assertTrue(posted, posted.contains("\"type\":\"consent.given\"") && posted.contains("\"action\":\"click\"")
                && posted.contains("\"vendors\":{\"disabled\":[],\"enabled\":[\"1\",\"2\",\"3\",\"c:video-ads\""));
    }

    @Test
    public void agreeWhileOfflinePostsNothingAndTheNetworkComingBackPostsConsentGivenOnce() throws Exception {
        start();
        // While offline, 20 settle rounds pass and the server's events stay exactly as they were.
        Launcher.press(activity, "offline");
        String before = Launcher.posted(server, "events");
        press(R.id.button_agree);
        for (int i = 0; i < 20; i++) {
            settle();
        }
        assertEquals(before, Launcher.posted(server, "events"));
        // Back online, exactly one new event is posted: the count after equals the count before
        // plus one, and the last event is consent.given.
        Launcher.press(activity, "online");
        com.google.gson.JsonArray received = JsonParser.parseString(Launcher.postedAfter(server, "events", before)).getAsJsonArray();
        assertEquals(received.toString(), JsonParser.parseString(before).getAsJsonArray().size() + 1, received.size());
        assertEquals("consent.given", received.get(received.size() - 1).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void disagreeOnTheNoticeKeepsTheVideoAdsAndThePageViewsShut() throws Exception {
        start();
        press(R.id.button_disagree);
        assertNull(notice());
        // Refusal leaves the ad list null, not empty.
        assertNull(playVideo().player.getSource().getAds());
        // As the assertion reads them, the first callback marks the gate open and the second marks
        // it shut; "not run" means neither fired.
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
        // With null as the second callback, only the open path is seen. The ads vendor, stored as
        // enabled, opens its gate. Page stats, absent from the stored choice, never runs.
        DidomiConfig.load(() -> gates[0] = true, null, activity.getString(R.string.consent_vendor_ads));
        DidomiConfig.execute(() -> gates[1] = true, null, activity.getString(R.string.consent_vendor_stats));
        assertTrue("the ads' gate opens", gates[0]);
        assertTrue("the page views' gate stays shut", !gates[1]);
    }

    @Test
    @Config(application = StartAfterALegitimateInterestChoice.class)
    public void aStoredLegitimateInterestChoiceShowsNoNotice() throws Exception {
        start();
        // A choice holding only a legitimate-interest objection still counts as stored, so no
        // notice appears.
        assertNull(notice());
    }

    @Test
    @Config(application = StartAfterAChoiceOfLastYear.class)
    public void aChoiceOlderThanTheConsentDurationIsAskedForAgain() throws Exception {
        start();
        // The expired choice brings the notice back.
        assertNotNull(notice());
    }

    @Test
    public void agreeStoresATcStringOfTheChosenPurposesAndVendorsWithThePublisherRestriction() throws Exception {
        start();
        press(R.id.button_agree);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Decodes the TC string stored under the IAB key with the iabtcf library, so purposes,
        // vendors and restrictions can be checked by number.
        TCString tcString = TCString.decode(preferences.getString("IABTCF_TCString", null));
        assertEquals(Set.of(1, 2, 3, 4, 8, 9), tcString.getPurposesConsent().toSet());
        assertEquals(Set.of(7, 9, 10), tcString.getPurposesLITransparency().toSet());
        assertEquals(Set.of(1, 2, 3), tcString.getVendorConsent().toSet());
        assertEquals(1, tcString.getPublisherRestrictions().size());
        com.iabtcf.v2.PublisherRestriction restriction = tcString.getPublisherRestrictions().get(0);
        assertEquals("basic_ads (2) not allowed for vendor 3", 2, restriction.getPurposeId());
        assertEquals(RestrictionType.NOT_ALLOWED, restriction.getRestrictionType());
        assertEquals(Set.of(3), restriction.getVendorIds().toSet());
        // The TCF vendor-consents key holds one 0 or 1 per vendor id starting at 1: vendors 1 to 3
        // consented and vendor 4 not, agreeing with the vendor set above.
        assertEquals("1110", preferences.getString("IABTCF_VendorConsents", null));
    }

    @Test
    public void anAllowRestrictionRestrictsEveryOtherVendor() {
        // The app's deserializer registry builds the Gson used for its configuration types.
        Gson gson = new DeserializerRegistry().build();
        List<AppConfiguration.App.Vendors.IabVendors.PublisherRestriction> configured = gson.fromJson(
                "[{\"id\":\"r\",\"purposeId\":\"basic_ads\",\"restrictionType\":\"allow\",\"vendors\":{\"type\":\"list\",\"ids\":[\"3\"]}}]",
                new TypeToken<List<AppConfiguration.App.Vendors.IabVendors.PublisherRestriction>>() { }.getType());
        IabConfigurationTcfV2 vendorList = gson.fromJson("{\"vendorListVersion\":2,\"vendors\":{}}", IabConfigurationTcfV2.class);
        vendorList.setMaxVendorId(4); // the highest vendor id, as the configuration loader sets it
        Set<Vendor> vendors = new java.util.LinkedHashSet<>();
        // Four IAB vendors, 1 to 4, each declaring basic_ads, so each falls under the restriction.
        for (String id : List.of("1", "2", "3", "4")) {
            vendors.add(new Vendor(id, "iab", List.of("basic_ads"), List.of(), List.of()));
        }
        // basic_ads maps to IAB purpose 2 through its iabId. An allow restriction listing vendor 3
        // becomes one not-allowed restriction over the other vendors, 1, 2 and 4, both as string
        // ids and as TC-string integers.
        List<PublisherRestriction> restrictions = new PublisherRestrictions(configured, vendorList,
                Map.of("basic_ads", gson.fromJson("{\"id\":\"basic_ads\",\"iabId\":\"2\"}", Purpose.class)), vendors).getRestrictions();
        assertEquals(1, restrictions.size());
        assertEquals(RestrictionType.NOT_ALLOWED, restrictions.get(0).getRestrictionType());
        assertEquals(Set.of("1", "2", "4"), restrictions.get(0).getVendorIds());
        assertEquals(Set.of(1, 2, 4), restrictions.get(0).getTcStringVendorIds());
    }

    @Test
    public void syncReplacesTheStoredChoicesWithTheServersNewerOnes() throws Exception {
        start();
        // For user-42 the server's choices are newer, so a consent change is heard before the sync
        // finishes; afterwards page stats is consented and video ads refused.
        assertEquals(List.of("consent changed", "sync done for user-42"), sync("user-42"));
        assertEquals(Boolean.TRUE, Didomi.getInstance().getUserConsentStatusForVendor("c:page-stats"));
        assertEquals(Boolean.FALSE, Didomi.getInstance().getUserConsentStatusForVendor("c:video-ads"));
    }

    @Test
    public void aSyncOfAUserTheServerDoesNotKnowIsDone() throws Exception {
        start();
        // An unknown user syncs with no consent change, yet a last sync date is still recorded on
        // the token.
        assertEquals(List.of("sync done for new-listener"), sync("new-listener"));
        assertNotNull(ComponentHolder.getComponent().consentRepositoryProvider.get().getConsentToken().getLastSyncDate());
    }

    @Test
    public void aWebPageGetsTheUsersChoices() throws Exception {
        start();
        press(R.id.button_agree);
        activity.routeUri(Uri.parse("rtl://web/" + server.baseUrl() + "page.html"), false);
        settle();
        // Finds the WebView that loaded this page and takes the last script run on it, which must
        // set window.didomiUserStatus.
        String script = shadowOf(webView(activity.getWindow().getDecorView(), server.baseUrl() + "page.html")).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("window.didomiUserStatus = "));
        // The JSON is cut from the first { to the last }, dropping the assignment before it and
        // anything after the object.
        JsonObject status = JsonParser.parseString(script.substring(script.indexOf('{'), script.lastIndexOf('}') + 1)).getAsJsonObject();
        assertEquals("webview", status.get("action").getAsString());
        // Compared as JSON text, so order counts: the three IAB vendors first, then the four
        // custom ones.
        assertEquals("[\"1\",\"2\",\"3\",\"c:video-ads\",\"c:page-stats\",\"c:google-analytics\",\"c:consent-mode\"]",
                status.getAsJsonObject("vendors").getAsJsonObject("consent").get("enabled").toString());
    }

    @Test
    @Config(application = StartOnATv.class, qualifiers = "w960dp-h540dp-land-television", shadows = TelevisionShadow.class)
    public void onATvTheStartShowsTheTvNoticeFocusedOnSelectAndAgreeStoresTheChoice() throws Exception {
        start();
        // On a TV configuration the app starts the SDK's TV notice activity instead of showing a
        // dialog fragment; the recorded intent is used to build it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TVNoticeDialogActivity.class.getName(), started.getComponent().getClassName());
        TVNoticeDialogActivity tv = Robolectric.buildActivity(TVNoticeDialogActivity.class, started).setup().visible().get();
        settle();
        android.app.Dialog notice = ((TvConsentNoticeFragment) tv.getSupportFragmentManager().findFragmentByTag(TVNoticeDialogActivity.NOTICE_TAG)).requireDialog();
        assertEquals(R.id.button_select, notice.getCurrentFocus().getId());
        notice.findViewById(R.id.button_agree).performClick();
        settle();
        // Agreeing finishes the TV notice activity and stores the same enabled vendors as the
        // mobile agree.
        assertTrue("the notice closes with its activity", tv.isFinishing());
        String token = PreferenceManager.getDefaultSharedPreferences(activity).getString("Didomi_Token", "");
        assertTrue(token, token.contains("\"enabled\":[\"1\",\"2\",\"3\",\"c:video-ads\""));
    }

    @Test
    @Config(application = StartOnATv.class, qualifiers = "w960dp-h540dp-land-television", shadows = TelevisionShadow.class)
    public void onATvLearnMoreOpensThePurposesAndOneSwitchedOffInItsDetailAndSavedIsStoredRefused() throws Exception {
        TVPreferencesDialogActivity preferences = openTvPreferences(R.id.button_learn_more);
        View screen = preferences.getWindow().getDecorView();
        // Focus moves to the Audience measurement row, and DPAD_RIGHT then opens its detail.
        pressable(screen, "\"Audience measurement\"", 0).requestFocus();
        Launcher.key(preferences.getWindow(), "DPAD_RIGHT");
        settle();
        pressable(screen, "", R.id.purpose_consent).performClick(); // on
        pressable(screen, "", R.id.purpose_consent).performClick(); // off
        assertEquals("Disabled", ((TextView) screen.findViewById(R.id.purpose_consent_status)).getText().toString());
        // Back returns from the detail to the list, where Save is pressed.
        preferences.onBackPressed();
        settle();
        pressable(screen, "\"Save\"", 0).performClick();
        settle();
        assertTrue("the preferences close", preferences.isFinishing());
        // Saved result: no purposes enabled and audience disabled.
        JSONObject purposes = new JSONObject(PreferenceManager.getDefaultSharedPreferences(activity).getString("Didomi_Token", "")).getJSONObject("purposes");
        assertEquals("[]", purposes.getJSONArray("enabled").toString());
        assertEquals("[\"audience\"]", purposes.getJSONArray("disabled").toString());
    }

    @Test
    @Config(application = StartOnATv.class, qualifiers = "w960dp-h540dp-land-television", shadows = TelevisionShadow.class)
    public void onATvOurPartnersOpensTheVendorsAndTheSwitchForAllTurnedOffAndSavedStoresEveryVendorRefused() throws Exception {
        TVPreferencesDialogActivity preferences = openTvPreferences(R.id.button_partners);
        View screen = preferences.getWindow().getDecorView();
        pressable(screen, "\"All partners\"", 0).performClick(); // on
        settle();
        pressable(screen, "\"All partners\"", 0).performClick(); // off
        settle();
        pressable(screen, "\"Save\"", 0).performClick();
        settle();
        JSONObject vendors = new JSONObject(PreferenceManager.getDefaultSharedPreferences(activity).getString("Didomi_Token", "")).getJSONObject("vendors");
        assertEquals("[]", vendors.getJSONArray("enabled").toString());
        // Seven vendors end up refused after the switch for all is turned off.
        assertEquals(7, vendors.getJSONArray("disabled").length());
    }

    @Test
    @Config(application = StartOnATv.class, qualifiers = "w960dp-h540dp-land-television", shadows = TelevisionShadow.class)
    public void onATvAVendorsLegitimateInterestShowsCheckedAcceptedAndAPressObjectsToIt() throws Exception {
        TVPreferencesDialogActivity preferences = openTvPreferences(R.id.button_partners);
        View screen = preferences.getWindow().getDecorView();
        for (String key : new String[] {"DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_RIGHT"}) { // to Sample Ad Exchange, its detail
            Launcher.key(preferences.getWindow(), key);
            settle();
        }
        // In the vendor detail the legitimate-interest checkbox starts checked (Accepted).
        // Clicking its title's clickable ancestor unchecks it, and the status turns to Objected.
        CheckBox legInt = screen.findViewById(R.id.checkbox_action);
        TextView status = screen.findViewById(R.id.checkbox_consent_status);
        assertTrue(legInt.isChecked());
        assertEquals("Accepted", status.getText().toString());
        pressable(screen, "", R.id.checkbox_title).performClick();
        settle();
        assertFalse(legInt.isChecked());
        assertEquals("Objected", status.getText().toString());
        preferences.onBackPressed();
        settle();
        pressable(screen, "\"Save\"", 0).performClick();
        settle();
        JSONObject vendors = new JSONObject(PreferenceManager.getDefaultSharedPreferences(activity).getString("Didomi_Token", "")).getJSONObject("vendors_li");
        // The objection is stored under vendors_li as vendor 1 disabled.
        assertEquals("[\"1\"]", vendors.getJSONArray("disabled").toString());
    }

    /** Starts on a TV and opens the TV preferences by the TV notice's button. */
    private TVPreferencesDialogActivity openTvPreferences(int button) throws InterruptedException {
        // Relies on the StartOnATv setup: the first started activity must be the TV notice, and
        // the button press must start the preferences activity next.
        start();
        TVNoticeDialogActivity tv = Robolectric.buildActivity(TVNoticeDialogActivity.class, shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        settle();
        tv.getSupportFragmentManager().findFragmentByTag(TVNoticeDialogActivity.NOTICE_TAG).requireView().findViewById(button).performClick();
        settle();
        TVPreferencesDialogActivity preferences = Robolectric.buildActivity(TVPreferencesDialogActivity.class, shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        settle();
        return preferences;
    }

    /** The view a user presses for what shows this text (or has this id) on the screen. */
    private static View pressable(View screen, String text, int id) {
        List<View> found = new ArrayList<>();
        // Launcher.find collects matches and the first one is taken, so no match makes get(0)
        // throw; parents are then climbed until a clickable view, since a label usually sits
        // inside its clickable row.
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
        // Without the TV property, building the SDK environment on a television configuration
        // throws with exactly this message.
        Exception refused = assertThrows(Exception.class, () -> new SdkEnvironment(RuntimeEnvironment.getApplication(), parameters));
        assertEquals("TV device detected, but androidTvEnabled parameter is false", refused.getMessage());
    }

    private void start() throws InterruptedException {
        Launcher.startProviders();
        activity = Robolectric.buildActivity(ActivityMain.class).setup().visible().get();
        boolean[] ready = {false};
        Didomi.getInstance().onReady(() -> ready[0] = true);
        // Waits up to 1000 settle rounds for onReady, then runs one more round so work posted once
        // the SDK is ready also gets done.
        for (int i = 0; i < 1000 && !ready[0]; i++) {
            settle();
        }
        settle();
    }

    private DialogFragment notice() {
        // Null once the notice is dismissed, or when a stored choice kept it from showing.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(MobileNoticeController.NOTICE_TAG);
    }

    private void press(int button) throws InterruptedException {
        // Requires a shown notice; a null notice fails here.
        notice().requireDialog().findViewById(button).performClick();
        settle();
    }

    /** The video player that the app's video link opens. */
    private ActivityVideoPlayer playVideo() throws InterruptedException {
        activity.routeUri(Uri.parse("rtl://media/" + server.baseUrl() + "clip.mp4"), false);
        settle();
        // The link starts a separate activity, which is built from its recorded intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        ActivityVideoPlayer player = Robolectric.buildActivity(ActivityVideoPlayer.class, next).setup().get();
        settle();
        return player;
    }

    /** Names the user to the SDK and waits for its sync: the consent and sync events heard. */
    private static List<String> sync(String userId) throws InterruptedException {
        // CopyOnWriteArrayList lets listener callbacks on any thread add entries while the loop
        // below reads the list.
        List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        Didomi.getInstance().addEventListener(new EventListener() {
            @Override
            public void consentChanged(ConsentChangedEvent event) {
                heard.add("consent changed");
            }

            @Override
            public void syncDone(SyncDoneEvent event) {
                heard.add("sync done for " + event.organizationUserId);
            }

            @Override
            public void syncError(SyncErrorEvent event) {
                heard.add("sync error " + event.error);
            }
        });
        Didomi.getInstance().setUser(userId);
        // Polls up to 250 rounds until a "sync done" or "sync error" entry appears; any consent
        // change heard earlier stays ahead of it in the list.
        for (int i = 0; i < 250 && heard.stream().noneMatch(event -> event.startsWith("sync")); i++) {
            settle();
        }
        return new ArrayList<>(heard);
    }

    private static WebView webView(View view, String url) {
        // Depth-first search for the WebView whose last loaded URL equals url; it returns null
        // when none matches.
        if (view instanceof WebView && url.equals(shadowOf((WebView) view).getLastLoadedUrl())) {
            return (WebView) view;
        }
        // The loop condition also checks for ViewGroup, so a leaf view ends its branch at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i), url);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void settle() throws InterruptedException {
        // Same two steps as AppJobsTest's settle: a short sleep for background work, then draining
        // the main looper.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
