package unnamed;

import android.content.DialogInterface;

/**
 * Positive button of the reset dialog: every stored setting is removed and the settings screen
 * is shown again from its defaults.
 */
public final class ConfirmResetClickListener implements DialogInterface.OnClickListener {
    public final UrlFragment fragment;

    public ConfirmResetClickListener(UrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.preferences.preferences.edit().clear().apply();
        fragment.onCreatePreferences(null, null);
        dialog.dismiss();
    }
}
