package unnamed;

import android.net.Uri;
import android.view.View;

/**
 * Opens the terms of use (the store_url_eula preference) in the app.
 */
public final class EulaClickListener implements View.OnClickListener {
    public final LoginFragment fragment;
    public final String url;

    public EulaClickListener(LoginFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        fragment.openUri(Uri.parse(url));
    }
}
