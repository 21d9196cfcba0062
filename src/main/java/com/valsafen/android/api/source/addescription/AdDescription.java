package com.valsafen.android.api.source.addescription;

/**
 * An ad to insert into a source; the implementation names the ad integration that plays it.
 */
public interface AdDescription {
}
