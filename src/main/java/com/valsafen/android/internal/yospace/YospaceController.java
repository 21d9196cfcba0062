package com.valsafen.android.internal.yospace;

import com.valsafen.android.internal.ads.ssai.session.SessionInitCallback;
import com.valsafen.android.internal.source.PlayerImpl;
import com.valsafen.android.internal.ssai.YoSpaceSsaiController;
import com.valsafen.android.internal.util.JavaScriptExecutor;

/**
 * The player's Yospace module: the SSAI controller under the name the player holds it by. The
 * player holds none (its field stays null), so nothing creates one in the player itself.
 */
public class YospaceController extends YoSpaceSsaiController {

    public YospaceController(PlayerImpl player, JavaScriptExecutor javascript, SessionInitCallback sessionInitCallback) {
        super(player, javascript, sessionInitCallback);
    }
}
