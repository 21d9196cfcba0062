/*
 * Ties a WebView's life to the fragment's: onCreate picks the analytics URL, onCreateView builds
 * and wires the view before any load, onResume and onPause forward to it, and onDestroyView frees
 * it. webViewClient must be set before onCreateView runs, and viewModel is shared as the listener
 * of both the navigation client and the chrome client.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import io.didomi.sdk.Didomi;

import lu.elletec.newmedia.rtl.ui.webview.ExtendedWebChromeClient;

/**
 * Shows a web page (argument "url") in a WebView. Links go through WebNavigationClient, full-screen
 * video through ExtendedWebChromeClient, and the consent state is handed to the page once the
 * consent SDK is ready.
 */
@FragmentWithArgs
public class WebViewFragment extends BaseFragment {
    public WebNavigationClient webViewClient;
    public PrefsStore preferences;
    public WebView webView;

    @Arg(required = false)
    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.analyticsUrl = urlResolver.resolve("web");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_webview, container, false);
        webView = root.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Set before the client is attached so the view model hears about the first page's
        // navigation too.
        webViewClient.listener = viewModel;
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new ExtendedWebChromeClient((AppCompatActivity) requireActivity(), root, webView, viewModel));
        if (url != null) {
            webView.loadUrl(url);
        }
        // Whatever the consent SDK throws here is dropped, so a failure there never stops the page
        // from showing.
        try {
            Didomi.getInstance().onReady(new WebViewJsInjector(webView));
        } catch (Exception ignored) {
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        sendAnalytics();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroyed and cleared so the fragment keeps no dead view; the next onCreateView makes a
        // new one.
        webView.destroy();
        webView = null;
    }
}
