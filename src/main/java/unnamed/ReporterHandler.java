/*
 * Puts a MediaPickerFragment on screen through the activity's fragmentNavigator and passes the
 * full URI text along. Only a path with two or more segments sets categoryId: /reporter/42 gives
 * "42", and /reporter alone gives an empty argument bundle.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/**
 * Route reporter[/&lt;category id&gt;]: opens the mobile reporter, with the category chosen when the link names one.
 */
public final class ReporterHandler implements DeepLinkRouter.RouteCallback {
    public final ActivityMain activity;

    public ReporterHandler(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onRoute(Context context, Uri uri) {
        final MediaPickerFragment fragment = new MediaPickerFragment();
        final Bundle args = new Bundle();
        if (uri.getPathSegments().size() > 1) {
            args.putString("categoryId", uri.getLastPathSegment());
        }
        fragment.setArguments(args);
        activity.fragmentNavigator.addFragment(fragment, uri.toString());
    }
}
