/*
 * Click callback that holds a fragment and its switch: it turns the switch off, then asks for
 * reset confirmation in a dialog.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.SwitchPreference;
import androidx.preference.TwoStatePreference;

import java.util.Objects;

public final class ResetPreferenceClickListener implements DidomiConfig.Callback2 {
    public final UrlFragment fragment;
    public final SwitchPreference preference;

    public ResetPreferenceClickListener(final UrlFragment fragment, final SwitchPreference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public final void call() {
        final UrlFragment fragment = this.fragment;
        final TwoStatePreference preference = this.preference;
        Objects.requireNonNull(fragment);
        // The switch is unchecked before the dialog appears, so it stays off whether the user
        // confirms through ConfirmResetClickListener or cancels.
        preference.setChecked(false);
        new AlertDialog.Builder(fragment.requireActivity(), R.style.AlertDialogTheme).setTitle(R.string.reset_title).setMessage(R.string.reset_message).setPositiveButton(R.string.reset_confirm, new ConfirmResetClickListener(fragment)).setNegativeButton(R.string.dialog_cancel, DismissDialogListener.INSTANCE).show();
    }
}
