package unnamed;

import android.content.Context;
import android.net.Uri;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/**
 * Route webarticle/&lt;URL-encoded article URL&gt;: opens that article in the app.
 */
public final class WebArticleHandler implements DeepLinkRouter.RouteCallback {
    public final ActivityMain activity;

    public WebArticleHandler(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onRoute(Context context, Uri uri) {
        activity.fragmentNavigator.addFragment(ArticleFragment.newArticleFragment(false, uri.getLastPathSegment()), uri.toString());
    }
}
