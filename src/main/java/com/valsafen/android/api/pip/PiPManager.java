package com.valsafen.android.api.pip;

/**
 * Picture-in-picture of the player view.
 */
public interface PiPManager {
}
