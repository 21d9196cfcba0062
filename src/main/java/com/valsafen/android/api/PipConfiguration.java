package com.valsafen.android.api;

/**
 * The picture-in-picture part of ValsaFenConfig; it has no options yet.
 */
public class PipConfiguration {
}
