/*
 * Exercises the video player's native DRM path without a real page. It starts a local license
 * server, over TLS with a new self-signed certificate when drm.tls is set, puts the server's URL
 * into the configuration, and builds the player's native bridge around the view's WebView. run
 * asks the player's DRM callback for a license, asks again with the certificate in the custom key
 * store when TLS is on, and prints what the server received. When the configuration names app-drm
 * and the page was told of its registration, run drives that integration through a license request
 * and response as the page would. AppIntegration records each step and forwards it, adding its own
 * header to license requests.
 */
package lu.elletec.newmedia.rtl;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.api.contentprotection.CertificateRequestCallback;
import com.valsafen.android.api.contentprotection.CertificateResponseCallback;
import com.valsafen.android.api.contentprotection.ContentProtectionIntegration;
import com.valsafen.android.api.contentprotection.KeySystemId;
import com.valsafen.android.api.contentprotection.LicenseRequestCallback;
import com.valsafen.android.api.contentprotection.LicenseResponseCallback;
import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.Response;
import com.valsafen.android.internal.ValsaFenViewImpl;
import com.valsafen.android.internal.contentprotection.ContentProtectionIntegrationBridge;
import com.valsafen.android.internal.contentprotection.ContentProtectionIntegrationInit;
import com.valsafen.android.internal.contentprotection.ContentProtectionIntegrationManager;
import com.valsafen.android.internal.exo.PlayerAdapter;
import com.valsafen.android.internal.exo.bridge.PlayerBridge;
import com.valsafen.android.internal.exo.text.TextTrackRenderer;
import com.valsafen.android.internal.shared.SharedServices;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.network.SslContextProvider;
import com.valsafen.android.internal.webview.ThemedWebView;
import com.valsafen.exoplayer2.drm.ExoMediaDrm;

import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import drm.DrmLicenseServer;

/**
 * The start's DRM run (-Ddrm=<DRM configuration JSON>, "{drm}" in it standing for the DRM server
 * stand-in's base URL), on the video player that the start opened. The launcher registers an app
 * integration "app-drm" and then does what the page and the renderer would: it hands the
 * configuration to the native bridge and asks it for a license, and, for a configuration of
 * "app-drm", sends the integration the page's license request and response. With -Ddrm.tls=true the
 * stand-in speaks https with a self-signed certificate, which the app then adds to the player's
 * custom key store.
 */
public final class DrmRun {
    /**
     * The Widevine system id, passed to executeKeyRequest to name the key system.
     */
    private static final UUID WIDEVINE = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");

    static void run(ValsaFenView view, String configuration) throws Exception {
        // Starts as an empty key store; selfSignedTls fills it when drm.tls is true, and its size
        // later decides whether the certificate is handed to the player.
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        // Boolean.getBoolean reads the system property drm.tls; without it the server gets a null
        // TLS context.
        DrmLicenseServer server = DrmLicenseServer.start(Boolean.getBoolean("drm.tls") ? selfSignedTls(trusted) : null);
        // Every occurrence of {drm} is replaced, so the configuration can name the server more
        // than once.
        configuration = configuration.replace("{drm}", server.baseUrl());
        System.out.println("\nDRM server stand-in: " + server.baseUrl() + "\nDRM configuration: " + configuration);
        WebView webView = view.findViewWithTag(ValsaFenViewImpl.THEOPLAYERWEBVIEW_TAG);
        ShadowWebView page = shadowOf(webView);
        // Registers app-drm for Widevine before the bridge is built. The page is told of the
        // registration, and its last script is printed next and later searched for the
        // integration's id.
        SharedServices.getSharedInstance(view.getContext()).getContentProtectionIntegrationInitProvider()
                .addContentProtectionIntegrationInit(new ContentProtectionIntegrationInit("app-drm", KeySystemId.WIDEVINE, drm -> new AppIntegration()));
        System.out.println("Page got: " + page.getLastEvaluatedJavascript());

        // The adapter and bridge are built here around the view's WebView instead of coming from
        // the player.
        PlayerAdapter player = new PlayerAdapter(new JavaScriptExecutor(new ThemedWebView(webView)));
        PlayerBridge bridge = new PlayerBridge(view, player, new TextTrackRenderer(view), new ThemedWebView(webView), false,
                SharedServices.getSharedInstance(view.getContext()).getContentProtectionIntegrationInitProvider());
        bridge.setDrmOnline(configuration);
        printLicense(player);
        // Only with TLS: once the certificate is in the custom key store the same request is made
        // again, so the output shows the result before and after.
        if (trusted.size() > 0) {
            SslContextProvider.getSharedInstance(view.getContext()).setCustomKeyStore(trusted);
            System.out.println("Custom key store set: the server's self-signed certificate");
            printLicense(player);
        }
        server.received().forEach(request -> System.out.println("DRM server received: " + request));

        // Captures the number in parentheses after "app-drm","widevine", in the page's last
        // script; for example "...(3)" yields 3. Because .* is greedy, the last such number on the
        // line is taken.
        Matcher registered = Pattern.compile("\"app-drm\",\"widevine\",.*\\((\\d+)\\)").matcher(page.getLastEvaluatedJavascript());
        if (configuration.contains("\"app-drm\"") && registered.find()) {
            // The downward bridge is taken from the WebView's registered JavaScript interfaces and
            // builds the integration for that id and configuration.
            ContentProtectionIntegrationBridge integration = ((ContentProtectionIntegrationManager) page.getJavascriptInterface("contentProtectionIntegrationDownwardBridge"))
                    .buildContentProtectionIntegration(Integer.parseInt(registered.group(1)), configuration);
            // Request and response are given as JSON text with bodies as arrays of byte values, in
            // the form the page sends them; the request targets the server's widevine path.
            integration.onLicenseRequest("{\"url\":\"" + server.baseUrl() + "widevine\",\"method\":\"POST\",\"headers\":{},\"body\":[1,2,3]}", 1);
            System.out.println("Page got: " + page.getLastEvaluatedJavascript());
            integration.onLicenseResponse("{\"status\":200,\"body\":[76,73,67]}", 2);
            System.out.println("Page got: " + page.getLastEvaluatedJavascript());
        }
        server.stop();
    }

