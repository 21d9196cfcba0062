package unnamed;

import androidx.fragment.app.FragmentActivity;

import kotlinx.coroutines.flow.Flow;

/**
 * Opens and closes the consent SDK's screens over the app's activity and tells whether they are
 * shown.
 */
public interface UiProvider {
    void openNotice(FragmentActivity activity, AppConfiguration appConfiguration);

    void hideNotice();

    boolean isNoticeVisible();

    /** Whether the notice is to be shown; its screen closes when this turns false. */
    Flow<Boolean> displayState();

    /** Opens the preferences over the activity, at the vendors when openVendors is set. */
    void openPreferences(FragmentActivity activity, boolean openVendors);

    void hidePreferences();

    /** Whether the preferences are to be shown; their screens close when this turns false. */
    MutableFlowState<Boolean> getPreferencesVisible();
}
