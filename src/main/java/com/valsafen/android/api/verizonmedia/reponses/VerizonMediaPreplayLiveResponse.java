/*
 * A preplay answer of type live; it adds nothing to the base.
 */
package com.valsafen.android.api.verizonmedia.reponses;

public interface VerizonMediaPreplayLiveResponse extends VerizonMediaPreplayBaseResponse {
}
