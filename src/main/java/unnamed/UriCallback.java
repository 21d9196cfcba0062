/*
 * Routing handler that answers every routed URI by adding a new LoginFragment to the activity's
 * navigator, passing along the URI's string form.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

public final class UriCallback implements UriRouter.Handler {
    public final ActivityMain activity;

    public UriCallback(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onRoute(Context context, Uri uri) {
        this.activity.fragmentNavigator.addFragment(new LoginFragment(), uri.toString());
    }

}
