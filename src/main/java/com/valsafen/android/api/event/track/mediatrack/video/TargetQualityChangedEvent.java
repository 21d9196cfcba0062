/*
 * Names the video form of the target-quality event, whose list holds VideoQuality entries taken
 * from the track.
 */
package com.valsafen.android.api.event.track.mediatrack.video;

import com.valsafen.android.api.event.track.mediatrack.AbstractTargetQualityChangedEvent;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;

public interface TargetQualityChangedEvent extends AbstractTargetQualityChangedEvent<VideoQuality> {
}
