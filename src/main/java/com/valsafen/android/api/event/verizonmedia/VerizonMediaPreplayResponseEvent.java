package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayBaseResponse;

/**
 * The preplay response the page got for the source: a VerizonMediaPreplayVodResponse or a
 * VerizonMediaPreplayLiveResponse by its type, null for another type.
 */
public interface VerizonMediaPreplayResponseEvent extends VerizonMediaEvent<VerizonMediaPreplayResponseEvent> {

    VerizonMediaPreplayBaseResponse getResponse();
}
