// Stand-in for the consent SDK's connectivity helper (io.didomi.sdk is not served by any registry).
package io.didomi.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ConnectivityListener;

/**
 * Tells whether the device has a network connection, and tells its listeners when a network
 * connects (the platform's connectivity broadcast).
 */
public class i0 {
    private final Context context;
    private final List<ConnectivityListener> listeners = new CopyOnWriteArrayList<>();

    public i0(Context context) {
        this.context = context;
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (a()) {
                    listeners.forEach(ConnectivityListener::retryPendingEvents);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** True when a network is connected. */
    public boolean a() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Tells the listener each time a network connects. */
    public void addListener(ConnectivityListener listener) {
        listeners.add(listener);
    }
}
