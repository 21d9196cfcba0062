/*
 * Applies a subscription choice to the app's subscription state, then records it in the
 * synchronizer's user state under userSubscribePref. A JSON error while storing is printed and
 * otherwise ignored.
 */
package unnamed;

import com.onesignal.OSSubscriptionState;

import org.json.JSONException;

public final class SubscriptionPrefRunnable implements Runnable {
    public final boolean subscribed;

    public SubscriptionPrefRunnable(boolean subscribed) {
        this.subscribed = subscribed;
    }

    @Override
    public void run() {
        OSSubscriptionState state = AppState.getSubscriptionState(AppState.appContext);
        boolean subscribed = this.subscribed;
        // The change is measured before f is overwritten, so setting the same value again does not
        // call d.a.
        boolean changed = state.f != subscribed;
        state.f = subscribed;
        if (changed) {
            state.d.a(state);
        }
        boolean preference = this.subscribed;
        try {
            NotificationManagerHolder.getSynchronizer().getUserState().putBoolean("userSubscribePref", preference);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
