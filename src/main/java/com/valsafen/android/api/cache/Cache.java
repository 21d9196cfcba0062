package com.valsafen.android.api.cache;

/**
 * The player's media cache.
 */
public interface Cache {
}
