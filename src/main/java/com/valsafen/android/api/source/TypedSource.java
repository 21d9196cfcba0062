/*
 * Pairs a source URL with an optional SsaiDescription. The Builder constructs the object from src
 * and then assigns ssai, which stays null if ssai was never called.
 */
package com.valsafen.android.api.source;

import com.valsafen.android.api.source.ssai.SsaiDescription;

/**
 * One media resource by its URL, with its optional server-side ad insertion.
 */
public class TypedSource {

    private final String src;
    private SsaiDescription ssai;
    /**
     * Set by the script's JSON only; null reads as false.
     */
    private Boolean nativeUiRendering;

    protected TypedSource(String src) {
        this.src = src;
    }

    public String getSrc() {
        return src;
    }

    public SsaiDescription getSsai() {
        return ssai;
    }

    /**
     * Boolean.TRUE.equals avoids unboxing the field, which would throw a NullPointerException when
     * it is null.
     */
    public boolean isNativeUiRenderingEnabled() {
        return Boolean.TRUE.equals(nativeUiRendering);
    }

    public static class Builder {

        private final String src;
        private SsaiDescription ssai;

        private Builder(String src) {
            this.src = src;
        }

        public static Builder typedSource(String src) {
            return new Builder(src);
        }

        /**
         * A later call overwrites an earlier one; passing null clears it.
         */
        public Builder ssai(SsaiDescription ssai) {
            this.ssai = ssai;
            return this;
        }

        public TypedSource build() {
            // The ssai is set after construction because the constructor takes only src;
            // nativeUiRendering is left null.
            TypedSource source = new TypedSource(src);
            source.ssai = ssai;
            return source;
        }
    }
}
