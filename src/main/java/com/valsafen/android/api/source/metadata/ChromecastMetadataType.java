package com.valsafen.android.api.source.metadata;

import com.google.android.gms.cast.MediaMetadata;

/**
 * The kind of media a source's metadata describes, by the name the source description gives in
 * "metadataType", and the Cast media type it is sent to the receiver as.
 */
public enum ChromecastMetadataType {
    GENERIC("generic", MediaMetadata.MEDIA_TYPE_GENERIC),
    MOVIE("movie", MediaMetadata.MEDIA_TYPE_MOVIE),
    TV_SHOW("tv-show", MediaMetadata.MEDIA_TYPE_TV_SHOW),
    MUSIC("music", MediaMetadata.MEDIA_TYPE_MUSIC_TRACK),
    PHOTO("photo", MediaMetadata.MEDIA_TYPE_PHOTO),
    AUDIOBOOK_CHAPTER("audiobook-chapter", MediaMetadata.MEDIA_TYPE_AUDIOBOOK_CHAPTER);

    private final String name;
    private final int nativeType;

    ChromecastMetadataType(String name, int nativeType) {
        this.name = name;
        this.nativeType = nativeType;
    }

    /**
     * Null for a missing or unknown name.
     */
    public static ChromecastMetadataType fromName(String name) {
        for (ChromecastMetadataType type : values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        return null;
    }

    public int getNativeType() {
        return nativeType;
    }
}
