package com.valsafen.android.internal.verizonmedia.preplay;

import com.valsafen.android.api.verizonmedia.reponses.assetinfo.Boundary;

/**
 * A "c3" entry of the asset info's boundary_details, e.g. {"c3":1200.5}.
 */
public class BoundaryC3 implements Boundary {

    private double c3;

    @Override
    public double getOffset() {
        return c3;
    }
}
