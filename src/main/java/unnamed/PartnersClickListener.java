/*
 * Handles a tap on the TV notice's partners button by asking the SDK to show the preferences
 * screen opened on its vendors view, inside the fragment's activity.
 */
package unnamed;

import android.view.View;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.Log;
import io.didomi.sdk.exceptions.DidomiNotReadyException;

/** The TV notice's partners button: opens the preferences on the vendors. */
public final class PartnersClickListener implements View.OnClickListener {
    public final TvConsentNoticeFragment fragment;

    public PartnersClickListener(TvConsentNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            // requireActivity throws if the fragment is no longer attached to an activity.
            Didomi.getInstance().showPreferences(this.fragment.requireActivity(), "vendors");
        } catch (DidomiNotReadyException e) {
            // Only the not-ready case is caught: the tap is logged and has no other effect.
            Log.e("No preferences before the SDK is ready", e);
        }
    }
}
