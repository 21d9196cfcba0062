// Plain stand-in for Google Analytics' Tracker (the served play-services-analytics wrapper lacks
// its implementation, and the service itself is gone): it logs each event it is given.
package com.google.android.gms.analytics;

import android.util.Log;

public class Tracker {
    public void send(String category, String action, String label, long value) {
        Log.i("Tracker", category + "/" + action + "/" + label + "/" + value);
    }
}
