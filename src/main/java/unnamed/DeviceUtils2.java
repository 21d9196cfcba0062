/*
 * Static helpers for the activities: a short toast from a string resource, a check for a running
 * service by class name, the active network, and a phone-or-tablet label derived from the screen
 * size class.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Device queries and messages shared by the activities.
 */
public final class DeviceUtils2 {
    private DeviceUtils2() {
    }

    public static void showMessage(Activity activity, int resId) {
        Toast.makeText(activity, activity.getString(resId), Toast.LENGTH_SHORT).show();
    }

    /**
     * Whether a service of this app with the given class name is running.
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        // getRunningServices is deprecated, and on recent Android releases it returns only the
        // caller's own services, so this check in practice covers this app's services.
        final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // The match needs the fully qualified class name, and className must not be null or
            // equals throws NullPointerException.
            if (className.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the connectivity service is absent or no network is active, so callers must
        // check before reading the result.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * "tablet" for a large or extra-large screen, else "phone".
     */
    public static String getDeviceType(Context context) {
        // The mask keeps the size bits, whose values rise from small through normal and large to
        // xlarge. So >= LARGE gives "tablet" for large and xlarge, and an undefined, small or
        // normal size gives "phone".
        final int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone";
    }
}
