package com.valsafen.android.api.yospace;

/**
 * The player's Yospace module.
 */
public interface Yospace {
}
