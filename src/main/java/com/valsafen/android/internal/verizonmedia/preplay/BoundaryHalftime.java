package com.valsafen.android.internal.verizonmedia.preplay;

import com.valsafen.android.api.verizonmedia.reponses.assetinfo.Boundary;

/**
 * A "halftime" entry of the asset info's boundary_details, e.g. {"halftime":1200.5}.
 */
public class BoundaryHalftime implements Boundary {

    private double halftime;

    @Override
    public double getOffset() {
        return halftime;
    }
}
