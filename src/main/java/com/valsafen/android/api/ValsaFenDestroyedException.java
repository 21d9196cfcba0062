package com.valsafen.android.api;

/**
 * Thrown when a destroyed player view is used.
 */
public class ValsaFenDestroyedException extends RuntimeException {

    public ValsaFenDestroyedException() {
        super("The ValsaFenView has been destroyed.");
    }
}
