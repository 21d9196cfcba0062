/*
 * Holds one tag that Gson fills from a metadata cue's JSON: its TagType id and its text value.
 */
package com.valsafen.android.internal.ssai;

public class CueTag {
    private TagType id;
    private String text;

    public TagType getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public enum TagType {
        YMID, YTYP, YSEQ, YDUR, YCSP, YPRG
    }
}
