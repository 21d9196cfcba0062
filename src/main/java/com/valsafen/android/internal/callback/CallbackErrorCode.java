package com.valsafen.android.internal.callback;

/**
 * Error codes sent with a failed callback; the name is what the script side receives.
 */
public enum CallbackErrorCode {
    UNKNOWN
}
