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
    default Flow<Boolean> displayState() {
        return getNoticeState().flow;
    }

    MutableFlowState<Boolean> getNoticeVisible();

    /** The state the notice's screen follows (the TV notice's, while it is resumed). */
    MutableFlowState<Boolean> getNoticeState();

    /** Opens the preferences screens, on the vendors when openVendors. */
    void openPreferences(FragmentActivity activity, boolean openVendors);

    void hidePreferences();

    boolean isPreferencesVisible();

    /** Whether the preferences are to be shown; their screens close when this turns false. */
    MutableFlowState<Boolean> getPreferencesVisible();
}
