/*
 * Runnable that reads the stored intent's action and then finishes the given bind request.
 */
package unnamed;

import android.content.Intent;

public final class IntentActionRunnable implements Runnable {
    public final IntentBindRequest receiver;
    public final Intent intent;

    public IntentActionRunnable(IntentBindRequest bindRequest, Intent intent) {
        this.receiver = bindRequest;
        this.intent = intent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // String.valueOf turns a null action into text, so an intent without an action does not
        // throw here.
        String valueOf = String.valueOf(this.intent.getAction());
        valueOf.length();
        this.receiver.finish();
    }
}
