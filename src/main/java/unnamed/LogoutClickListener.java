/*
 * Calls logout on the fragment's gigya object, then has the fragment refresh its login views.
 */
package unnamed;

import android.view.View;

/**
 * Signs out and shows the login button again.
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public LogoutClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.gigya.logout();
        fragment.updateLoginViews();
    }
}
