/*
 * Background work queue that sends analytics events and page hits. Callers enqueue an Intent, and
 * onHandleWork, on the worker thread, picks a task by extra and hands it to DidomiConfig.execute
 * with a consent vendor string. Page URLs are loaded in a hidden WebView created in onCreate.
 * PageLoadHandler passes them to the WebView on the main thread one at a time and queues the rest
 * until the previous page finishes.
 */
package lu.elletec.newmedia.rtl.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.LinkedList;

import lu.elletec.newmedia.rtl.R;

import unnamed.AnalyticsEventTask;
import unnamed.DidomiConfig;
import unnamed.PageUrlTask;

public class ServiceAnalytics extends JobIntentService {

    public static final String className = ServiceAnalytics.class.getName();
    /**
     * JobIntentService needs the same job id for all work of one class, and the class name hash
     * gives a fixed value.
     */
    public static final int jobId = className.hashCode();
    private static final String EXRA_EVENT = "analytics_key_event";
    private static final String EXRA_PAGE_URL = "analytics_key_url";

    // Indicates which tracker to use
    public enum TrackerId {
        // Declare tracker here, one per line
        APP_TRACKER
    }

    /**
     * Sends an event to the Analytics receiver
     *
     * @param context Context to use
     * @param event   Event data
     */
    public static void enqueueEvent(final Context context, final AnalyticsEvent event) {
        final Intent i = new Intent();
        // AnalyticsEvent is Parcelable, so it is stored in the Intent and rebuilt when the work
        // runs.
        i.putExtra(EXRA_EVENT, event);

        enqueueWork(context, ServiceAnalytics.class, jobId, i);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate() {
        super.onCreate();

        final WebView webView = new WebView(this);
        // Third-party cookies, JavaScript and DOM storage are enabled so that loaded pages can run
        // their scripts. Remote debugging of the WebView is on only in debuggable builds.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        WebView.setWebContentsDebuggingEnabled(
                (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // onCreate runs on the main thread, which owns the WebView. The handler uses the main
        // looper, so every loadUrl happens on that thread even though work arrives on the worker
        // thread.
        analyticsHandler = new PageLoadHandler(webView);
    }

    /**
     * Loads the queued urls one after another in the web view
     */
    public static class PageLoadHandler extends Handler {
        public final WebView webView;
        public final LinkedList<String> urlQueue = new LinkedList<>();
        public boolean loading = false;

        public PageLoadHandler(final WebView webView) {
            super(Looper.getMainLooper());

            this.webView = webView;
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Each finished page pulls the next queued URL. Once the queue is empty,
                    // loading is cleared so that the next message loads directly.
                    if (urlQueue.size() == 0) {
                        loading = false;
                        return;
                    }

                    webView.loadUrl(urlQueue.poll());
                }
            });
        }

        @Override
        public void handleMessage(@NonNull final Message msg) {
            super.handleMessage(msg);

            if (webView == null) {
                return;
            }

            final String url = (String) msg.obj;

            // Example: three URLs arrive quickly. The first loads at once, and the other two wait
            // in urlQueue and load in turn from onPageFinished.
            if (!loading) {
                loading = true;
                webView.loadUrl(url);
            } else {
                urlQueue.add(url);
            }
        }
    }

    public PageLoadHandler analyticsHandler;

    /**
     * Trackers keyed by TrackerId; the map starts empty.
     */
    public final HashMap<TrackerId, Tracker> trackers = new HashMap<>();


    @Override
    public void onHandleWork(@NonNull final Intent intent) {

        // If both extras are present, the page URL wins and the event is not handled. Each task
        // receives this service and the intent. The string passed with it is consent_vendor_stats
        // for page URLs and consent_vendor_ga for events.
        if (intent.hasExtra(EXRA_PAGE_URL)) {
            DidomiConfig.execute(new PageUrlTask(this, intent),
                    null, getString(R.string.consent_vendor_stats));
        } else if (intent.hasExtra(EXRA_EVENT)) {
            DidomiConfig.execute(new AnalyticsEventTask(this, intent),
                    null, getString(R.string.consent_vendor_ga));
        }
    }
}
