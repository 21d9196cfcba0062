// Plain stand-in for the Yospace ad-insertion SDK (not served): a session for a live stream, which
// follows the adverts through the stream's ID3 metadata. A segment of a new media id starts that
// advert, an "E" segment ends it, and programme metadata (or the end of the break's last advert)
// ends the break.
package com.yospace.android.hls.analytic;

import com.yospace.android.hls.analytic.advert.Advert;
import com.yospace.android.hls.analytic.advert.LinearCreative;
import com.yospace.android.hls.analytic.advert.VideoClicks;
import com.yospace.hls.TimedMetadata;
import com.yospace.util.event.EventListener;
import com.yospace.util.event.EventSource;

import java.util.Collections;

public class SessionLive extends Session {
    private final EventListener<TimedMetadata> metadataListener = event -> onTimedMetadata(event.getPayload());
    private EventSource<TimedMetadata> metadataSource;

    public static void create(EventListener<Session> listener, SessionProperties properties) {
        initialise(new SessionLive(), listener, properties);
    }

    public void setTimedMetadataSource(EventSource<TimedMetadata> source) {
        if (metadataSource != null) {
            metadataSource.removeListener(metadataListener);
        }
        metadataSource = source;
        if (source != null) {
            source.addListener(metadataListener);
        }
    }

    @Override
    public void shutdown() {
        setTimedMetadataSource(null);
        super.shutdown();
    }

    private void onTimedMetadata(TimedMetadata metadata) {
        if (metadata.getType() == null) {
            endBreak();
            return;
        }
        Advert advert = currentAdvert();
        if (advert == null || !advert.getId().equals(metadata.getMediaId())) {
            startAdvert(new Advert(metadata.getMediaId(), new LinearCreative(new VideoClicks(null)), Collections.emptyList()));
        }
        if ("E".equals(metadata.getType())) {
            if (metadata.isLastInBreak()) {
                endBreak();
            } else {
                startAdvert(null);
            }
        }
    }
}
