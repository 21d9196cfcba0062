package com.valsafen.android.api.timerange;

/**
 * Time ranges of the media, such as the buffered or played parts.
 */
public interface TimeRanges {
}
