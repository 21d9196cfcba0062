/*
 * Drives the native DRM path of the player bridge against a local license server that is started
 * fresh for each test. A JSON DRM configuration goes to the bridge through setDrmOnline.
 * keyRequest then runs a key request through the player's DRM callback wrapper, and the returned
 * bytes are compared with what the server issues for that challenge. received reads back what the
 * server logged, so the body the bridge posted can be checked field by field. register adds an app
 * integration to the shared init provider the bridge was built with; a configuration naming that
 * id uses it, and its recorded requests and responses can then be inspected. One test goes through
 * a full ValsaFenView page instead, and one restarts the server with TLS to show the custom key
 * store is what lets the request through.
 */
package com.valsafen.android.internal.drm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.api.contentprotection.KeySystemId;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

import drm.DrmLicenseServer;
import lu.elletec.newmedia.rtl.DrmRun;

/**
 * The native bridge's DRM configurations reach their license servers (the stand-in on loopback),
 * and an app's integration sees its license requests on the native and the page's path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrmLicenseTest {
    /**
     * Key system id passed with every key request made by keyRequest.
     */
    private static final UUID WIDEVINE = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
    /**
     * Fixed challenge bytes: license(CHALLENGE, ...) gives the expected answer, and their Base64
     * form is what the server must have received as the payload.
     */
    private static final byte[] CHALLENGE = "widevine key request".getBytes(StandardCharsets.UTF_8);

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built on an executor with no web view; the tests reach the player only through its DRM
     * callback wrapper and by handing it to the bridge.
     */
    private final PlayerAdapter player = new PlayerAdapter(new JavaScriptExecutor(null));
    private DrmLicenseServer server;
    private PlayerBridge bridge;

    @Before
    public void setUp() throws IOException {
        // Started before the bridge is used because every configuration embeds server.baseUrl();
        // null starts it without the SSLContext that the TLS test supplies instead.
        server = DrmLicenseServer.start(null);
        // A new bridge per test, but its integration init provider is the application-wide one
        // from SharedServices, the same one register() adds to.
        bridge = new PlayerBridge(new FrameLayout(context), player, new TextTrackRenderer(new View(context)),
                new ThemedWebView(new WebView(context)), false, SharedServices.getSharedInstance(context).getContentProtectionIntegrationInitProvider());
    }

    @After
    public void tearDown() {
        // Stops whichever server the test left running, including the TLS replacement started in
        // the last test.
        server.stop();
    }

    @Test
    public void titaniumPostsTokenAndPayloadAndReturnsTheLicense() throws IOException {
        // The titanium configuration carries the token and account fields; the test expects the
        // token and the Base64 challenge to be posted to the titanium path.
        bridge.setDrmOnline("{\"integration\":\"titanium\",\"widevine\":{\"licenseAcquisitionURL\":\"" + server.baseUrl() + "titanium\"},"
                + "\"accountName\":\"news\",\"customerName\":\"radio\",\"portalId\":\"p1\",\"authToken\":\"token-1\"}");

        // The expected bytes are what the server's license gives for this challenge with token-1,
        // so the callback wrapper returned the server's answer unchanged.
        assertArrayEquals(DrmLicenseServer.license(CHALLENGE, "token-1"), keyRequest(CHALLENGE));
        // Index 0 is the first request the server logged, and received also asserts it went to the
        // titanium path.
        JsonObject sent = received(0, "titanium");
        assertEquals("token-1", sent.get("AuthToken").getAsString());
        assertEquals(Base64.getEncoder().encodeToString(CHALLENGE), sent.get("Payload").getAsString());
    }

    @Test
    public void xstreamFetchesATicketThenTheLicense() throws IOException {
        // No license URL is configured here; the flow is expected to make two requests, a ticket
        // from ticketAcquisitionUrl and then a license from xstream/license on the same server.
        bridge.setDrmOnline("{\"integration\":\"xstream\",\"ticketAcquisitionUrl\":\"" + server.baseUrl() + "xstream/ticket\","
                + "\"streamId\":\"stream-7\",\"sessionId\":\"s-1\",\"widevine\":{\"licenseType\":\"persistent\"}}");

        assertArrayEquals(DrmLicenseServer.license(CHALLENGE, "stream-7"), keyRequest(CHALLENGE));
        JsonObject ticketRequest = received(0, "xstream/ticket");
        // The ticket request names the DRM type itself, while licenseType and streamId are copied
        // from the configuration.
        assertEquals("widevine_modular", ticketRequest.get("drmType").getAsString());
        assertEquals("persistent", ticketRequest.get("licenseType").getAsString());
        assertEquals("stream-7", ticketRequest.get("streamId").getAsString());
        // The second logged request is the license call, carrying the challenge in a lower-case
        // payload field, unlike titanium's Payload.
        JsonObject licenseRequest = received(1, "xstream/license");
        assertEquals(Base64.getEncoder().encodeToString(CHALLENGE), licenseRequest.get("payload").getAsString());
    }

    @Test
    public void integrationSeesTheNativeLicenseExchangeAndARefusalReachesThePlayer() throws IOException {
        // Registered first, so the configuration that follows can name this id.
        DrmRun.AppIntegration integration = register("native-drm");
        bridge.setDrmOnline("{\"integration\":\"native-drm\",\"widevine\":{\"licenseAcquisitionURL\":\"" + server.baseUrl() + "widevine\"}}");

        // The license still comes from the configured widevine path while the integration sees the
        // exchange: its first request has that URL and its first response status 200.
        assertArrayEquals(DrmLicenseServer.license(CHALLENGE, "widevine"), keyRequest(CHALLENGE));
        assertEquals(server.baseUrl() + "widevine", integration.requests.get(0).getUrl());
        assertEquals(200, integration.responses.get(0).getStatus());

        // The server refuses a request without a challenge: the player gets the error, the
        // integration no response.
        IOException refused = assertThrows(IOException.class, () -> keyRequest(new byte[0]));
        // The refusal surfaces as an IOException whose message includes the server's 400; the
        // message doubles as the assertion text so a failure shows it.
        assertTrue(refused.getMessage(), refused.getMessage().contains("answered 400"));
        assertEquals(2, integration.requests.size());
        assertEquals(1, integration.responses.size());
    }

    @Test
    public void integrationAnswersThePageThroughTheCallbackScript() {
        // A chromeless view is enough to get the page web view; idling the main looper runs its
        // posted setup so the web view can be found by its tag.
        ValsaFenView view = new ValsaFenView(context, new ValsaFenConfig.Builder().chromeless(true).build());
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView page = shadowOf((WebView) view.findViewWithTag(ValsaFenViewImpl.THEOPLAYERWEBVIEW_TAG));
        // Registering after the page exists is what leaves the registration script as the page's
        // last one; group 1 captures the number in the closing call, so a script ending in (3));
        // yields 3.
        DrmRun.AppIntegration integration = register("page-drm");
        Matcher registered = Pattern.compile("registerContentProtectionIntegration\\(\"page-drm\",\"widevine\",.*\\((\\d+)\\)\\);")
                .matcher(page.getLastEvaluatedJavascript());
        assertTrue(page.getLastEvaluatedJavascript(), registered.find());

        // The page's downward bridge is the interface object registered under that name; it is
        // asked to build the integration for the captured id and configuration.
        ContentProtectionIntegrationBridge integrationBridge = ((ContentProtectionIntegrationManager) page.getJavascriptInterface("contentProtectionIntegrationDownwardBridge"))
                .buildContentProtectionIntegration(Integer.parseInt(registered.group(1)), "{\"integration\":\"page-drm\"}");
        // The trailing 9 is the callback id: the expected script hands 9 back with the request as
        // an escaped JSON string, now carrying the X-App-Token header the integration added.
        integrationBridge.onLicenseRequest("{\"url\":\"https://license.example/wv\",\"method\":\"POST\",\"headers\":{},\"body\":[1,2,3]}", 9);
        assertEquals("https://license.example/wv", integration.requests.get(0).getUrl());
        assertEquals("contentProtectionIntegrationCallbackHandler.handle(9, \"request\", "
                + "\"{\\\"url\\\":\\\"https:\\/\\/license.example\\/wv\\\",\\\"method\\\":\\\"POST\\\",\\\"headers\\\":{\\\"X-App-Token\\\":\\\"app\\\"},\\\"body\\\":[1,2,3]}\")",
                page.getLastEvaluatedJavascript());

        // The response body arrives as byte values and reaches the page Base64-encoded with a
        // trailing newline, so 76,73,67 becomes TElD followed by a newline.
        integrationBridge.onLicenseResponse("{\"status\":200,\"body\":[76,73,67]}", 10);
        assertEquals("contentProtectionIntegrationCallbackHandler.handle(10, \"TElD\\n\")", page.getLastEvaluatedJavascript());
    }

    @Test
    public void customKeyStoreLetsTheNativeHttpReachASelfSignedServer() throws Exception {
        // An empty key store of the default type, initialised by load(null, null);
        // selfSignedTls(trusted) returns the TLS context for the new server, and the later success
        // shows trusted then accepts it.
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        SSLContext tls = DrmRun.selfSignedTls(trusted);
        // The plain server from setUp is replaced by one serving TLS; tearDown stops this one.
        server.stop();
        server = DrmLicenseServer.start(tls);
        // No integration is named, so the request goes straight to the widevine path of the TLS
        // server.
        bridge.setDrmOnline("{\"widevine\":{\"licenseAcquisitionURL\":\"" + server.baseUrl() + "widevine\"}}");

        // Before any custom key store is set, the native HTTP client does not accept the
        // self-signed certificate and the handshake fails.
        assertThrows(javax.net.ssl.SSLHandshakeException.class, () -> keyRequest(CHALLENGE));

        // Set on the application-wide provider; the same key request then completes and returns
        // the license.
        SslContextProvider.getSharedInstance(context).setCustomKeyStore(trusted);
        assertArrayEquals(DrmLicenseServer.license(CHALLENGE, "widevine"), keyRequest(CHALLENGE));
    }

    private byte[] keyRequest(byte[] challenge) throws IOException {
        // Runs one key request synchronously through the player's DRM callback wrapper and returns
        // the license bytes or throws the failure.
        return player.getDrmCallbackWrapper().executeKeyRequest(WIDEVINE, new ExoMediaDrm.KeyRequest(challenge, null));
    }

    private JsonObject received(int index, String path) {
        // Server log entries are the path, a space, then the JSON body; for path titanium the body
        // starts at index 9.
        String request = server.received().get(index);
        assertTrue(request, request.startsWith(path + " "));
        return JsonParser.parseString(request.substring(path.length() + 1)).getAsJsonObject();
    }

    private DrmRun.AppIntegration register(String id) {
        // The factory ignores its configuration and always returns this one recording integration,
        // so the test can read its request and response lists afterwards.
        DrmRun.AppIntegration integration = new DrmRun.AppIntegration();
        SharedServices.getSharedInstance(context).getContentProtectionIntegrationInitProvider()
                .addContentProtectionIntegrationInit(new ContentProtectionIntegrationInit(id, KeySystemId.WIDEVINE, configuration -> integration));
        return integration;
    }
}
