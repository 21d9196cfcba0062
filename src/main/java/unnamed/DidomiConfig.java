package unnamed;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.events.EventListener;

import java.util.HashMap;

/**
 * The app's consent gates: work that needs the user's consent for a vendor key runs only once the
 * consent SDK is ready and that consent is given; otherwise the fallback runs, when there is one.
 */
public final class DidomiConfig {

    /** Key under which a screen registers its consent event listener. */
    public interface DidomiKey {
    }

    /** Work run by a consent gate. */
    public interface ReadyCallback {
        void call();
    }

    /** A gate's work that the settings screen hands in. */
    public interface Callback2 extends ReadyCallback {
    }

    /** The registered consent event listeners, one per key (both names are the same map). */
    public static final HashMap<DidomiKey, EventListener> listeners = new HashMap<>();
    public static final HashMap<DidomiKey, EventListener> eventListeners = listeners;

    private DidomiConfig() {
    }

    public static void requestConsent(final ReadyCallback ifConsent, final ReadyCallback otherwise, final String key) {
        gate(ifConsent, otherwise, key);
    }

    public static void execute(final ReadyCallback ifConsent, final ReadyCallback otherwise, final String key) {
        gate(ifConsent, otherwise, key);
    }

    public static void load(final ReadyCallback ifConsent, final ReadyCallback otherwise, final String key) {
        gate(ifConsent, otherwise, key);
    }

    /**
     * Waits for the consent SDK, then runs ifConsent when the user consented to the vendor key,
     * else otherwise (null: nothing). It runs on the thread that makes the SDK ready, or at once
     * on the calling thread when it is ready already.
     */
    private static void gate(final ReadyCallback ifConsent, final ReadyCallback otherwise, final String key) {
        Didomi.getInstance().onReady(() -> {
            if (Boolean.TRUE.equals(Didomi.getInstance().getUserConsentStatusForVendor(key))) {
                ifConsent.call();
            } else if (otherwise != null) {
                otherwise.call();
            }
        });
    }
}
