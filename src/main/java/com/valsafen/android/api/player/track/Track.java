package com.valsafen.android.api.player.track;

/**
 * A media or text track of the current source.
 */
public interface Track {

    String getId();

    String getKind();

    String getLabel();

    String getLanguage();

    int getUid();
}
