package com.valsafen.android.internal.ads.ssai.session;

import com.yospace.android.hls.analytic.Session;

/**
 * Told how the creation of a Yospace session ended, before the source is handed on.
 */
public interface SessionInitCallback {

    void onSessionInitDone(Session.State state);
}
