package com.valsafen.android.internal.verizonmedia.preplay;

import com.valsafen.android.api.verizonmedia.reponses.assetinfo.Boundary;

/**
 * A "c7" entry of the asset info's boundary_details, e.g. {"c7":1200.5}.
 */
public class BoundaryC7 implements Boundary {

    private double c7;

    @Override
    public double getOffset() {
        return c7;
    }
}
