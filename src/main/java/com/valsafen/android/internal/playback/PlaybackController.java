package com.valsafen.android.internal.playback;

/**
 * Playback commands and state of the native player, as the player bridge offers them to script.
 */
public interface PlaybackController {
    void clearAllEventListener();

    long getCurrentTimeInMs();

    long getDuration();

    float getVolume();

    boolean isEnded();

    boolean isPlaying();

    void pause();

    void play();

    void seek(long positionInMs);

    void setAllEventListener(int callbackId);

    void setPlaybackRate(float rate);

    void setVolume(float volume);
}
