// Stand-in for the consent SDK's connectivity helper (io.didomi.sdk is not served by any registry).
package io.didomi.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection.
 */
public class i0 {
    private final Context context;

    public i0(Context context) {
        this.context = context;
    }

    /** True when a network is connected. */
    public boolean a() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
