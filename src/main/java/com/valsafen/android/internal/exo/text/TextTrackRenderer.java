package com.valsafen.android.internal.exo.text;

import android.view.View;

/**
 * Shows the native text track view while native UI rendering is on.
 */
public class TextTrackRenderer {
    private final View textView;

    public TextTrackRenderer(View textView) {
        this.textView = textView;
    }

    public void enable() {
        textView.setVisibility(View.VISIBLE);
    }

    public void disable() {
        textView.setVisibility(View.GONE);
    }
}
