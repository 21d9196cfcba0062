package com.valsafen.android.internal.exo;

import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.video.VideoRendererEventListener;

import java.util.Objects;

/**
 * When the video input switches codecs, a seek to the current position flushes the decoder so
 * that the new codec starts from a clean state.
 */
public class VideoDecoderResetter implements VideoRendererEventListener {
    private final PlayerAdapter player;
    private Format lastFormat;

    public VideoDecoderResetter(PlayerAdapter player) {
        this.player = player;
    }

    @Override
    public void onVideoInputFormatChanged(Format format) {
        if (lastFormat != null && !Objects.equals(lastFormat.codecs, format.codecs)) {
            player.seekTo(player.getCurrentPosition());
        }
        lastFormat = format;
    }
}
