package com.valsafen.android.api.source.ssai;

/**
 * Marks a typed source as a Yospace stream: its URL is where the Yospace session is initialised,
 * and the player gets the session's URL instead.
 */
public class YoSpaceDescription extends SsaiDescription {

    public enum StreamType {
        LIVE, NONLINEAR
    }

    private final StreamType streamType;

    public YoSpaceDescription(StreamType streamType) {
        this.streamType = streamType;
    }

    public StreamType getStreamType() {
        return streamType;
    }
}
