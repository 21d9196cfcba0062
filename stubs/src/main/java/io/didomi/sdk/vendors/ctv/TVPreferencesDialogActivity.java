// Stand-in for the consent SDK's TV preferences activity (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.vendors.ctv;

import androidx.fragment.app.FragmentActivity;

/**
 * What the TV's UI provider (unnamed.TvNoticeController) starts to show the preferences, on the
 * vendors when its extra OPEN_VENDORS is true. The TV preferences screens are not in this build yet.
 */
public class TVPreferencesDialogActivity extends FragmentActivity {
}
