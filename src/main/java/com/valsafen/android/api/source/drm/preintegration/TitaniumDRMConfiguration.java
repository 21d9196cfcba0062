package com.valsafen.android.api.source.drm.preintegration;

/**
 * A DRM configuration for a Titanium license server: its Widevine license URL, plus either an
 * auth token or the account that registers the device.
 */
public class TitaniumDRMConfiguration extends DRMPreIntegrationConfiguration {
    private String accountName;
    private String customerName;
    private String friendlyName;
    private String portalId;
    private String authToken;

    public String getAccountName() {
        return accountName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getPortalId() {
        return portalId;
    }

    public String getAuthToken() {
        return authToken;
    }
}
