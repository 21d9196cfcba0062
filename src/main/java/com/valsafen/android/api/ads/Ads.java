package com.valsafen.android.api.ads;

/**
 * The player's advertisement module.
 */
public interface Ads {
}
