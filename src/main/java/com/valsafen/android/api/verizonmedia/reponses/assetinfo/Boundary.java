package com.valsafen.android.api.verizonmedia.reponses.assetinfo;

/**
 * A boundary of the asset (C3, C7 or halftime), by its offset in seconds.
 */
public interface Boundary {

    double getOffset();
}
