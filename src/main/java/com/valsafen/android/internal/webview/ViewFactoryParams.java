/*
 * Builds the player page's HTML. It reads the page asset whole, then replaces the config
 * placeholder with a small JSON object taken from the view's configuration.
 */
package com.valsafen.android.internal.webview;

import android.content.Context;

import com.google.android.gms.cast.framework.OptionsProvider;
import com.valsafen.android.api.ValsaFenConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * What the player page is made from: the page in the app's assets with the view's configuration
 * written into it.
 */
public class ViewFactoryParams {

    public static final String PAGE_ASSET = "valsafen/player.html";
    private static final String CONFIG_PLACEHOLDER = "/*CONFIG*/{}";

    private final ValsaFenConfig config;
    private final OptionsProvider castOptionsProvider;
    private final boolean isFullScreenMode;

    public ViewFactoryParams(ValsaFenConfig config, OptionsProvider castOptionsProvider, boolean isFullScreenMode) {
        this.config = config;
        this.castOptionsProvider = castOptionsProvider;
        this.isFullScreenMode = isFullScreenMode;
    }

    public String getPage(Context context) throws IOException {
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        // try-with-resources closes the asset stream even when reading fails. A missing asset
        // makes open throw an IOException.
        try (InputStream in = context.getAssets().open(PAGE_ASSET)) {
            byte[] buffer = new byte[8192];
            // read returns -1 only at end of stream. Each pass writes just the bytes read, so a
            // short final read adds no stale buffer bytes.
            for (int read; (read = in.read(buffer)) != -1; ) {
                page.write(buffer, 0, read);
            }
        }
        try {
            // For a chromeless config this yields {"chromeless":true}.
            JSONObject pageConfig = new JSONObject().put("chromeless", config.isChromeless());
            // The bytes are decoded as UTF-8 only after all of them are read, so a multibyte
            // character split across two reads stays whole. replace swaps every occurrence of the
            // literal placeholder and leaves the page unchanged if there is none.
            return page.toString("UTF-8").replace(CONFIG_PLACEHOLDER, pageConfig.toString());
        } catch (JSONException e) {
            // Wrapping the JSONException keeps IOException as the method's only checked exception.
            throw new IOException(e);
        }
    }
}
