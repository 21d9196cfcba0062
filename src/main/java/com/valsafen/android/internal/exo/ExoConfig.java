package com.valsafen.android.internal.exo;

/**
 * Settings of the native player; the bridge uses the defaults.
 */
public final class ExoConfig {
    public static final class Builder {
    }
}
