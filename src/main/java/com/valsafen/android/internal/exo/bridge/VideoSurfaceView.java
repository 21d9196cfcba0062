/*
 * SurfaceView that sizes itself to the video's aspect ratio within the space its parent offers,
 * centred in a FrameLayout. A listener on the player stores each reported video size and requests
 * a new layout, and onMeasure then scales the offered width or height to match. Until a size is
 * reported, the aspect-ratio scaling in onMeasure is skipped.
 */
package com.valsafen.android.internal.exo.bridge;

import android.content.Context;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valsafen.exoplayer2.SimpleExoPlayer;

public class VideoSurfaceView extends SurfaceView {

    private int videoWidth;
    private int videoHeight;

    private final SimpleExoPlayer player;

    public VideoSurfaceView(Context context, SimpleExoPlayer player) {
        super(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);

        this.player = player;

        player.addVideoListener(new SimpleExoPlayer.VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                // Only width and height are kept; rotation and pixel aspect ratio are not used in
                // measuring.
                videoWidth = width;
                videoHeight = height;
                requestLayout();
                invalidate();
            }

            @Override
            public void onRenderedFirstFrame() {

            }
        });
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // With no nonzero video size yet, the aspect math is skipped, since it divides by the
        // video width and height.
        if (videoHeight == 0 || videoWidth == 0) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.EXACTLY));
            return;
        }


        int videoWidthToUse = MeasureSpec.getSize(widthMeasureSpec);
        int videoHeightToUse = MeasureSpec.getSize(heightMeasureSpec);
        // Height that the offered width needs: with 1920x1200 offered and a 1280x720 video this is
        // 1080, which fits, so the view measures 1920x1080; with 1000x400 offered it is 562, too
        // tall, so the width becomes 400*1280/720 = 711.
        int widthBasedOnHeight = videoWidthToUse * videoHeight / videoWidth;
        if (widthBasedOnHeight > videoHeightToUse) {
            // use video height
            videoWidthToUse = videoHeightToUse * videoWidth / videoHeight;
        } else {
            // use video width
            videoHeightToUse = widthBasedOnHeight;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(videoWidthToUse, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(videoHeightToUse, MeasureSpec.EXACTLY));
    }
}
