/*
 * Observes a string and switches the main activity's header between a text title and the logo:
 * non-empty text is shown in place of the logo, while null or empty text hides and clears the
 * title and shows the logo again.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

public final class ActivityTextObserver implements Observer {
    public final ActivityMain activity;

    public ActivityTextObserver(ActivityMain activityMain) {
        this.activity = activityMain;
    }

    @Override
    public final void onChanged(Object obj) {
        ActivityMain activity = this.activity;
        // The cast expects a String or null; any other value type throws ClassCastException.
        String text = (String) obj;
        // a non-empty text replaces the logo in the header
        if (text != null && !text.isEmpty()) {
            activity.binding.headerTitle.setText(text);
            activity.binding.headerLogo.setVisibility(View.GONE);
            activity.binding.headerTitle.setVisibility(View.VISIBLE);
        } else {
            activity.binding.headerTitle.setVisibility(View.GONE);
            activity.binding.headerLogo.setVisibility(View.VISIBLE);
            activity.binding.headerTitle.setText(null);
        }
    }
}
