/*
 * Ad preload modes. Each constant carries an alternate lowercase name, and from looks constants up
 * by their Java name.
 */
package com.valsafen.android.api.ads;

import androidx.annotation.Nullable;

import unnamed.AlternateName;

/**
 * The AdPreloadType describes what type of advertisements should be preloaded.
 */
public enum AdPreloadType {
    @AlternateName("none") NONE,

    @AlternateName("midroll-and-postroll") MIDROLL_AND_POSTROLL;


    @Nullable
    public static AdPreloadType from(String name) {
        // Matches the Java constant name, not the alternate name: "NONE" returns NONE, while
        // "none" or null returns null.
        for (AdPreloadType entry : values()) {
            if (entry.name().equals(name)) {
                return entry;
            }
        }

        return null;
    }
}
