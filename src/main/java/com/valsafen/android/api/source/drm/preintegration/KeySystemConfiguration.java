package com.valsafen.android.api.source.drm.preintegration;

/**
 * The settings of one key system (such as Widevine) in a DRM configuration.
 */
public class KeySystemConfiguration {
    private String licenseAcquisitionURL;
    private String certificate;

    public String getLicenseAcquisitionURL() {
        return licenseAcquisitionURL;
    }

    /** The server certificate, Base64 encoded, or null. */
    public String getCertificate() {
        return certificate;
    }
}
