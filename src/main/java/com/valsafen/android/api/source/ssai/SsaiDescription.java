package com.valsafen.android.api.source.ssai;

/**
 * Base of the server-side ad insertion descriptions of a typed source; each integration extends
 * it.
 */
public abstract class SsaiDescription {
}
