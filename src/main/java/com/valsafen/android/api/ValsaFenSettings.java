package com.valsafen.android.api;

/**
 * Settings of one player view, handed out by the view.
 */
public interface ValsaFenSettings {
}
