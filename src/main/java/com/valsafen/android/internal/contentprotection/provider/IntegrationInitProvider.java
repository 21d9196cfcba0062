package com.valsafen.android.internal.contentprotection.provider;

/**
 * Supplies the content protection integrations that the app registered.
 */
public interface IntegrationInitProvider {
}
