/*
 * Carries the URLs for three DRM schemes, any of which may be null, and gives the DRM block value
 * equality so responses that hold it can compare by content.
 */
package com.valsafen.android.internal.preplay;

import androidx.annotation.Nullable;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaResponseDrm;

import java.util.Objects;

public class PreplayDrm implements VerizonMediaResponseDrm {
    /**
     * A certificate URL, unlike the other two fields, which are license URLs.
     */
    private String fairplayCertificateURL;

    private String widevineLicenseURL;

    private String playreadyLicenseURL;

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o)
            return true;

        // Exact class match, so a subclass instance never equals a PreplayDrm.
        if (o == null || PreplayDrm.class != o.getClass())
            return false;

        PreplayDrm drm = (PreplayDrm) o;
        // All three URLs must match, with null equal only to null.
        return Objects.equals(fairplayCertificateURL, drm.fairplayCertificateURL)
                && Objects.equals(widevineLicenseURL, drm.widevineLicenseURL)
                && Objects.equals(playreadyLicenseURL, drm.playreadyLicenseURL);
    }

    @Nullable
    @Override
    public String getFairplayCertificateUrl() {
        return fairplayCertificateURL;
    }

    @Nullable
    @Override
    public String getPlayreadyLicenseUrl() {
        return playreadyLicenseURL;
    }

    @Nullable
    @Override
    public String getWidevineLicenseUrl() {
        return widevineLicenseURL;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, keeping hash codes consistent with equality.
        return Objects.hash(fairplayCertificateURL, widevineLicenseURL, playreadyLicenseURL);
    }
}
