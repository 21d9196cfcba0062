package unnamed;

import android.net.Uri;

import androidx.lifecycle.Observer;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/**
 * Routes each URI the view model hands on through the activity.
 */
public final class EventObserver implements Observer<Uri> {
    public final ActivityMain activity;

    public EventObserver(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Uri uri) {
        if (uri != null) {
            activity.routeUri(uri, false);
        }
    }
}
