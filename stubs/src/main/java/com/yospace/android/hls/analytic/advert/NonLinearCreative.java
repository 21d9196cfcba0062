// Plain stand-in for the Yospace ad-insertion SDK (not served): an overlay shown beside the video.
package com.yospace.android.hls.analytic.advert;

public class NonLinearCreative {
    private final String id;
    private final StaticResource resource;
    private final VideoClicks videoClicks;

    public NonLinearCreative(String id, StaticResource resource, VideoClicks videoClicks) {
        this.id = id;
        this.resource = resource;
        this.videoClicks = videoClicks;
    }

    public String getId() {
        return id;
    }

    public StaticResource getResource() {
        return resource;
    }

    public VideoClicks getVideoClicks() {
        return videoClicks;
    }
}
