// Plain stand-in for the Yospace ad-insertion SDK (not served). A session is initialised at the
// session server's URL (the source URL): when it answers, the session is INITIALISED and its
// player URL is the URL that answered, after redirects; otherwise it stays NOT_INITIALISED. It
// tells its analytic listeners when adverts start and end; it knows no ad creatives or tracking
// beacons beyond what it is told.
package com.yospace.android.hls.analytic;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yospace.android.hls.analytic.advert.AdBreak;
import com.yospace.android.hls.analytic.advert.Advert;
import com.yospace.util.event.Event;
import com.yospace.util.event.EventListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Session {
    private static final String TAG = "Yospace";

    public enum State {
        INITIALISED, NO_ANALYTICS, NOT_INITIALISED
    }

    public static class SessionProperties {
        private final String url;

        public SessionProperties(String url) {
            this.url = url;
        }
    }

    private final List<AnalyticEventListener> analyticListeners = new CopyOnWriteArrayList<>();
    private State state = State.NOT_INITIALISED;
    private String playerUrl;
    private AdBreak adBreak;
    private Advert advert;

    /** Requests the session URL on a worker thread, then hands the session to listener on the main thread. */
    static void initialise(final Session session, final EventListener<Session> listener, final SessionProperties properties) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(properties.url).openConnection();
                if (connection.getResponseCode() / 100 == 2) {
                    session.playerUrl = connection.getURL().toString();
                    session.state = State.INITIALISED;
                }
                connection.disconnect();
            } catch (IOException | IllegalArgumentException e) {
                Log.w(TAG, "Session not initialised: " + e);
            }
            new Handler(Looper.getMainLooper()).post(() -> listener.handle(new Event<>(session)));
        }).start();
    }

    public State getState() {
        return state;
    }

    public String getPlayerUrl() {
        return playerUrl;
    }

    public void addAnalyticListener(AnalyticEventListener listener) {
        analyticListeners.add(listener);
    }

    public void removeAnalyticListener(AnalyticEventListener listener) {
        analyticListeners.remove(listener);
    }

    public void onLinearClickThrough() {
        Log.i(TAG, "Linear click-through on " + advert);
    }

    public void onNonlinearClickThrough(String url) {
        Log.i(TAG, "Non-linear click-through to " + url);
    }

    public void shutdown() {
        analyticListeners.clear();
    }

    /** Ends the current advert, then starts one (opening a break if none is open) unless it is null. */
    void startAdvert(Advert next) {
        if (advert != null) {
            for (AnalyticEventListener listener : analyticListeners) {
                listener.onAdvertEnd(advert);
            }
        }
        advert = next;
        if (next != null) {
            if (adBreak == null) {
                adBreak = new AdBreak();
                for (AnalyticEventListener listener : analyticListeners) {
                    listener.onAdvertBreakStart(adBreak);
                }
            }
            for (AnalyticEventListener listener : analyticListeners) {
                listener.onAdvertStart(next);
            }
        }
    }

    Advert currentAdvert() {
        return advert;
    }

    void endBreak() {
        startAdvert(null);
        if (adBreak != null) {
            for (AnalyticEventListener listener : analyticListeners) {
                listener.onAdvertBreakEnd(adBreak);
            }
            adBreak = null;
        }
    }
}
