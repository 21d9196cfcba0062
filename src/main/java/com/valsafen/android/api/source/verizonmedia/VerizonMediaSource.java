package com.valsafen.android.api.source.verizonmedia;

import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.internal.source.SourceIntegration;

import java.util.Map;

/**
 * A Verizon Media (Uplynk) source: assets by their ids or external ids, for which the page asks
 * the preplay service the URL to play. Its JSON (VerizonMediaSourceAdapter) gives the ids as "id"
 * and the preplay parameters as "preplayParameters".
 */
public class VerizonMediaSource extends TypedSource {

    private final SourceIntegration integration = SourceIntegration.VERIZON_MEDIA;
    private final String[] assetIds;
    private final VerizonMediaExternalId externalId;
    private final VerizonMediaAssetType assetType;
    private final Map<String, String> parameters;
    private final boolean contentProtected;
    private final VerizonMediaPingConfiguration ping;

    private VerizonMediaSource(Builder builder) {
        super(null);
        this.assetIds = builder.assetIds;
        this.externalId = builder.externalId;
        this.assetType = builder.assetType;
        this.parameters = builder.parameters;
        this.contentProtected = builder.contentProtected;
        this.ping = builder.ping;
    }

    /**
     * Null when the source names its asset by external id.
     */
    public String[] getAssetIds() {
        return assetIds;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public static class Builder {

        private String[] assetIds;
        private VerizonMediaExternalId externalId;
        private VerizonMediaAssetType assetType;
        private Map<String, String> parameters;
        private boolean contentProtected;
        private VerizonMediaPingConfiguration ping;

        public Builder(VerizonMediaExternalId externalId) {
            this.externalId = externalId;
        }

        public Builder(String... assetIds) {
            this.assetIds = assetIds;
        }

        public Builder assetType(VerizonMediaAssetType assetType) {
            this.assetType = assetType;
            return this;
        }

        public Builder parameters(Map<String, String> parameters) {
            this.parameters = parameters;
            return this;
        }

        public Builder contentProtected(boolean contentProtected) {
            this.contentProtected = contentProtected;
            return this;
        }

        public Builder ping(VerizonMediaPingConfiguration ping) {
            this.ping = ping;
            return this;
        }

        public VerizonMediaSource build() {
            return new VerizonMediaSource(this);
        }
    }
}
