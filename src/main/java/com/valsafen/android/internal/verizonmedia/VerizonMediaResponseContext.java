package com.valsafen.android.internal.verizonmedia;

/**
 * The module as the response events' factories get it.
 */
public interface VerizonMediaResponseContext extends VerizonMediaInternal {
}
