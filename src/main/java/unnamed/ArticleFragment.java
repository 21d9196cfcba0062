package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

/**
 * A web article: the web screen for a plain http(s) link or a "webarticle" route. With the
 * "offerBrowser" argument set it also offers, in a dialog, to open the link in the device's browser.
 */
public class ArticleFragment extends WebViewFragment {
    public static Fragment newArticleFragment(boolean offerBrowser, String url) {
        Fragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        args.putBoolean("offerBrowser", offerBrowser);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (requireArguments().getBoolean("offerBrowser") && savedInstanceState == null) {
            new AlertDialog.Builder(requireActivity()).setMessage(url)
                    .setPositiveButton(R.string.open_in_browser, new OpenUrlClickListener(this, url))
                    .setNegativeButton(R.string.dialog_cancel, DismissDialogListener.INSTANCE).show();
        }
    }
}
