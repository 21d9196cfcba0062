package com.valsafen.android.internal.yospace;

/**
 * The player's Yospace module. The player holds none yet (its field stays null); the Yospace
 * feature fills it in with its session.
 */
public class YospaceController {

    /**
     * Ends the current ad-insertion session, if any; the player calls it on stop.
     */
    public void destroySession() {
    }
}
