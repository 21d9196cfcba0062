// Plain stand-in for the Yospace ad-insertion SDK (not served): a session for an on-demand stream.
package com.yospace.android.hls.analytic;

import com.yospace.util.event.EventListener;

public class SessionNonLinear extends Session {
    public static void create(EventListener<Session> listener, SessionProperties properties) {
        initialise(new SessionNonLinear(), listener, properties);
    }
}
