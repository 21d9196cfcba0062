package unnamed;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Base of the vendors preferences screen: the host of the sheets it opens (callback).
 */
public abstract class VendorsFragmentBase extends AppCompatDialogFragment {
    public HostFragmentCallback callback;
}
