package com.valsafen.android.api.verizonmedia;

/**
 * The player's Verizon Media module.
 */
public interface VerizonMedia {
}
