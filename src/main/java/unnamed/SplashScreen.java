/*
 * Keeps the app context and telephony manager next to what the splash helper keeps.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The app's splash helper.
 */
public class SplashScreen extends SplashHelper {

    public final Context context;
    public final TelephonyManager telephonyManager;

    public SplashScreen(final Context context, final PrefsStore preferences, final TelephonyManager telephonyManager) {
        // The super constructor stores the same preferences object in both of its preference
        // fields.
        super(preferences);
        this.context = context;
        this.telephonyManager = telephonyManager;
    }
}
