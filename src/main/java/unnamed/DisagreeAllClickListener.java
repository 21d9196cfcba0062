/*
 * Handles the disagree-to-all button on the purposes screen by running the view model's steps in a
 * fixed order: initialize, persist consent, record the click event, apply the changes, then hide
 * preferences.
 */
package unnamed;

import android.view.View;

import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent;

public final class DisagreeAllClickListener implements View.OnClickListener {
    public final PurposesFragment host;

    public DisagreeAllClickListener(PurposesFragment purposesFragment) {
        this.host = purposesFragment;
    }

    @Override
    public final void onClick(View v) {
        PurposesFragment this$0 = this.host;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PurposeViewModel purposeViewModel = this$0.getModel();
        purposeViewModel.initialize();
        purposeViewModel.persistConsent();
        purposeViewModel.trackEvent(new PreferencesClickDisagreeToAllEvent());
        purposeViewModel.applyConsentChanges();
        purposeViewModel.hidePreferences2();
    }
}
