package com.valsafen.android.api.source.addescription;

/**
 * An ad that the player's own ad integration plays, given by the URL of its ad tag (VAST).
 */
public class ValsaFenAdDescription implements AdDescription {

    private final String src;

    private ValsaFenAdDescription(String src) {
        this.src = src;
    }

    public String getSrc() {
        return src;
    }

    public static class Builder {

        private final String src;

        private Builder(String src) {
            this.src = src;
        }

        public static Builder adDescription(String src) {
            return new Builder(src);
        }

        public ValsaFenAdDescription build() {
            return new ValsaFenAdDescription(src);
        }
    }
}
