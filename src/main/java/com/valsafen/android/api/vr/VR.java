package com.valsafen.android.api.vr;

/**
 * The player's VR module.
 */
public interface VR {
}
