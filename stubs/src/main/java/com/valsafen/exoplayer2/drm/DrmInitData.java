// Plain stand-in for the player SDK's repackaged renderer (com.valsafen.exoplayer2, not served).
package com.valsafen.exoplayer2.drm;

import java.util.List;
import java.util.UUID;

public final class DrmInitData {
    /**
     * The caller's list as given; the library copies and sorts it.
     */
    public final List<SchemeData> schemeDatas;

    public DrmInitData(List<SchemeData> schemeDatas) {
        this.schemeDatas = schemeDatas;
    }

    public static final class SchemeData {
        public final UUID uuid;
        public final String mimeType;
        public final byte[] data;

        public SchemeData(UUID uuid, String mimeType, byte[] data) {
            this.uuid = uuid;
            this.mimeType = mimeType;
            this.data = data;
        }
    }
}
