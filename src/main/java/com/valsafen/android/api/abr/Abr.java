package com.valsafen.android.api.abr;

/**
 * The player's adaptive bitrate module.
 */
public interface Abr {
}
