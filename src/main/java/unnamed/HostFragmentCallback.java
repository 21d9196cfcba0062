package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Where a vendors screen opens its sheets (the user information): among the child fragments of
 * this$0, the screen itself.
 */
public final class HostFragmentCallback {
    public final Fragment this$0;

    public HostFragmentCallback(Fragment fragment) {
        this.this$0 = fragment;
    }
}
