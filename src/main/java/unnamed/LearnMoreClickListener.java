/*
 * Reports the press to the notice fragment's model, then opens the SDK's preferences over the
 * fragment's activity. If the SDK is not ready, the error is logged and nothing opens, though the
 * click is already tracked.
 */
package unnamed;

import android.view.View;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.Log;
import io.didomi.sdk.exceptions.DidomiNotReadyException;

/** The TV notice's learn more button: tracks the click and opens the preferences. */
public final class LearnMoreClickListener implements View.OnClickListener {
    public final TvConsentNoticeFragment fragment;

    public LearnMoreClickListener(TvConsentNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getModel().onMoreInfoClicked();
        try {
            // Only the SDK's not-ready case is handled here; requireActivity throws if the
            // fragment has no activity.
            Didomi.getInstance().showPreferences(this.fragment.requireActivity());
        } catch (DidomiNotReadyException e) {
            Log.e("No preferences before the SDK is ready", e);
        }
    }
}
