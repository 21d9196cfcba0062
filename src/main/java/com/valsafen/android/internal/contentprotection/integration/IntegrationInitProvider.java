package com.valsafen.android.internal.contentprotection.integration;

/**
 * The provider of registered integrations as the player and its bridges receive it.
 */
public interface IntegrationInitProvider extends com.valsafen.android.internal.contentprotection.provider.IntegrationInitProvider {
}
