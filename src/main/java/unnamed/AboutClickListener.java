package unnamed;

import android.net.Uri;
import android.view.View;

/**
 * Opens the about page (string about_url) in the app.
 */
public final class AboutClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public AboutClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.openUri(Uri.parse(fragment.getString(R.string.about_url)));
    }
}
