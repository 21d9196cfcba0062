// Plain stand-in for the Yospace ad-insertion SDK (not served): an image shown by a creative.
package com.yospace.android.hls.analytic.advert;

public class StaticResource {
    private final String url;

    public StaticResource(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
