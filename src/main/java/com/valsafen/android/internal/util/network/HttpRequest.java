/*
 * Wraps one HttpURLConnection for a single request, built from a method, URL and header map or
 * parsed from a JSON object. open must run first: it creates the shared connection field, adds
 * cookies and headers and connects, and every later call goes through that field. After open, send
 * writes a request body, receive copies a 2xx response body out, createResponse turns the finished
 * exchange into an HttpResponse, and close disconnects.
 */
package com.valsafen.android.internal.util.network;

import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {
    private static final String TAG = "HTTPRequest";
    private static final int READ_TIMEOUT_IN_MS = 30_000;

    private String method;
    private URL url;
    @NonNull
    private Map<String, String> headers;

    /**
     * Null until open runs; every method that reads it needs open to have run first.
     */
    private HttpURLConnection connection;

    public HttpRequest(String method, URL url, @NonNull Map<String, String> headers) {
        this.method = method;
        this.url = url;
        this.headers = headers;
    }

    /**
     * Copies in 8192-byte chunks until read returns -1 and returns the total byte count; neither
     * stream is closed here.
     */
    private int copyStream(@NonNull InputStream inStream, @NonNull OutputStream outStream) throws IOException {
        byte[] buffer = new byte[8192];
        int totalSize = 0;
        for (; ; ) {
            int bytesRead = inStream.read(buffer);
            if (bytesRead == -1)
                break;
            totalSize += bytesRead;
            outStream.write(buffer, 0, bytesRead);
        }
        return totalSize;
    }

    /**
     * Expects string fields method and url and an object headers; a missing field throws
     * JSONException, and each header value is read with getString.
     */
    public static HttpRequest parse(String jsonString) throws JSONException, MalformedURLException {
        JSONObject json = new JSONObject(jsonString);
        String method = json.getString("method");
        URL url = new URL(json.getString("url"));
        JSONObject jsonObjectHeaders = json.getJSONObject("headers");
        Map<String, String> headers = new HashMap<>();
        Iterator<String> keys = jsonObjectHeaders.keys();
        while (keys.hasNext()) {
            String key =keys.next();
            headers.put(key, jsonObjectHeaders.getString(key));
        }
        return new HttpRequest(method, url, headers);
    }

    public void close() {
        connection.disconnect();
    }

    public HttpResponse createResponse(@Nullable String errorBody) {
        String url = this.url.toString();
        Map<String, List<String>> javaHeader = connection.getHeaderFields();
        Map<String, String> headers = new HashMap<>();
        // Repeated values of one header are joined with commas, so two Set-Cookie values a=1 and
        // b=2 become "a=1,b=2"; the status line arrives under a null key and is kept under that
        // key.
        for (Map.Entry<String, List<String>> entry: javaHeader.entrySet()) {
            StringBuilder headerString = new StringBuilder();
            for (String value: entry.getValue()) {
                if (headerString.length() != 0)
                    headerString.append(',');
                headerString.append(value);
            }
            headers.put(entry.getKey(), headerString.toString());
        }
        int status = getResponseCode();
        String body = errorBody;
        // Without a supplied errorBody, the body is read from the error stream, or from an empty
        // stream when there is none. Every line gets a trailing newline, so "x" becomes "x\n", and
        // a read failure keeps whatever was read before it.
        if (body == null) {
            InputStream inputStream = connection.getErrorStream();
            if (inputStream == null) {
                inputStream = new ByteArrayInputStream(new byte[0]);
            }
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            StringBuilder builder = new StringBuilder();
            try {
                while ((line = bufferedReader.readLine()) != null) {
                    builder.append(line).append("\n");
                }
            } catch (Exception ignored) {}
            body = builder.toString();
        }
        return new HttpResponse(url, this, headers, status, body);
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public String getMethod() {
        return method;
    }

    public int getResponseCode() {
        try {
            return connection.getResponseCode();
        } catch (IOException e) {
            // -1 stands for a response code that could not be read.
            return -1;
        }
    }

    public String getResponseMessage() {
        try {
            return connection.getResponseMessage();
        } catch (IOException e) {
            return "";
        }
    }

    public URL getURL() {
        return url;
    }

    public boolean isHttps() {
        return url.getProtocol().equals("https");
    }

    public void open() throws IOException {
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        HttpsURLConnection httpsURLConnection = null;
        urlConnection.setUseCaches(false);
        urlConnection.setReadTimeout(READ_TIMEOUT_IN_MS);
        // The JVM's connection takes a body only when asked before connecting (Android's takes it anyway).
        urlConnection.setDoOutput("POST".equals(method) || "PUT".equals(method));

        if (isHttps()) {
            httpsURLConnection = (HttpsURLConnection) urlConnection;
            // With no shared SslContextProvider, the connection keeps the platform's default
            // socket factory.
            SslContextProvider sslContextProvider = SslContextProvider.getSharedInstance(null);
            if (sslContextProvider != null) {
                httpsURLConnection.setSSLSocketFactory(sslContextProvider.getSocketFactory());
            }
            httpsURLConnection.setHostnameVerifier(new HttpRequestHostnameVerifier(this));
        }

        connection = httpsURLConnection != null ? httpsURLConnection : urlConnection;
        connection.setRequestMethod(method);

        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies stored in the WebView CookieManager for this URL are set first; headers from the
        // map are added afterwards with addRequestProperty, so a Cookie entry in the map is added
        // alongside the stored value instead of replacing it.
        if (cookieManager.getCookie(url.toString()) != null) {
            connection.setRequestProperty("Cookie", cookieManager.getCookie(url.toString()));
        }

        for (Map.Entry<String, String> entry: headers.entrySet()) {
            connection.addRequestProperty(entry.getKey(), entry.getValue());
        }

        connection.setInstanceFollowRedirects(true);

        connection.connect();
    }

    public int receive(@NonNull OutputStream outStream) throws IOException {
        // Only a 2xx status copies the body; any other status writes nothing and returns -1.
        if (connection.getResponseCode() >= 200 && connection.getResponseCode() < 300) {
            InputStream inStream = connection.getInputStream();
            return copyStream(inStream, outStream);
        } else {
            return -1;
        }
    }

    public int send(@NonNull InputStream inStream) throws IOException {
        // Throws when open has not run yet.
        if (connection == null) {
            throw new IllegalStateException("Connection closed");
        }
        OutputStream outStream = connection.getOutputStream();
        return copyStream(inStream, outStream);
    }
}