    private static void printLicense(PlayerAdapter player) {
        // Any failure, with its cause when there is one, is printed instead of ending the run, so
        // the key store step still follows.
        try {
            byte[] license = player.getDrmCallbackWrapper().executeKeyRequest(WIDEVINE,
                    new ExoMediaDrm.KeyRequest("widevine key request".getBytes(StandardCharsets.UTF_8), null));
            System.out.println("Native license: " + new String(license, StandardCharsets.UTF_8));
        } catch (Exception e) {
            System.out.println("Native license refused: " + e + (e.getCause() != null ? " (" + e.getCause() + ")" : ""));
        }
    }

    /**
     * A TLS context for a server with a new self-signed certificate for localhost and 127.0.0.1
     * (made by the JDK's keytool); that certificate is added to trusted.
     */
    public static SSLContext selfSignedTls(KeyStore trusted) throws Exception {
        // A new temporary folder on each call, so keytool never meets an existing keystore file.
        File keyStoreFile = new File(Files.createTempDirectory("drm-tls").toFile(), "server.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "server",
                "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", keyStoreFile.getPath(), "-storepass", "secret", "-keypass", "secret")
                .inheritIO().start();
        // A non-zero exit stops here, before the file is loaded.
        if (keytool.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore serverKeys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStoreFile)) {
            serverKeys.load(in, "secret".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(serverKeys, "secret".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Only key managers are supplied; the null trust managers and null random source take the
        // defaults.
        tls.init(keyManagers.getKeyManagers(), null, null);
        // The same certificate goes into trusted under license-server, which run checks by size
        // and hands to the player's key store.
        trusted.setCertificateEntry("license-server", serverKeys.getCertificate("server"));
        return tls;
    }

    /** The host app's integration: it shows and keeps what it sees, adds its token and passes each step on. */
    public static class AppIntegration implements ContentProtectionIntegration {
        /**
         * Every request and response this integration saw, in arrival order.
         */
        public final List<Request> requests = new ArrayList<>();
        public final List<Response> responses = new ArrayList<>();

        @Override
        public void onLicenseRequest(Request request, LicenseRequestCallback callback) {
            requests.add(request);
            System.out.println("app-drm license request: " + request.getMethod() + " " + request.getUrl() + " " + request.getBody().length + " bytes");
            // A copy, so the incoming request's headers stay unchanged when the header is added.
            Map<String, String> headers = new HashMap<>(request.getHeaders());
            headers.put("X-App-Token", "app");
            // A new request with the same URL, method and body goes on with the added header.
            callback.request(new Request(request.getUrl(), request.getMethod(), headers, request.getBody()));
        }

        @Override
        public void onLicenseResponse(Response response, LicenseResponseCallback callback) {
            responses.add(response);
            System.out.println("app-drm license response: " + response.getStatus() + ", " + response.getBody().length + " bytes");
            // The response body is passed on as received.
            callback.respond(response.getBody());
        }

        @Override
        public void onCertificateRequest(Request request, CertificateRequestCallback callback) {
            // Certificate requests and responses pass through unchanged.
            callback.request(request);
        }

        @Override
        public void onCertificateResponse(Response response, CertificateResponseCallback callback) {
            callback.respond(response.getBody());
        }
    }
}
