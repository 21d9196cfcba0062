/*
 * Dialog button handler that opens the stored URL through an ACTION_VIEW intent started from the
 * fragment's context, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

public final class OpenUrlClickListener implements DialogInterface.OnClickListener {
    public final WebViewFragment host;
    public final String url;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Fragment fragment = this.host;
        // requireContext throws IllegalStateException when the fragment is not attached, and in
        // that case the dialog is not dismissed.
        String str = this.url;
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing matching activity instead of stacking a new
        // one.
        fragment.requireContext().startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse(str)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        dialogInterface.dismiss();
    }

    public OpenUrlClickListener(WebViewFragment fragment, String str) {
        this.host = fragment;
        this.url = str;
    }
}
