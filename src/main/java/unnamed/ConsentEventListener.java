package unnamed;

import io.didomi.sdk.events.EventListener;

/**
 * A screen's consent event listener, registered with the consent SDK under the screen's key.
 */
public final class ConsentEventListener extends EventListener {
    public final DidomiConfig.DidomiKey key;

    public ConsentEventListener(DidomiConfig.DidomiKey key) {
        this.key = key;
    }
}
