/*
 * Starts the app under Robolectric so that ApplicationMain begins the consent SDK's start, waits
 * for the ready callback, then inspects what the SDK's components loaded. Two backends run for the
 * whole class, one serving the consent files and one over an empty temporary directory. The static
 * SdkEnvironment.sdkBaseUrl points the SDK at one of them and is reset after each test. Config
 * annotations vary the application class or the device locale per test. The last test fails a
 * first download on a JDK HttpServer and checks the cache refresh that follows.
 */
package io.didomi.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import lu.elletec.newmedia.rtl.ApplicationMain;
import unnamed.CaseTransform;
import unnamed.ComponentHolder;
import unnamed.ConfigurationLoader;
import unnamed.RemoteFileCache;
import unnamed.RemoteFileRequest;
import unnamed.SdkEnvironment;
import unnamed.TcfModel;
import unnamed.TextResolver;

/** The consent SDK's start, as ApplicationMain runs it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DidomiReadyTest {
    private static BackendServer server;
    private static BackendServer serverWithoutConsentFiles;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(new File("stubs/backend"), 0);
        // An empty temporary directory gives a server with none of the SDK's files.
        serverWithoutConsentFiles = BackendServer.start(Files.createTempDirectory("empty").toFile(), 0);
        // Set before any test's application is created, so the default start reads from the full
        // server.
        SdkEnvironment.sdkBaseUrl = server.baseUrl();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        serverWithoutConsentFiles.stop();
    }

    @After
    public void pointAtTheBackend() {
        // The static outlives a test and StartWithoutConsentFiles changes it, so it is put back
        // after each one.
        SdkEnvironment.sdkBaseUrl = server.baseUrl();
    }

    /** The app's start, with the SDK's host at a server that has none of its files. */
    public static class StartWithoutConsentFiles extends ApplicationMain {
        @Override
        public void onCreate() {
            // Set before super.onCreate(), where the start this test waits on begins, so that
            // start uses the empty server.
            SdkEnvironment.sdkBaseUrl = serverWithoutConsentFiles.baseUrl();
            super.onCreate();
        }
    }

    @Test
    public void startLoadsTheServersConfigurationAndVendorListThenRunsTheReadyCallbacks() throws Exception {
        List<TcfModel> loaded = awaitReady();
        // The ready callback ran once and read version 2 of the vendor list, the server's.
        assertEquals(1, loaded.size());
        TcfModel vendorList = loaded.get(0);
        assertEquals(2, vendorList.getVersion());
        assertEquals(4, vendorList.getMaxVendorId()); // the highest vendor id
        assertEquals(List.of("device_storage", "basic_ads", "ad_profile", "personalised_ads"), vendorList.getVendors().get("1").getPurposeIds());
        // The privacy URL comes from the server's configuration, which embeds the server's base
        // URL.
        assertEquals(server.baseUrl() + "privacy", configuration().getAppConfiguration().getApp().getPrivacyPolicyUrl());
    }

    @Test
    @Config(application = StartWithoutConsentFiles.class)
    public void withoutTheFilesOnTheServerTheConfigurationAndVendorListComeFromTheAssets() throws Exception {
        TcfModel vendorList = awaitReady().get(0);
        // Version 1 and max vendor id 3 differ from the server's 2 and 4, showing the list came
        // from the bundled assets.
        assertEquals(1, vendorList.getVersion());
        assertEquals(3, vendorList.getMaxVendorId());
        assertEquals("https://newmedia.lu/privacy", configuration().getAppConfiguration().getApp().getPrivacyPolicyUrl());
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void aFrenchDeviceGetsTheFrenchTextsWithTheirMacros() throws Exception {
        awaitReady();
        TextResolver texts = ComponentHolder.getComponent().languagesHelperProvider.get();
        assertEquals("fr", texts.getLanguageCode());
        // The fr-rFR qualifier selects French texts.
        assertEquals("Accepter", texts.getText("notice.content.dismiss", CaseTransform.NONE, null));
        String notice = texts.getText("notice.content.notice", CaseTransform.NONE, null);
        // The notice ends with the server's privacy URL, filled in for a macro in the text.
        assertTrue(notice, notice.startsWith("Nous et nos partenaires") && notice.endsWith("Voir " + server.baseUrl() + "privacy."));
    }

    @Test
    @Config(qualifiers = "ja")
    public void aDeviceInALanguageTheAppLacksGetsTheDefaultLanguage() throws Exception {
        awaitReady();
        TextResolver texts = ComponentHolder.getComponent().languagesHelperProvider.get();
        assertEquals("en", texts.getLanguageCode());
        // ja falls back to English, and UPPER_CASE is applied to the text.
        assertEquals("LEARN MORE", texts.getText("notice.content.learnMore", CaseTransform.UPPER_CASE, null));
    }

    @Test
    public void aFailedDownloadIsServedFromTheAssetAndRefreshesTheCacheInTheBackgroundForTheNextRead() throws Exception {
        awaitReady();
        AtomicInteger calls = new AtomicInteger();
        // Bound to loopback on a free port; the handler answers 503 to the first call and 200
        // afterwards, with the same body each time.
        HttpServer failingOnce = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failingOnce.createContext("/", exchange -> {
            byte[] body = "{\"fresh\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(calls.getAndIncrement() == 0 ? 503 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        failingOnce.start();
        try {
            String url = "http://127.0.0.1:" + failingOnce.getAddress().getPort() + "/list.json";
            RemoteFileRequest request = new RemoteFileRequest(url, true, "refreshed.json", 3600, "didomi_config.json", false, 0, false);
            RemoteFileCache files = ComponentHolder.getComponent().remoteFilesHelperProvider.get();
            // The first download gets 503, so the content comes from the asset, which holds an app
            // key the served body lacks.
            assertTrue(files.getContent(request).contains("\"app\""));
            // Waits up to 250 times 20 ms, about five seconds, for a second call and for the
            // request's cacheUpdatePending flag to clear.
            for (int i = 0; i < 250 && (calls.get() < 2 || request.cacheUpdatePending); i++) {
                Thread.sleep(20);
            }
            assertEquals(2, calls.get());
            // The body the background refresh fetched is what this read returns.
            assertEquals("{\"fresh\":true}", files.getContent(request));
            assertEquals(2, calls.get()); // the next read comes from the cache
        } finally {
            // In finally, so a failed assertion still stops the server; stop(0) waits no grace
            // period.
            failingOnce.stop(0);
        }
    }

    private static ConfigurationLoader configuration() {
        return ComponentHolder.getComponent().configurationRepositoryProvider.get();
    }

    /** Waits for the start ApplicationMain began; the ready callback reads what it loaded. */
    private static List<TcfModel> awaitReady() throws InterruptedException {
        List<TcfModel> loaded = new ArrayList<>();
        // The callback fills the list, so its size tells whether ready fired and how often.
        Didomi.getInstance().onReady(() -> loaded.add(configuration().getIabVendorList()));
        // Polls up to 250 times at 20 ms, idling the main looper so a callback posted there runs;
        // an empty list means ready never came.
        for (int i = 0; i < 250 && loaded.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return loaded;
    }
}
