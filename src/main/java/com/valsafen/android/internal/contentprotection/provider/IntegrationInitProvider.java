package com.valsafen.android.internal.contentprotection.provider;

import com.valsafen.android.internal.contentprotection.ContentProtectionIntegrationInit;
import com.valsafen.android.internal.util.ResultListener;

/**
 * Supplies the content protection integrations that the app registered, and tells listeners of
 * those registered later.
 */
public interface IntegrationInitProvider {

    Iterable<ContentProtectionIntegrationInit> getContentProtectionIntegrationInits();

    void addIntegrationInitCallback(ResultListener<ContentProtectionIntegrationInit> callback);

    void removeIntegrationInitCallback(ResultListener<ContentProtectionIntegrationInit> callback);
}
