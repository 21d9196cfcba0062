/*
 * WebView client that intercepts navigations and sends them to app screens, the in-app video
 * player or external apps. Each URL yields two forms: normalUrl, whose schemes other than rtsp
 * become http for host matching, and requestUrl, with the app's own web prefix removed. The Gigya
 * bridge is tried first, then the deep-link router, then a fixed chain of URL patterns tested in
 * order, where the first match wins. Returning true stops the WebView from loading the link;
 * returning false lets it load.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gigya.android.sdk.ui.plugin.IGigyaWebBridge;

import java.net.URISyntaxException;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

public class WebNavigationClient extends WebViewClient {
    public final Context context;
    public final PrefsStore storeHelper;
    public final DeepLinkRouter contentHelper;
    public final String tag = WebNavigationClient.class.getName();
    /**
     * Assigned from outside after construction; while it is null, routed and media links are still
     * swallowed but nothing opens.
     */
    public MainViewModel listener;
    /**
     * Null until assigned, in which case the bridge step is skipped.
     */
    public IGigyaWebBridge<BridgeMessage> gigyaBridge;

    /**
     * Cleared at the start of every navigation and set only when the routed URL equals the app's
     * login link, ignoring case.
     */
    public boolean loginRequested = false;


    public WebNavigationClient(
            final Context context,
            final DeepLinkRouter contentHelper,
            final PrefsStore storeHelper
    ) {
        this.context = context;
        this.contentHelper = contentHelper;
        this.storeHelper = storeHelper;
        this.gigyaBridge = null;
    }

    // Basic auth credentials are only supplied in debug mode.
    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {

        // Read straight from the underlying preferences, defaulting to false when the key is
        // missing.
        boolean basicAuth = this.storeHelper.preferences.getBoolean("store_manager.app_debug_mode", false);

        if (basicAuth) {
            String username = this.context.getString(R.string.username);
            String password = this.context.getString(R.string.password);
            handler.proceed(username, password);
        } else {
            handler.cancel();
        }

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        this.loginRequested = false;

        String normalUrl;

        if (url.startsWith("rtsp://")) {
            normalUrl = url;
        } else {
            normalUrl = url.replaceAll("[[a-z][A-Z]]*://", "http://");
        }

        String requestUrl = url.replace(context.getString(R.string.app_code_name) + "://web/", "");

        // A true result from the bridge ends handling before any routing is tried.
        if (gigyaBridge != null && gigyaBridge.invoke(requestUrl)) {
            return true;
        }

        // Routable links are stopped in the WebView and handed to the listener instead of an
        // external app.
        if (contentHelper.isRoutable(Uri.parse(requestUrl))) {
            view.stopLoading();
            if (requestUrl.equalsIgnoreCase(context.getString(R.string.app_code_name) + "://login")) {
                this.loginRequested = true;
            }
            if (listener != null) {
                listener.handleUri(Uri.parse(requestUrl), false);
            }
            return true;
        } else if (
                normalUrl.contains("replay.broadcaster.example") ||
                        normalUrl.contains(".mp4") ||
                        normalUrl.startsWith("rtsp://")
        ) {
            if (requestUrl.startsWith(this.context.getString(R.string.app_code_name) + "://media/")) {
                requestUrl = requestUrl.replace(this.context.getString(R.string.app_code_name) + "://media/", "");
            }

            view.stopLoading();
            if (listener != null) {
                // The navigator is cast to ActivityMain, so any other implementation throws
                // ClassCastException.
                Navigator navigator = listener.navigator;
                if (navigator != null) {
                    ((ActivityMain) navigator).startAdVideo(requestUrl);
                }
            }
            // The link is consumed even when no listener or navigator is there to play it.
            return true;
        }

        // Handle email clicks
        else if (normalUrl.startsWith("mailto:")) {
            view.stopLoading();
            // NEW_TASK is required because Android will not start an activity from a non-activity
            // context without it.
            context.startActivity(new Intent(Intent.ACTION_SEND)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(Intent.EXTRA_EMAIL, new String[]{normalUrl.replace("mailto:", "")})
                    .setData(Uri.parse(normalUrl.replace("mailto:", "")))
                    .setType("plain/text"));
            return true;
        }

        // Handle YouTube clicks in your App.
        else if (normalUrl.contains("youtube.com")) {
            normalUrl = normalUrl.replace("m.youtube.com", "www.youtube.com");
            view.stopLoading();
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(normalUrl))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        // Handle Twitter clicks in your App.
        else if (normalUrl.contains("twitter.com")) {
            view.stopLoading();
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(normalUrl
                                .replace("http://", "twitter://")
                                .replace("https://", "twitter://")
                        ))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            } catch (Exception e) {
                // If no app takes the twitter scheme, history is cleared and false lets the
                // WebView load the link itself.
                view.clearHistory();
                return false;
            }
        }

        // Forward safari links to the listener.
        else if (requestUrl.startsWith(this.context.getString(R.string.app_code_name) + "://safari/")) {
            // The full prefixed URL is passed on; the safari prefix is not stripped here.
            view.stopLoading();
            if (listener != null) {
                listener.openExternal(requestUrl);
            }

            return true;
        }

        // Check for PDF file extension.
        else if (requestUrl.startsWith(this.context.getString(R.string.app_code_name) + "://pdf/") ||
                requestUrl.contains(".pdf")
        ) {
            // Any URL containing .pdf anywhere, not just at the end, matches; the pdf prefix is
            // stripped and the rest is URL-encoded into the viewer's url parameter.
            view.stopLoading();
            final Uri docViewerUri = Uri.parse(
                    "http://docs.google.com/viewer?url=" + Uri.encode(requestUrl.replace(this.context.getString(R.string.app_code_name) + "://pdf/", ""))
            );
            this.context.startActivity(new Intent(Intent.ACTION_VIEW)
                    .setData(docViewerUri)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        }

        // Handle tel and Sms
        else if (requestUrl.startsWith("tel:") ||
                requestUrl.startsWith("sms:")
        ) {
            view.stopLoading();
            try {
                // These schemes are tested on requestUrl, which keeps the original scheme; if
                // nothing resolves, history is cleared and the WebView gets the URL back.
                context.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(requestUrl))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            } catch (Exception e) {
                view.clearHistory();
                return false;
            }
        }

        // Handle intent special case
        else if (requestUrl.startsWith("intent://")) {
            view.stopLoading();
            try {
                Intent intent = Intent.parseUri(requestUrl, Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    // The parsed intent is limited to browsable activities with no explicit
                    // component or selector, and URI permission grant flags are removed, so the
                    // link cannot target a given component or grant file access.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    // If no activity resolves, the fallback URL opens when present; with neither,
                    // the link is still consumed without any effect.
                    if (context.getPackageManager().resolveActivity(intent, 0x00010000) != null) {
                        context.startActivity(intent);
                    } else {
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        if (fallbackUrl != null) {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl));
                            context.startActivity(in);
                        }
                    }
                    return true;
                }
                // A null parse result and a malformed URI both clear history and let the WebView
                // load the URL.
                view.clearHistory();
                return false;
            } catch (URISyntaxException e) {
                view.clearHistory();
                return false;
            }
        }

        // Handle Google Play
        else if (requestUrl.startsWith("market://") || requestUrl.startsWith("http://play.google.com/store/")) {
            // requestUrl keeps its original scheme, so only http Play links match here, not https;
            // NO_HISTORY keeps the store screen out of the back stack.
            view.stopLoading();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(requestUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            this.context.startActivity(intent);
            return true;
        }

        // Anything not matched above is loaded by the WebView as usual.
        return false;
    }

}
