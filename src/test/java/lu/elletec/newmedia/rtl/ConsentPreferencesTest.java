package lu.elletec.newmedia.rtl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.io.File;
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
import unnamed.InjectorFallback;
import unnamed.MobileNoticeController;
import unnamed.SdkEnvironment;

/** The consent preferences that the notice's "learn more" opens: the purposes, switched and saved. */
@RunWith(RobolectricTestRunner.class)
public class ConsentPreferencesTest {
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

    @Test
    public void learnMoreListsThePurposesByCategoryAndSavingOneSwitchStoresExactlyThatChange() throws Exception {
        start();
        press("\"Learn more\"");
        assertEquals(List.of("Essential", "Ads and profiles", "Measurement", "Store and/or access information on a device"), shown(R.id.purpose_item_title));
        press("\"Measurement\"");
        press("\"Audience measurement\"");
        press("purpose_item_consent_switch"); // not chosen -> given
        press("purpose_item_consent_switch"); // given -> refused
        press("\"Save\""); // the purpose's
        press("\"Save\""); // the preferences'
        assertNull(dialog(MobileNoticeController.PREFERENCES_TAG));
        assertNull(dialog(MobileNoticeController.NOTICE_TAG));
        JSONObject purposes = storedChoice().getJSONObject("purposes");
        assertEquals("[]", purposes.getJSONArray("enabled").toString());
        assertEquals("[\"audience\"]", purposes.getJSONArray("disabled").toString());
        String posted = postedEvents();
        assertEquals(posted, 1, posted.split("ui.action.purpose_changed", -1).length - 1);
    }

    @Test
    public void disagreeToAllRefusesEveryPurposeButTheEssentialOneWhichCannotBeSwitched() throws Exception {
        start();
        press("\"Learn more\"");
        press("\"Essential\"");
        assertEquals(List.of("Essential"), shown(R.id.purpose_title));
        assertTrue("no consent switch and no save on an essential purpose", shown(R.id.purpose_item_consent_switch).isEmpty() && shown(R.id.save_view).isEmpty());
        press("back");
        press("\"Disagree to all\"");
        String disabled = storedChoice().getJSONObject("purposes").getJSONArray("disabled").toString();
        assertEquals("[\"audience\",\"advertising\",\"device_storage\",\"basic_ads\",\"ad_profile\",\"personalised_ads\",\"content_performance\",\"market_research\"]", disabled);
        assertEquals(ConsentStatus.ENABLE, ComponentHolder.getComponent().consentRepositoryProvider.get().getPurposeStatus("essential"));
    }

    @Test
    public void closingAPurposesDetailWithoutSavingUndoesItsSwitch() throws Exception {
        start();
        press("\"Learn more\"");
        press("\"Store and/or access information on a device\"");
        press("purpose_item_consent_switch");
        press("back");
        assertTrue(ComponentHolder.getComponent().purposeViewModelProvider.get().getEnabledPurposes().isEmpty());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getString("Didomi_Token", "").contains("device_storage"));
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

    private void press(String step) throws InterruptedException {
        Launcher.press(activity, step);
        settle();
    }

    /** The texts (or ids) of the views with this id that show in the dialogs. */
    private List<String> shown(int id) {
        List<View> found = new ArrayList<>();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                Launcher.find(d.getWindow().getDecorView(), "", id, found);
            }
        }
        List<String> texts = new ArrayList<>();
        found.stream().filter(View::isShown).forEach(v -> texts.add(v instanceof TextView ? ((TextView) v).getText().toString() : "#" + id));
        return texts;
    }

    private DialogFragment dialog(String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private JSONObject storedChoice() throws Exception {
        return new JSONObject(PreferenceManager.getDefaultSharedPreferences(activity).getString("Didomi_Token", "{}"));
    }

    /** What the consent SDK's events host received, once the choice has reached it. */
    private static String postedEvents() throws Exception {
        String posted = "";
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
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
