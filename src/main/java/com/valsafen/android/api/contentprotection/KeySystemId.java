package com.valsafen.android.api.contentprotection;

/**
 * The key system an integration handles; toString gives the name the script side uses.
 */
public enum KeySystemId {
    WIDEVINE("widevine"),
    PLAYREADY("playready");

    private final String name;

    KeySystemId(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
