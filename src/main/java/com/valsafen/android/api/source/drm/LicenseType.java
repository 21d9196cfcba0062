package com.valsafen.android.api.source.drm;

import unnamed.AlternateName;

/**
 * Whether a license is kept for offline use or only for the current session.
 */
public enum LicenseType {
    @AlternateName("persistent")
    PERSISTENT,
    @AlternateName("temporary")
    TEMPORARY;
}
