/*
 * Prints, for a launcher run, what the consent SDK shared: the stored TCF string and its decoded
 * fields, the script each shown WebView last got, and the outcome of syncing a named user's
 * choices with the backend. tcf and webPage only read state. sync registers a listener, sets the
 * SDK user, then pumps the main looper until the SDK reports a sync result or the rounds run out,
 * and finally reads the backend and the repository.
 */
package lu.elletec.newmedia.rtl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.preference.PreferenceManager;

import com.iabtcf.decoder.TCString;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

import io.didomi.sdk.ConsentToken;
import io.didomi.sdk.Didomi;
import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.SyncDoneEvent;
import io.didomi.sdk.events.SyncErrorEvent;
import unnamed.ComponentHolder;
import unnamed.ConsentExtensionsKt;

/**
 * The launcher's consent-sharing runs: the TC string the consent SDK stored, the consent script a
 * web page got, and a sync of a user's choices with the backend stand-in (-Dsync=<user id>).
 */
final class ConsentRun {
    /**
     * Static helpers only; never instantiated.
     */
    private ConsentRun() {
    }

    /** The stored IABTCF_TCString, what it decodes to (iabtcf's decoder) and the IABTCF_ bit strings. */
    static void tcf(Activity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Null when no TC string is stored; then only the null line is printed.
        String stored = preferences.getString("IABTCF_TCString", null);
        System.out.println("\nIABTCF_TCString: " + stored);
        if (stored != null) {
            TCString tcString = TCString.decode(stored);
            System.out.println("  decodes to: vendor list " + tcString.getVendorListVersion() + ", purposes " + tcString.getPurposesConsent().toSet()
                    + ", purposes by legitimate interest " + tcString.getPurposesLITransparency().toSet() + ", vendors " + tcString.getVendorConsent().toSet()
                    + ", vendors by legitimate interest " + tcString.getVendorLegitimateInterest().toSet() + ", publisher restrictions " + tcString.getPublisherRestrictions());
            // -1 marks IABTCF_gdprApplies as absent, since the key holds an int.
            System.out.println("  IABTCF_gdprApplies " + preferences.getInt("IABTCF_gdprApplies", -1) + ", IABTCF_PurposeConsents " + preferences.getString("IABTCF_PurposeConsents", null)
                    + ", IABTCF_VendorConsents " + preferences.getString("IABTCF_VendorConsents", null));
        }
    }

    /** The consent script that each web page on the screen (a web/... link's) got. */
    static void webPage(View view) {
        // A shown WebView is printed and its children are not searched. A hidden one falls to the
        // ViewGroup branch, and its children are walked.
        if (view instanceof WebView && view.isShown()) {
            System.out.println("Web page " + shadowOf((WebView) view).getLastLoadedUrl() + " got the script: " + shadowOf((WebView) view).getLastEvaluatedJavascript());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                webPage(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Names the app's user to the consent SDK, which syncs the user's choices with the backend
     * stand-in; prints the events heard, what the stand-in received and the choices then.
     */
    static void sync(String userId, String baseUrl) throws Exception {
        // Counted down by either syncDone or syncError, so the wait ends on success or failure.
        CountDownLatch done = new CountDownLatch(1);
        // Added before setUser so that the sync's events are heard.
        Didomi.getInstance().addEventListener(new EventListener() {
            @Override
            public void consentChanged(ConsentChangedEvent event) {
                System.out.println("Consent SDK event: consent changed");
            }

            @Override
            public void syncDone(SyncDoneEvent event) {
                System.out.println("Consent SDK event: sync done for " + event.organizationUserId);
                done.countDown();
            }

            @Override
            public void syncError(SyncErrorEvent event) {
                System.out.println("Consent SDK event: sync error " + event.error);
                done.countDown();
            }
        });
        System.out.println("\nSyncing the consent choices of user " + userId);
        Didomi.getInstance().setUser(userId);
        // Pumps the main looper up to 500 times, at least 10 seconds of sleeps, and goes on even
        // if neither event came.
        for (int i = 0; i < 500 && done.getCount() > 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A FileNotFoundException from the sync path means the backend has recorded no sync
        // request.
        try (InputStream in = new URL(baseUrl + "sync").openStream()) {
            System.out.println("Consent sync host received: " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (java.io.FileNotFoundException e) {
            System.out.println("Consent sync host received nothing");
        }
        // Read after the wait, so the choices printed are those held once the sync ended or the
        // rounds ran out.
        ConsentToken token = ComponentHolder.getComponent().consentRepositoryProvider.get().getConsentToken();
        System.out.println("Consent choices now: purposes enabled " + ConsentExtensionsKt.getEnabledPurposeIds(token) + ", disabled " + ConsentExtensionsKt.getDisabledPurposeIds(token)
                + "; vendors enabled " + ConsentExtensionsKt.getEnabledVendorIds(token) + ", disabled " + ConsentExtensionsKt.getDisabledVendorIds(token)
                + "; last sync " + token.getLastSyncDate());
    }
}
