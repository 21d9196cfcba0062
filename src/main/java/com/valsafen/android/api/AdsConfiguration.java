/*
 * Holds the Google IMA settings that the player's ads part reads.
 */
package com.valsafen.android.api;

/**
 * The ads part of ValsaFenConfig.
 */
public class AdsConfiguration {

    private final GoogleImaConfiguration googleImaConfiguration;

    /**
     * Stores the given settings as passed; null is not checked.
     */
    public AdsConfiguration(GoogleImaConfiguration googleImaConfiguration) {
        this.googleImaConfiguration = googleImaConfiguration;
    }

    public GoogleImaConfiguration googleImaConfiguration() {
        return googleImaConfiguration;
    }
}
