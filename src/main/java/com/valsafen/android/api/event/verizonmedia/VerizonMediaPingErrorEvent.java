/*
 * Declares the "pingerror" VerizonMediaEvent, whose getError yields the error as a String.
 */
package com.valsafen.android.api.event.verizonmedia;

public interface VerizonMediaPingErrorEvent extends VerizonMediaEvent<VerizonMediaPingErrorEvent> {

    String getError();
}
