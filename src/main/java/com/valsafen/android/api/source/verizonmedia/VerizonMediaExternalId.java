package com.valsafen.android.api.source.verizonmedia;

/**
 * Assets named by the owner's user id and the owner's own ids for them.
 */
public class VerizonMediaExternalId {

    private final String userId;
    private final String[] externalIds;

    public VerizonMediaExternalId(String userId, String... externalIds) {
        this.userId = userId;
        this.externalIds = externalIds;
    }
}
