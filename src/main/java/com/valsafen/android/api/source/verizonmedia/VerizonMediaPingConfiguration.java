package com.valsafen.android.api.source.verizonmedia;

/**
 * What the page reports to the ping service while the source plays.
 */
public class VerizonMediaPingConfiguration {

    private final boolean adImpressions;
    private final boolean freeWheelVideoViews;
    private final boolean linearAdData;

    public VerizonMediaPingConfiguration(boolean adImpressions, boolean freeWheelVideoViews, boolean linearAdData) {
        this.adImpressions = adImpressions;
        this.freeWheelVideoViews = freeWheelVideoViews;
        this.linearAdData = linearAdData;
    }
}
