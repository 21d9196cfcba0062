package unnamed;

import android.net.Uri;
import android.view.View;

/**
 * Opens the account screen set through the app's "gigya-update" route.
 */
public final class AccountClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public AccountClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.openUri(Uri.parse(fragment.getString(R.string.app_code_name) + "://gigya-update"));
    }
}
