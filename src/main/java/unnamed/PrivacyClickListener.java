/*
 * Handles a tap on the TV notice's privacy button by opening the app's privacy policy URL with a
 * view intent, which the system routes to whatever can show it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.didomi.sdk.Log;

/** The TV notice's privacy button: opens the app's privacy policy (the configuration's privacyPolicyURL). */
public final class PrivacyClickListener implements View.OnClickListener {
    public final TvConsentNoticeFragment fragment;

    public PrivacyClickListener(TvConsentNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The URL is read from the configuration at tap time, not when the listener is built.
        String url = this.fragment.getModel().configurationRepository.getAppConfiguration().getApp().getPrivacyPolicyUrl();
        try {
            this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // Only a missing handler is caught: a warning is logged and the notice stays on
            // screen.
            Log.w("Nothing on this device opens " + url);
        }
    }
}
