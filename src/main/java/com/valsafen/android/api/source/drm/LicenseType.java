package com.valsafen.android.api.source.drm;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a license is kept for offline use or only for the current session.
 */
public enum LicenseType {
    @SerializedName("persistent")
    PERSISTENT,
    @SerializedName("temporary")
    TEMPORARY;
}
