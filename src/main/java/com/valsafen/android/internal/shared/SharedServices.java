package com.valsafen.android.internal.shared;

import android.content.Context;

import com.valsafen.android.internal.contentprotection.integration.IntegrationInitRegistry;
import com.valsafen.android.internal.util.network.SslContextProvider;

/**
 * Services that every player of the app shares, such as the registered content protection
 * integrations. One instance per process.
 */
public class SharedServices {

    private static SharedServices sharedInstance;

    private final Context context;
    private final IntegrationInitRegistry integrationInitProvider = new IntegrationInitRegistry();

    private SharedServices(Context context) {
        this.context = context;
        // The native HTTP's TLS settings, with the key store an earlier run kept.
        SslContextProvider.getSharedInstance(context);
    }

    public static synchronized SharedServices getSharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new SharedServices(context.getApplicationContext());
        }
        return sharedInstance;
    }

    public IntegrationInitRegistry getContentProtectionIntegrationInitProvider() {
        return integrationInitProvider;
    }
}
