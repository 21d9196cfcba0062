package com.valsafen.android.internal.verizonmedia;

/**
 * What the events of the Verizon Media module itself are sent to.
 */
public interface VerizonMediaInternal {
}
