package unnamed;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;

/**
 * Runs when the consent SDK is ready at app start: consent given before the app asked under
 * consent mode 2 is dropped once, so that the user is asked again; the store remembers it is done.
 */
public final class ConsentResetTask implements DidomiCallable {
    public static final String KEY_CONSENT_RESET = "consent_mode_2_reset";
    public final PrefsStore store;

    public ConsentResetTask(PrefsStore store) {
        this.store = store;
    }

    @Override
    public void call() throws DidomiNotReadyException {
        if (!store.getFlag(KEY_CONSENT_RESET)) {
            Didomi.getInstance().reset();
            store.putFlag(KEY_CONSENT_RESET, true);
        }
    }
}
