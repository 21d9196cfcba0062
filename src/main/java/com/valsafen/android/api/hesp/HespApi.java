package com.valsafen.android.api.hesp;

/**
 * The player's HESP low-latency module.
 */
public interface HespApi {
}
