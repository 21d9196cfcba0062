package unnamed

import android.view.ViewGroup
import io.didomi.sdk.vendors.ctv.TVPreferencesDialogActivity

internal class LastFragmentFocuser(
    private val activity: TVPreferencesDialogActivity,
) : Runnable {
    /**
     * Does nothing when there is no fragment. Otherwise the last fragment's view must be a
     * ViewGroup unless the fragment is a FocusableFragment.
     */
    override fun run() {
        // No need to go through the view hierarchy if the last fragment is focusable
        val lastFragment = activity.supportFragmentManager.fragments.lastOrNull() ?: return
        if (lastFragment is FocusableFragment) {
            (lastFragment as FocusableFragment).requestInitialFocus()
        } else {
            // Let the root view take focus before its children
            with(lastFragment.view as ViewGroup) {
                descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
                requestFocus()
            }
        }
    }
}
