package com.valsafen.android.api.event.player;

public interface ErrorEvent extends PlayerEvent<ErrorEvent> {

    /**
     * The error message as the player reported it.
     */
    String getError();

    ErrorObject getErrorObject();
}
