package unnamed;

import android.net.Uri;
import android.view.View;

/**
 * Opens the sign-in screen set through the app's "gigya-login" route.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.openUri(Uri.parse(fragment.getString(R.string.app_code_name) + "://gigya-login"));
    }
}
