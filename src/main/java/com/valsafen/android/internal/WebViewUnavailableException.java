package com.valsafen.android.internal;

/**
 * Thrown when the player's web view does not exist, e.g. because none could be created.
 */
public class WebViewUnavailableException extends Exception {
}
