package com.valsafen.android.internal.abr;

import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.internal.util.JavaScriptExecutor;

/**
 * The player's adaptive bitrate module, driven through the player's script.
 */
public class AbrController implements Abr {

    private final JavaScriptExecutor javaScript;

    public AbrController(JavaScriptExecutor javaScript) {
        this.javaScript = javaScript;
    }
}
