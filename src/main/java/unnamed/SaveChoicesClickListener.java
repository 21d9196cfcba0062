/*
 * Save-choices button handler for the purposes screen. It stores the consent state through the
 * fragment's view model, tracks a save-choices event, then hides both the notice and the
 * preferences.
 */
package unnamed;

import android.view.View;

import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent;

public final class SaveChoicesClickListener implements View.OnClickListener {
    public final PurposesFragment fragment;

    public SaveChoicesClickListener(PurposesFragment purposesFragment) {
        this.fragment = purposesFragment;
    }

    @Override
    public final void onClick(View view) {
        PurposesFragment purposesFragment = this.fragment;
        Intrinsics.checkNotNullParameter(purposesFragment, "this$0");
        PurposeViewModel purposesViewModel = purposesFragment.getModel();
        // Consent is updated before the event is tracked and before either screen is hidden.
        purposesViewModel.updateConsentState();
        purposesViewModel.trackEvent(new PreferencesClickSaveChoicesEvent());
        purposesViewModel.hideNotice2();
        purposesViewModel.hidePreferences2();
    }
}
