package com.valsafen.android.api.cast.chromecast;

import com.valsafen.android.api.source.SourceDescription;

/**
 * Lets the app change the source when the player joins, leaves, starts or stops a Chromecast
 * session. Each method gets the page's current source (null when it has none) and returns the
 * source to use instead; the result is handed back to the page.
 */
public interface ChromecastConnectionCallback {

    SourceDescription onJoin(SourceDescription sourceDescription);

    SourceDescription onLeave(SourceDescription sourceDescription);

    SourceDescription onStart(SourceDescription sourceDescription);

    SourceDescription onStop(SourceDescription sourceDescription);
}
