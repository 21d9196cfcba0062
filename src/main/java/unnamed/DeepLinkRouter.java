/*
 * Routes deep-link URIs by matching them against paths registered under one fixed host. The
 * UriMatcher, the callbacks and the code counter are static, so every instance shares them. A URI
 * on another host is rewritten onto that host, with its old authority moved into the path. Any
 * embedded http or https URL is moved into Base64 query parameters, which decodeUrl turns back
 * into a URL.
 */
package unnamed;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;
import android.util.Base64;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class DeepLinkRouter {
    public final Context context;
    public static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static final SparseArray<RouteCallback> callbacks = new SparseArray<>();
    public static int nextCode = 0;

    public interface RouteCallback {
        void onRoute(@NonNull Context context, @NonNull Uri uri);
    }

    public DeepLinkRouter(final Context context) {
        this.context = context;
    }

    @SuppressWarnings("UnusedReturnValue")
    public DeepLinkRouter register(
            final String path,
            final RouteCallback callback,
            final String... aliases
    ) {
        final String hostData = "newmedia.lu";
        // The path and all its aliases share one match code, so they lead to the same callback;
        // codes start at 0 and go up by one per call.
        matcher.addURI(hostData, path, nextCode);
        for (String alias: aliases) matcher.addURI(hostData, alias, nextCode);

        callbacks.put(nextCode, callback);
        nextCode ++;
        return this;
    }

    public boolean isRoutable(final Uri uri) {
        // A URI whose text contains link= followed by the universal link prefix resource counts as
        // routable without being matched.
        final boolean isUniversalLink = uri.toString().contains("link=" + context.getString(R.string.univervallinkprefix));
        if (isUniversalLink) return true;

        return matchRoute(uri) != -1;
    }


    public final Uri normalizeUri(Uri uri) {
        if (uri == null || uri.getAuthority() == null) return uri;

        final String hostData = "newmedia.lu";
        // Hosts are compared ignoring case. For another host, embedded URLs are encoded first, and
        // then the old authority becomes the leading path segment under the fixed host.
        if (!uri.getAuthority().equalsIgnoreCase(hostData)) {
            uri = encodeSchemeParam(uri, "http");
            uri = encodeSchemeParam(uri, "https");

            uri = new Uri.Builder()
                    .scheme(uri.getScheme())
                    .authority(hostData)
                    .path(uri.getAuthority() + uri.getPath())
                    .encodedQuery(uri.getEncodedQuery())
                    .build();
        }

        return uri;
    }


    public final Uri encodeSchemeParam(final Uri uri, final String scheme) {
        Uri result = uri;
        String uriString = result.toString();
        String pattern = '/' + scheme + "://";
        List<String> resources = Arrays.asList(context.getResources().getStringArray(R.array.schemes));
        if (uriString.contains(pattern) && (uriString.startsWith(context.getString(R.string.univervallinkprefix)) || resources.contains(result.getScheme()))) {
            final String path = uriString.substring(uriString.indexOf(pattern));
            final String encodedUrl = Uri.encode(Base64.encodeToString(path.replace(pattern, "").getBytes(), Base64.NO_WRAP));
            result = Uri.parse(uriString.replace(path, "?url=" + encodedUrl) + "&scheme=" + scheme);
        }
        return result;
    }


    public String decodeUrl(Uri uri) {
        try {
            // Reverses encodeSchemeParam; a missing parameter or bad Base64 returns null instead
            // of throwing.
            final String scheme = Objects.requireNonNull(uri.getQueryParameter("scheme"));
            final String path = new String(Base64.decode(Objects.requireNonNull(uri.getQueryParameter("url")), Base64.DEFAULT), StandardCharsets.UTF_8);
            return scheme + "://" + path;
        }catch (Exception e) {
            return null;
        }
    }


    @SuppressWarnings("UnusedReturnValue")
    public final int matchRoute(final Uri uri) {
        // Returns the registered code, or UriMatcher.NO_MATCH, which is -1.
        Uri cleanedUri = normalizeUri(uri);
        return matcher.match(cleanedUri);
    }

}
