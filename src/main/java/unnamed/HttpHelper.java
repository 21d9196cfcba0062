/*
 * Helpers used around an HTTP exchange. readStream copies a stream into bytes through pooled
 * buffers and always closes the stream and returns the buffer. logResponse logs slow or debug-mode
 * responses. createNotModifiedResponse builds a 304 response whose body and missing headers come
 * from the request's cache entry.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class HttpHelper {
    /**
     * The value i is the initial size of the pooled output stream. A 1024-byte scratch buffer is
     * borrowed from the pool and refilled until read returns -1.
     */
    public static byte[] readStream(InputStream inputStream, int i, ByteArrayPool byteArrayPool) throws IOException {
        PooledByteArrayOutputStream poolingByteArrayOutputStream = new PooledByteArrayOutputStream(byteArrayPool, i);
        byte[] bArr = null;
        try {
            bArr = byteArrayPool.getBuf(1024);
            while (true) {
                int read = inputStream.read(bArr);
                if (read != -1) {
                    poolingByteArrayOutputStream.write(bArr, 0, read);
                } else {
                    return poolingByteArrayOutputStream.toByteArray();
                }
            }
        } finally {
            // The finally block runs on success and on failure. It closes the input stream, with a
            // close error only logged, then returns the scratch buffer to the pool and closes the
            // output stream.
            try {
                inputStream.close();
            } catch (IOException unused) {
                VolleyLog.e("Error occurred when closing InputStream");
            }
            byteArrayPool.returnBuf(bArr);
            poolingByteArrayOutputStream.close();
        }
    }

    public static void logResponse(long j, Request<?> request, byte[] bArr, int i) {
        // Logs when debug logging is on, or when the lifetime j exceeds 3000 regardless of the
        // debug setting.
        if (VolleyLog.DEBUG || j > 3000) {
            VolleyLog.d("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]", request, Long.valueOf(j), bArr != null ? Integer.valueOf(bArr.length) : "null", Integer.valueOf(i), Integer.valueOf(((DefaultRetryPolicy) request.getRetryPolicy()).mCurrentRetryCount));
        }
    }

    public static NetworkResponse createNotModifiedResponse(Request<?> request, long j, List<HttpHeader> list) {
        Cache.Entry cacheEntry = request.getCacheEntry();
        // Without a cache entry, the 304 response has no body and carries only the headers from
        // the server.
        if (cacheEntry == null) {
            return new NetworkResponse(304, null, true, j, list);
        }
        // Header names are compared case-insensitively, so a cached "etag" is treated as already
        // present if the server sent "ETag".
        TreeSet treeSet = new TreeSet(String.CASE_INSENSITIVE_ORDER);
        if (!list.isEmpty()) {
            for (HttpHeader header : list) {
                treeSet.add(header.name);
            }
        }
        // The server's headers come first, followed by cached headers with names the server did
        // not send. For example, new headers [Date] and cached headers [date, ETag] give [Date,
        // ETag].
        ArrayList arrayList = new ArrayList(list);
        List<HttpHeader> list2 = cacheEntry.allResponseHeaders;
        if (list2 != null) {
            if (!list2.isEmpty()) {
                for (HttpHeader header2 : cacheEntry.allResponseHeaders) {
                    if (!treeSet.contains(header2.name)) {
                        arrayList.add(header2);
                    }
                }
            }
        } else if (!cacheEntry.responseHeaders.isEmpty()) {
            for (Map.Entry<String, String> entry : cacheEntry.responseHeaders.entrySet()) {
                if (!treeSet.contains(entry.getKey())) {
                    arrayList.add(new HttpHeader(entry.getKey(), entry.getValue()));
                }
            }
        }
        // The body is the cached data, because a 304 response carries no body of its own.
        return new NetworkResponse(304, cacheEntry.data, true, j, arrayList);
    }

    /**
     * Pairs a header name with a VolleyError and has no behavior of its own.
     */
    public static class CacheHeader {
        public final String name;
        public final VolleyError value;

        public CacheHeader(String str, VolleyError value) {
            this.name = str;
            this.value = value;
        }
    }
}
