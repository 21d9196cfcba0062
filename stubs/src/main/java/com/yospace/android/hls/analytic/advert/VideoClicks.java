// Plain stand-in for the Yospace ad-insertion SDK (not served): a creative's click target.
package com.yospace.android.hls.analytic.advert;

public class VideoClicks {
    private final String clickThroughUrl;

    public VideoClicks(String clickThroughUrl) {
        this.clickThroughUrl = clickThroughUrl;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }
}
