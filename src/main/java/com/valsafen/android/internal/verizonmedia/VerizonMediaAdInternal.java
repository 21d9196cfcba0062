package com.valsafen.android.internal.verizonmedia;

/**
 * What ad events are sent to.
 */
public interface VerizonMediaAdInternal {
}
