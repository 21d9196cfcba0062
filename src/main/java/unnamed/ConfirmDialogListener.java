package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

/**
 * Positive button of the help dialog: opens the help pages (string help_url) in the app.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final LoginFragment fragment;

    public ConfirmDialogListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.openUri(Uri.parse(fragment.getString(R.string.help_url)));
    }
}
