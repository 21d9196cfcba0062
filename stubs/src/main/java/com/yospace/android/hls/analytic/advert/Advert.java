// Plain stand-in for the Yospace ad-insertion SDK (not served): one advert of a break.
package com.yospace.android.hls.analytic.advert;

import java.util.List;

public class Advert {
    private final String id;
    private final LinearCreative linearCreative;
    private final List<NonLinearCreative> nonLinearCreatives;

    public Advert(String id, LinearCreative linearCreative, List<NonLinearCreative> nonLinearCreatives) {
        this.id = id;
        this.linearCreative = linearCreative;
        this.nonLinearCreatives = nonLinearCreatives;
    }

    public String getId() {
        return id;
    }

    public LinearCreative getLinearCreative() {
        return linearCreative;
    }

    public List<NonLinearCreative> getNonLinearCreatives() {
        return nonLinearCreatives;
    }

    @Override
    public String toString() {
        return "Advert{" + id + "}";
    }
}
