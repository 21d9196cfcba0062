package com.valsafen.android.api.verizonmedia.reponses;

/**
 * The DRM servers of a preplay response, one per key system.
 */
public interface VerizonMediaResponseDrm {

    String getFairplayCertificateUrl();

    String getPlayreadyLicenseUrl();

    String getWidevineLicenseUrl();
}
