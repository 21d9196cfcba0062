package com.valsafen.android.internal.exo;

/**
 * Settings shared by the media sources that one factory makes, on top of the player settings.
 */
public final class SourceConfig {
    public static final class Builder {
        private final ExoConfig.Builder exoConfig;

        public Builder(ExoConfig.Builder exoConfig) {
            this.exoConfig = exoConfig;
        }
    }
}
