/*
 * Each get call builds a new SplashScreen. It passes the context, preferences and telephony
 * manager that its three providers return at that moment, in the order the SplashScreen
 * constructor takes them.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class SplashScreenProvider implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<PrefsStore> preferencesProvider;
    public final Provider<TelephonyManager> telephonyManagerProvider;

    public SplashScreenProvider(final Provider<Context> contextProvider, final Provider<PrefsStore> preferencesProvider, final Provider<TelephonyManager> telephonyManagerProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.telephonyManagerProvider = telephonyManagerProvider;
    }

    @Override
    public Object get() {
        return new SplashScreen(contextProvider.get(), preferencesProvider.get(), telephonyManagerProvider.get());
    }
}
