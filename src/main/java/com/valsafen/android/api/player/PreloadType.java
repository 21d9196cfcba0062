package com.valsafen.android.api.player;

/**
 * What the player loads before playback starts. getType is the value the script takes.
 */
public enum PreloadType {
    NONE("none"),
    METADATA("metadata"),
    AUTO("auto");

    private final String type;

    PreloadType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
