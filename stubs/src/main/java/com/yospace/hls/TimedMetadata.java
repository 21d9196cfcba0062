// Plain stand-in for the Yospace ad-insertion SDK (not served): the ID3 tags of a stream segment.
// An advert's segments carry YMID (its media id), YSEQ ("n:total" in its break), YTYP (S, M or E:
// its start, middle or end) and YDUR; the programme's carry YPRG alone.
package com.yospace.hls;

public class TimedMetadata {
    private final String mediaId;
    private final String sequence;
    private final String type;
    private final String duration;

    private TimedMetadata(String mediaId, String sequence, String type, String duration) {
        this.mediaId = mediaId;
        this.sequence = sequence;
        this.type = type;
        this.duration = duration;
    }

    public static TimedMetadata createFromId3Tags(String ymid, String yseq, String ytyp, String ydur) {
        return new TimedMetadata(ymid, yseq, ytyp, ydur);
    }

    /** Programme metadata: not part of an advert. */
    public static TimedMetadata createFromId3Tags(String yprg, float playhead) {
        return new TimedMetadata(yprg, null, null, String.valueOf(playhead));
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getType() {
        return type;
    }

    /** True for the last advert of its break ("n:n"). */
    public boolean isLastInBreak() {
        String[] parts = sequence == null ? new String[0] : sequence.split(":");
        return parts.length == 2 && parts[0].equals(parts[1]);
    }

    @Override
    public String toString() {
        return "TimedMetadata{" + mediaId + ", " + sequence + ", " + type + ", " + duration + "}";
    }
}
