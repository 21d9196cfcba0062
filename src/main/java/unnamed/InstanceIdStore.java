/*
 * A process-wide singleton, created lazily under the class lock. It caches whether the WAKE_LOCK
 * permission is granted and holds a token field guarded by the instance, plus a queue of pending
 * intents.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

public final class InstanceIdStore {
    public static InstanceIdStore instance;
    @GuardedBy("this")
    @Nullable
    public String cachedToken = null;
    /**
     * Stays null until the first permission check, then keeps that answer for the life of the
     * process.
     */
    public Boolean wakeLockPermitted = null;
    public Boolean permissionChecked = null;
    @VisibleForTesting
    public final Queue<Intent> pendingIntents = new ArrayDeque<>();

    public static synchronized InstanceIdStore getInstance() {
        if (instance == null) {
            instance = new InstanceIdStore();
        }
        return instance;
    }

    /**
     * Only the first call actually asks the system, and a granted permission is the return value 0
     * from checkCallingOrSelfPermission. Later calls reuse the cached answer, even when they pass
     * a different Context.
     */
    public final boolean checkWakeLockPermission(Context context) {
        if (this.wakeLockPermitted == null) {
            this.wakeLockPermitted = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0);
        }
        if (!this.wakeLockPermitted.booleanValue()) {
            Log.isLoggable("FirebaseInstanceId", 3);
        }
        return this.wakeLockPermitted.booleanValue();
    }
}
