/*
 * Extends the base preplay response with a nullable ads block and interstitial URL for VOD
 * playback. Equality first requires the exact class, then defers to the base fields, then compares
 * the two added fields.
 */
package com.valsafen.android.internal.preplay;

import androidx.annotation.Nullable;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayVodResponse;

import java.util.Objects;

public class PreplayVodResponse extends PreplayBaseResponse implements VerizonMediaPreplayVodResponse {
    private PreplayVodAds ads;
    private String interstitialURL;

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o)
            return true;

        // Exact class match, as in PreplayBaseResponse, keeps equals symmetric between base and VOD instances.
        if (o == null || PreplayVodResponse.class != o.getClass())
            return false;

        // Compares the five base fields; the base class's getClass check passes here because both
        // sides are already PreplayVodResponse.
        if (!super.equals(o))
            return false;

        PreplayVodResponse response = (PreplayVodResponse) o;
        return Objects.equals(ads, response.ads)
                && Objects.equals(interstitialURL, response.interstitialURL);
    }

    @Nullable
    @Override
    public String getInterstitialURL() {
        return interstitialURL;
    }

    @Override
    public int hashCode() {
        // Folds in the base hash, so every field that equals uses also feeds the hash.
        return Objects.hash(
                super.hashCode()
                , ads
                , interstitialURL
        );
    }

    @Nullable
    @Override
    public PreplayVodAds getAds() {
        return ads;
    }
}
