package com.valsafen.android.api;

import com.valsafen.android.api.cast.CastStrategy;

/**
 * The player's configuration, fixed when the view is created.
 */
public class ValsaFenConfig {

    private final boolean chromeless;
    private final String license;
    private final AdsConfiguration ads;

    private ValsaFenConfig(Builder builder) {
        this.chromeless = builder.chromeless;
        this.license = builder.license;
        this.ads = builder.ads;
    }

    /**
     * True when the player shows no controls of its own.
     */
    public boolean isChromeless() {
        return chromeless;
    }

    public String getLicense() {
        return license;
    }

    public CastStrategy getCastStrategy() {
        return CastStrategy.AUTO;
    }

    /**
     * Null: no builder option enables picture-in-picture.
     */
    public PipConfiguration getPipConfiguration() {
        return null;
    }

    /**
     * Null unless the builder was given one: the page's own ad handling applies.
     */
    public AdsConfiguration getAds() {
        return ads;
    }

    public UIConfiguration getUi() {
        return new UIConfiguration();
    }

    public static class Builder {

        private boolean chromeless;
        private String license;
        private AdsConfiguration ads;

        public Builder chromeless(boolean chromeless) {
            this.chromeless = chromeless;
            return this;
        }

        public Builder license(String license) {
            this.license = license;
            return this;
        }

        public Builder ads(AdsConfiguration ads) {
            this.ads = ads;
            return this;
        }

        public ValsaFenConfig build() {
            return new ValsaFenConfig(this);
        }
    }
}
