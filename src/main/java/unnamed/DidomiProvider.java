/*
 * A shared, stateless no-argument callback that returns the SDK singleton; NoticeViewModel wraps
 * it in its didomiInstance Lazy.
 */
package unnamed;

import io.didomi.sdk.Didomi;

public final class DidomiProvider extends Lambda implements Callback2 {
    public static final DidomiProvider INSTANCE = new DidomiProvider();

    public DidomiProvider() {
        super(0);
    }

    @Override // unnamed.Callback2
    public Object invoke() {
        return Didomi.Companion.getInstance();
    }
}
