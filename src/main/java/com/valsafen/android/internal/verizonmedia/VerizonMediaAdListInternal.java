package com.valsafen.android.internal.verizonmedia;

/**
 * What the events of an ad break's ad list are sent to.
 */
public interface VerizonMediaAdListInternal {
}
