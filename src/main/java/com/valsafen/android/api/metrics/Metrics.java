package com.valsafen.android.api.metrics;

/**
 * Playback metrics that the player collects.
 */
public interface Metrics {
}
