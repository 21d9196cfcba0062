package com.valsafen.android.internal.vr;

/**
 * The player's VR module. The player holds none yet (its field stays null); the VR feature fills
 * it in.
 */
public class VrController {
}
