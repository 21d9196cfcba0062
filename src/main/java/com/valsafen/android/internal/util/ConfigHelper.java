package com.valsafen.android.internal.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.valsafen.android.R;
import com.valsafen.android.api.AdsConfiguration;
import com.valsafen.android.api.GoogleImaConfiguration;
import com.valsafen.android.api.ValsaFenConfig;

/**
 * The configuration a player view runs with: the one given in code, else the one its layout's
 * attributes give (useNativeIma: Google IMA ads through the native IMA SDK).
 */
public class ConfigHelper {

    public static ValsaFenConfig getConfig(Context context, ValsaFenConfig config, AttributeSet attrs) {
        if (config != null) {
            return config;
        }
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ValsaFenView);
        boolean nativeIma = attributes.getBoolean(R.styleable.ValsaFenView_useNativeIma, false);
        attributes.recycle();
        return new ValsaFenConfig.Builder().ads(new AdsConfiguration(new GoogleImaConfiguration(nativeIma))).build();
    }
}
