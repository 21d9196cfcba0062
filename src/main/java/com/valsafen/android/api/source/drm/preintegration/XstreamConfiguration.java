package com.valsafen.android.api.source.drm.preintegration;

/**
 * A DRM configuration for Xstream: a ticket for the stream is fetched from the ticket URL before
 * each license request.
 */
public class XstreamConfiguration extends DRMPreIntegrationConfiguration {
    private String sessionId;
    private String ticketAcquisitionUrl;
    private String streamId;

    public String getSessionId() {
        return sessionId;
    }

    public String getTicketAcquisitionUrl() {
        return ticketAcquisitionUrl;
    }

    public String getStreamId() {
        return streamId;
    }
}
