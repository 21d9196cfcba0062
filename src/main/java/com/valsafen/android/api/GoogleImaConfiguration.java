package com.valsafen.android.api;

/**
 * Whether Google IMA ads play through the native IMA SDK instead of the page's script.
 */
public class GoogleImaConfiguration {

    private final boolean useNativeIma;

    public GoogleImaConfiguration(boolean useNativeIma) {
        this.useNativeIma = useNativeIma;
    }

    public boolean usingNativeIma() {
        return useNativeIma;
    }
}
