/*
 * Decides whether an HTTP response may be stored in a cache, judged by its status code and by the
 * no-store directive on either the response or the request; an instance only holds the request and
 * response given to its constructor.
 */
package unnamed;

public final class CacheabilityChecker {
    public final Request3 request;
    public final Response2 response;

    public CacheabilityChecker(Request3 request, Response2 response) {
        this.request = request;
        this.response = response;
    }

    /**
     * Neither argument may be null. For status 302 or 307 the response must also carry an explicit
     * freshness signal before no-store is checked: a 302 with max-age=60 and no no-store yields
     * true, while a bare 302 yields false.
     */
    public static final boolean isCacheable(Response2 response, Request3 request) {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(request, "request");
        int statusCode = response.statusCode;
        if (statusCode == 200 || statusCode == 410 || statusCode == 414 || statusCode == 501 || statusCode == 203 || statusCode == 204) {
            if (!response.cacheControl().noStore && !request.cacheControl().noStore) {
                return true;
            }
            return false;
        } else if (statusCode == 307) {
            // A maxAge of -1 means no max-age directive, so any one of Expires, max-age, private
            // or public is enough here.
            if (response.header("Expires", null) != null || response.cacheControl().maxAge != -1 || response.cacheControl().isPrivate || response.cacheControl().isPublic) {
                if (!response.cacheControl().noStore && !request.cacheControl().noStore) {
                    return true;
                }
                return false;
            }
            return false;
        } else if (statusCode == 308 || statusCode == 404 || statusCode == 405) {
            if (!response.cacheControl().noStore && !request.cacheControl().noStore) {
                return true;
            }
            return false;
        } else {
            switch (statusCode) {
                case 300:
                case 301:
                    if (!response.cacheControl().noStore && !request.cacheControl().noStore) {
                        return true;
                    }
                    return false;
                case 302:
                    if (response.header("Expires", null) == null && response.cacheControl().maxAge == -1 && !response.cacheControl().isPublic && !response.cacheControl().isPrivate) {
                        return false;
                    }
                    if (!response.cacheControl().noStore && !request.cacheControl().noStore) {
                        return true;
                    }
                    return false;
                // Every other code, such as 206 or 500, is never cacheable.
                default:
                    return false;
            }
        }
    }
}
