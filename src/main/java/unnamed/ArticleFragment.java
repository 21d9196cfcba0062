package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

/**
 * A web article: the web screen for a plain http(s) link or a "webarticle" route. With
 * offerBrowser set it also offers, in a dialog, to open the link in the device's browser.
 */
@FragmentWithArgs
public class ArticleFragment extends WebViewFragment {
    @Arg(required = false)
    public boolean offerBrowser;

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
        if (offerBrowser && savedInstanceState == null) {
            new AlertDialog.Builder(requireActivity()).setMessage(url)
                    .setPositiveButton(R.string.open_in_browser, new OpenUrlClickListener(this, url))
                    .setNegativeButton(R.string.dialog_cancel, DismissDialogListener.INSTANCE).show();
        }
    }
}
