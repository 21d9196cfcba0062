package unnamed;

import android.net.Uri;
import android.view.View;

/**
 * Opens the page that links a TV to the account (string link_tv_url) in the app.
 */
public final class LinkTvClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public LinkTvClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.openUri(Uri.parse(fragment.getString(R.string.link_tv_url)));
    }
}
