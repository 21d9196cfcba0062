package com.valsafen.android.internal.verizonmedia;

/**
 * The player's Verizon Media module. The player holds none yet (its field stays null); the Verizon
 * Media feature fills it in.
 */
public class VerizonMediaController {
}
