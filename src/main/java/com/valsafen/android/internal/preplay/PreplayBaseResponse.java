/*
 * Holds the fields of a preplay response (play URL, prefix, sid, an optional DRM block and the
 * response type) and exposes them through the response interface's getters. Equality and hashing
 * cover all five fields, and the VOD subclass extends both by calling these base versions first.
 */
package com.valsafen.android.internal.preplay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayBaseResponse;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayResponseType;

import java.util.Objects;

public class PreplayBaseResponse implements VerizonMediaPreplayBaseResponse {
    private String playURL;
    private String prefix;
    private String sid;
    private PreplayDrm drm;
    /**
     * Decides which kind of preplay response this is; equals compares it by reference rather than
     * with Objects.equals.
     */
    private VerizonMediaPreplayResponseType type;

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o)
            return true;

        // getClass() rather than instanceof, so a PreplayBaseResponse never equals a live or VOD one with the same fields.
        if (o == null || getClass() != o.getClass())
            return false;

        PreplayBaseResponse response = (PreplayBaseResponse) o;
        // Objects.equals treats two null fields as equal, so two responses that both lack DRM
        // still match.
        return type == response.type
                && Objects.equals(playURL, response.playURL)
                && Objects.equals(prefix, response.prefix)
                && Objects.equals(sid, response.sid)
                && Objects.equals(drm, response.drm);
    }

    @NonNull
    @Override
    public String getPlayURL() {
        return playURL;
    }

    @NonNull
    @Override
    public String getPrefix() {
        return prefix;
    }

    @NonNull
    @Override
    public String getSid() {
        return sid;
    }

    @NonNull
    @Override
    public VerizonMediaPreplayResponseType getVerizonMediaPreplayResponseType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal responses always share a hash code.
        return Objects.hash(type, playURL, prefix, sid, drm);
    }

    @Nullable
    @Override
    public PreplayDrm getVerizonMediaResponseDrm() {
        return drm;
    }
}
