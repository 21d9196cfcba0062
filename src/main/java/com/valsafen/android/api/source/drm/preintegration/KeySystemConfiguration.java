package com.valsafen.android.api.source.drm.preintegration;

import com.valsafen.android.api.source.drm.LicenseType;

/**
 * The settings of one key system (such as Widevine) in a DRM configuration.
 */
public class KeySystemConfiguration {
    private String licenseAcquisitionURL;
    private String certificate;
    private LicenseType licenseType;

    public String getLicenseAcquisitionURL() {
        return licenseAcquisitionURL;
    }

    /** The server certificate, Base64 encoded, or null. */
    public String getCertificate() {
        return certificate;
    }

    /** Whether the license is kept for offline use; null when the configuration doesn't say. */
    public LicenseType getLicenseType() {
        return licenseType;
    }
}
