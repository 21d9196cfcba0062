// Plain stand-in for the Yospace ad-insertion SDK (not served): an advert's video.
package com.yospace.android.hls.analytic.advert;

public class LinearCreative {
    private final VideoClicks videoClicks;

    public LinearCreative(VideoClicks videoClicks) {
        this.videoClicks = videoClicks;
    }

    public VideoClicks getVideoClicks() {
        return videoClicks;
    }
}
