package com.valsafen.android.api;

/**
 * The user interface part of ValsaFenConfig; it has no options yet.
 */
public class UIConfiguration {
}
