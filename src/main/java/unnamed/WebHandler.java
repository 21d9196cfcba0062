package unnamed;

import android.content.Context;
import android.net.Uri;

import lu.elletec.newmedia.rtl.ui.main.ActivityMain;

/**
 * Routes web/&lt;http(s) URL&gt; (and intern/...) and webarticle/&lt;id&gt;/&lt;http(s) URL&gt;: opens
 * that page in the app.
 */
public final class WebHandler implements DeepLinkRouter.RouteCallback {
    public final ActivityMain activity;

    public WebHandler(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public void onRoute(Context context, Uri uri) {
        final String url = activity.deepLinkRouter.decodeUrl(uri);
        if (url != null) {
            activity.fragmentNavigator.addFragment(ArticleFragment.newArticleFragment(false, url), uri.toString());
        }
    }
}
