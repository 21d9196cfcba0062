/*
 * Declares the "pingresponse" VerizonMediaEvent, whose getResponse yields the response as a
 * String.
 */
package com.valsafen.android.api.event.verizonmedia;

public interface VerizonMediaPingResponseEvent extends VerizonMediaEvent<VerizonMediaPingResponseEvent> {

    /**
     * The ping response's JSON.
     */
    String getResponse();
}
