/*
 * A single hook that TheoMediaSource calls at the end of prepareSource, after every one of its
 * tracks has selected its format.
 */
package com.valsafen.android.internal.exo;

public interface TrackSelectedCallback {
    void onSampleStreamsInitialised();
}
