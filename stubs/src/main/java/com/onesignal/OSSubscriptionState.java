// Plain stand-in for the push service SDK's subscription state (that SDK and its service are
// outside this build): whether the user wants pushes (f), the device's push token, and d, told of
// each change.
package com.onesignal;

public final class OSSubscriptionState {
    public boolean f;
    public String pushToken;
    public final Observer d;

    public OSSubscriptionState(Observer d) {
        this.d = d;
    }

    /** Told of a change of the state it is given. */
    public interface Observer {
        void a(Object state);
    }
}
