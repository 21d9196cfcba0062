package com.valsafen.android.internal.util;

import android.content.Context;
import android.util.AttributeSet;

import com.valsafen.android.api.ValsaFenConfig;

/**
 * The configuration a player view runs with: the one given in code, else the default one (a view
 * inflated from a layout).
 */
public class ConfigHelper {

    public static ValsaFenConfig getConfig(Context context, ValsaFenConfig config, AttributeSet attrs) {
        return config != null ? config : new ValsaFenConfig.Builder().build();
    }
}
