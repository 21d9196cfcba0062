/*
 * Connects ad-session events to a JavaScript ad UI. showAdUi serializes items to JSON and calls
 * yoSpaceUiBridge.showUiFor, and clearAdUi calls removeAllAds. The page reports clicks back
 * through reportAdClick, which forwards them to the Session given to addSession.
 */
package com.valsafen.android.internal.ssai;

import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.json.JsonConverter;
import com.yospace.android.hls.analytic.Session;

import java.util.ArrayList;

/**
 * Bridge between YoSpace SDK ad events and THEO Player ad UI.
 */
public class AdUiBridge {

    private final JavaScriptExecutor javaScript;
    /**
     * Stays null until addSession is called; while it is null, reported clicks are dropped.
     */
    private Session session;

    public AdUiBridge(JavaScriptExecutor javaScript) {
        this.javaScript = javaScript;
    }

    public void addSession(Session session) {
        this.session = session;
    }

    public void clearAdUi() {
        javaScript.execute("yoSpaceUiBridge.removeAllAds();");
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void reportAdClick(String type, @Nullable String url) {
        if (session == null) {
            return;
        }
        if (type.equals("nonlinear")) {
            session.onNonlinearClickThrough(url);
        } else {
            session.onLinearClickThrough();
        }
    }

    public void showAdUi(ArrayList<AdUiItem> items) {
        String json = JsonConverter.toJson(items);
        javaScript.execute("yoSpaceUiBridge.showUiFor(" + json + ")");
    }
}
