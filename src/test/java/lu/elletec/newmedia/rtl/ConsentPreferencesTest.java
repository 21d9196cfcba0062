/*
 * Drives the consent notice's preferences dialogs in Robolectric against one local backend started
 * for the whole class, then checks the views shown, the choice the consent SDK stored under
 * Didomi_Token in the default shared preferences, and the events posted to the backend. Each test
 * calls start first, which builds and shows ActivityMain and pumps the main looper until the SDK
 * reports ready. press and settle then step the UI through Launcher and drain the looper after
 * each step. shown searches every showing dialog by view id. server is shared by all tests, while
 * activity is replaced on each start.
 */
package lu.elletec.newmedia.rtl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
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
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import io.didomi.sdk.ConsentStatus;
import io.didomi.sdk.Didomi;
import lu.elletec.newmedia.rtl.ui.main.ActivityMain;
import unnamed.ComponentHolder;
import unnamed.MobileNoticeController;

/**
 * The consent preferences that the notice opens: the purposes ("learn more"), switched and saved, and
 * the vendors ("our partners"), a vendor's detail with its device storage, and the user information.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentPreferencesTest {
    /** A screen on which the whole vendors list and a vendor's detail show. */
    private static final String TALL = "h1200dp";
    /**
     * Shared by every test and by postedEvents; set before the first test and stopped after the
     * last.
     */
    private static BackendServer server;
    private ActivityMain activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once per class from the stubs/backend folder, so all tests use the same server
        // and base URL.
        server = Launcher.startBackendServer("stubs/backend");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void learnMoreListsThePurposesByCategoryAndSavingOneSwitchStoresExactlyThatChange() throws Exception {
        start();
        press("\"Learn more\"");
        // The whole list is compared, so the categories must appear in exactly this order.
        assertEquals(List.of("Essential", "Ads and profiles", "Measurement", "Store and/or access information on a device", "Additional data processing"), shown(R.id.purpose_item_title));
        press("\"Measurement\"");
        press("\"Audience measurement\"");
        press("purpose_item_consent_switch"); // not chosen -> given
        press("purpose_item_consent_switch"); // given -> refused
        press("\"Save\""); // the purpose's
        press("\"Save\""); // the preferences'
        // Once the preferences are saved, the preferences dialog and the notice under it are both
        // gone.
        assertNull(dialog(MobileNoticeController.PREFERENCES_TAG));
        assertNull(dialog(MobileNoticeController.NOTICE_TAG));
        // The switch went from not chosen to given to refused, so only a refusal is left: enabled
        // is empty and disabled holds just audience.
        JSONObject purposes = storedChoice().getJSONObject("purposes");
        assertEquals("[]", purposes.getJSONArray("enabled").toString());
        assertEquals("[\"audience\"]", purposes.getJSONArray("disabled").toString());
        String posted = postedEvents();
        // split with limit -1 keeps trailing empty pieces, so pieces minus one counts the
        // occurrences; for example "a X b X" gives 3 pieces, 2 occurrences. The posted body is the
        // failure message, so a miscount shows what was sent.
        assertEquals(posted, 1, posted.split("ui.action.purpose_changed", -1).length - 1);
    }

    @Test
    public void disagreeToAllRefusesEveryPurposeButTheEssentialOneWhichCannotBeSwitched() throws Exception {
        start();
        press("\"Learn more\"");
        press("\"Essential\"");
        assertEquals(List.of("Essential"), shown(R.id.purpose_title));
        // shown returns an empty list when no visible view has the id, which is how the missing
        // switch and save button are checked.
        assertTrue("no consent switch and no save on an essential purpose", shown(R.id.purpose_item_consent_switch).isEmpty() && shown(R.id.save_view).isEmpty());
        press("back");
        press("\"Disagree to all\"");
        String disabled = storedChoice().getJSONObject("purposes").getJSONArray("disabled").toString();
        // The exact order the SDK wrote is asserted, and essential is not in it.
        assertEquals("[\"audience\",\"advertising\",\"device_storage\",\"basic_ads\",\"ad_profile\",\"personalised_ads\",\"content_performance\",\"market_research\"]", disabled);
        // Read through the app's component graph: the essential purpose is still enabled after
        // refusing all.
        assertEquals(ConsentStatus.ENABLE, ComponentHolder.getComponent().consentRepositoryProvider.get().getPurposeStatus("essential"));
    }

    @Test
    public void closingAPurposesDetailWithoutSavingUndoesItsSwitch() throws Exception {
        start();
        press("\"Learn more\"");
        press("\"Store and/or access information on a device\"");
        press("purpose_item_consent_switch");
        press("back");
        // Leaving with back instead of Save must leave no enabled purpose in the view model and no
        // device_storage in the stored token. An absent token defaults to "" and so also passes.
        assertTrue(ComponentHolder.getComponent().purposeViewModelProvider.get().getEnabledPurposes().isEmpty());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getString("Didomi_Token", "").contains("device_storage"));
    }

    @Test
    @Config(qualifiers = TALL)
    public void aVendorSwitchedOffInItsDetailAndSavedIsStoredRefused() throws Exception {
        start();
        press("\"our partners\"");
        // containsAll, not equals: these titles, the count in "All partners (7)" included, must be
        // among those shown.
        assertTrue(shown(R.id.vendor_item_title).containsAll(List.of("All partners (7)", "Consent mode", "Google Analytics", "Page statistics", "Sample Ad Exchange")));
        press("\"Sample Audience Panel\"");
        press("vendor_consent_dataprocessing_switch"); // not chosen -> given
        press("vendor_consent_dataprocessing_switch"); // given -> refused
        press("back");
        press("\"Save\"");
        assertNull(dialog(MobileNoticeController.PREFERENCES_TAG));
        // Vendors are stored by id, so the refused vendor appears as "2", not by name.
        assertEquals("[\"2\"]", storedChoice().getJSONObject("vendors").getJSONArray("disabled").toString());
        String posted = postedEvents();
        assertEquals(posted, 1, posted.split("ui.action.vendor_changed", -1).length - 1);
    }

    @Test
    @Config(qualifiers = TALL)
    public void aVendorsDisclosuresParseFromTheServedFileAndThePagerWalksThem() throws Exception {
        start();
        press("\"our partners\"");
        press("\"Sample Ad Exchange\"");
        // Disclosures arrive in the background; the looper is pumped up to 250 times, at least 5
        // seconds of sleeps, until the first title shows.
        for (int i = 0; i < 250 && shown(R.id.disclosure_item_title).isEmpty(); i++) {
            settle();
        }
        assertEquals(List.of("adx_uid", "adx_session", "adx_frequency"), shown(R.id.disclosure_item_title));
        assertEquals(List.of("Sample Ad Exchange stores cookies for up to 1 year."), shown(R.id.vendor_cookies_section_disclaimer));
        press("\"adx_uid\"");
        assertEquals(List.of("adx_uid"), shown(R.id.disclosure_title));
        assertTrue(shown(R.id.disclosure_details).get(0).startsWith("Type: cookie\nExpiration: 1 year\nDomain: adexchange.example"));
        press("\"Next\"");
        assertEquals(List.of("adx_session"), shown(R.id.disclosure_title));
        press("\"Previous\"");
        // One Previous is back at the first disclosure; a second closes the pager, so no
        // disclosure title shows.
        press("\"Previous\""); // before the first: the pager closes
        assertTrue(shown(R.id.disclosure_title).isEmpty());
    }

    @Test
    @Config(qualifiers = TALL)
    public void aVendorWhoseDisclosuresCannotBeLoadedShowsNone() throws Exception {
        start();
        press("\"our partners\"");
        press("\"Sample Audience Panel\"");
        // Waits while the loader still shows, up to 250 rounds. After that both the loader and the
        // list must be gone while the vendor's title still shows.
        for (int i = 0; i < 250 && !shown(R.id.vendor_device_storage_disclosures_loader).isEmpty(); i++) {
            settle();
        }
        assertTrue(shown(R.id.vendor_device_storage_disclosures_loader).isEmpty() && shown(R.id.vendor_device_storage_disclosures_list).isEmpty());
        assertEquals(List.of("Sample Audience Panel"), shown(R.id.vendor_title));
    }

    @Test
    public void theUserInformationShowsTheUserIdAndCopiesIt() throws Exception {
        start();
        press("\"our partners\"");
        press("\"User information\"");
        // The id the SDK kept under Didomi_Fallback_Id is the text expected both on screen and on
        // the clipboard.
        String userId = PreferenceManager.getDefaultSharedPreferences(activity).getString("Didomi_Fallback_Id", null);
        assertEquals(List.of(userId), shown(R.id.user_info_content_text));
        press("user_info_content_button");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Robolectric's clipboard keeps the copied clip, so its first item can be compared with
        // the id.
        assertEquals(userId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(List.of("Copied"), shown(R.id.user_info_copied_text));
    }

    @Test
    @Config(qualifiers = TALL)
    public void anAdditionalDataProcessingOfThePurposesOpensItsSheet() throws Exception {
        start();
        press("\"Learn more\"");
        // An additional data processing is listed among the purposes and opens its own sheet with
        // a title and description.
        press("\"Match and combine offline data sources\"");
        assertEquals(List.of("Match and combine offline data sources"), shown(R.id.data_processing_title));
        assertEquals(List.of("Data from offline sources can be combined with your online activity."), shown(R.id.data_processing_description));
    }

    private void start() throws InterruptedException {
        // Providers are started before the activity is built.
        Launcher.startProviders();
        activity = Robolectric.buildActivity(ActivityMain.class).setup().visible().get();
        // A one-element array lets the lambda set a flag that the loop reads.
        boolean[] ready = {false};
        Didomi.getInstance().onReady(() -> ready[0] = true);
        // Up to 1000 rounds, at least 20 seconds of sleeps, waiting for onReady. The extra settle
        // after it lets work queued around readiness run.
        for (int i = 0; i < 1000 && !ready[0]; i++) {
            settle();
        }
        settle();
    }

    private void press(String step) throws InterruptedException {
        Launcher.press(activity, step);
        // Views and dialogs opened by a step are laid out before the next check.
        settle();
    }

    /** The texts (or ids) of the views with this id that show in the dialogs. */
    private List<String> shown(int id) {
        List<View> found = new ArrayList<>();
        // ShadowDialog keeps every dialog ever shown; only those still showing are searched.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                Launcher.find(d.getWindow().getDecorView(), "", id, found);
            }
        }
        List<String> texts = new ArrayList<>();
        // Only views for which isShown holds are kept, so hidden switches or loaders count as
        // absent. TextViews give their text and other views "#" plus the id.
        found.stream().filter(View::isShown).forEach(v -> texts.add(v instanceof TextView ? ((TextView) v).getText().toString() : "#" + id));
        return texts;
    }

    private DialogFragment dialog(String tag) {
        // Null once the fragment with that tag is removed, which the tests use to tell that a
        // dialog closed.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private JSONObject storedChoice() throws Exception {
        // With no token stored this parses "{}", and getJSONObject on it then throws.
        return new JSONObject(PreferenceManager.getDefaultSharedPreferences(activity).getString("Didomi_Token", "{}"));
    }

    /** What the consent SDK's events host received, once the choice has reached it. */
    private static String postedEvents() throws Exception {
        String posted = "";
        // Polls the events path up to 100 times until the body contains consent.given. A
        // FileNotFoundException means nothing is there yet and counts as empty. If the rounds run
        // out, the last body read is returned.
        for (int i = 0; i < 100 && !posted.contains("consent.given"); i++) {
            settle();
            try (InputStream in = new URL(server.baseUrl() + "events").openStream()) {
                posted = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (java.io.FileNotFoundException notYet) {
                posted = "";
            }
        }
        return posted;
    }

    private static void settle() throws InterruptedException {
        // The sleep gives background threads time to post their results before the main looper
        // runs everything queued.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
