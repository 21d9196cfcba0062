package unnamed;

/**
 * Base of the vendors preferences screen: the host of the sheets it opens (callback).
 */
public abstract class VendorsFragmentBase extends PreferencesDialogFragment {
    public HostFragmentCallback callback;
}
