package com.valsafen.android.api.event.player;

/**
 * The error that an ErrorEvent carries.
 */
public class ErrorObject {

    private final String message;

    public ErrorObject(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
