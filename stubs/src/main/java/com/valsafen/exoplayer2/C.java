// Plain stand-in for the player SDK's repackaged renderer (com.valsafen.exoplayer2, not served):
// only the members the native bridge uses.
package com.valsafen.exoplayer2;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final int TRACK_TYPE_UNKNOWN = -1;
    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;

    private C() {
    }
}
