/*
 * Each test first calls serve. It starts a loopback HTTP server that answers startup/ and wires an
 * ApiService through the providers in the same way the app graph does. The startup call then runs
 * synchronously, and the parsed StartupData is checked or the thrown exception is expected. The
 * server stays in a field so that the @After method can stop it; that method assumes serve was
 * called.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import lu.elletec.newmedia.rtl.data.startup.StartupData;
import lu.elletec.newmedia.rtl.services.ApiService;
import lu.elletec.newmedia.rtl.ui.menu.listing.FooterItem;
import lu.elletec.newmedia.rtl.ui.menu.listing.ListingDictionary;
import lu.elletec.newmedia.rtl.ui.menu.listing.MenuItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;

/** GET startup/ from a loopback server through the graph's Retrofit, Gson and StartupDeserializer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartupRequestTest {

    /**
     * Written with single quotes, which serve swaps for double quotes, so no value may itself
     * contain a single quote. There are five menu entries: a folder, an item under it, a top-level
     * item, a banner, and an item with null data.
     */
    static final String STARTUP = "{'config': [{'param': 'startup_controller', 'value': 'app://home'},"
            + " {'param': 'header_background_color', 'value': '1A2B3C'}],"
            + " 'menu': [{'id': '1', 'celltype': 'menufolder', 'level': 0, 'parentId': 0, 'open': false,"
            + "  'data': {'title': 'News', 'url': '', 'color': 'E30613'}},"
            + " {'id': '2', 'celltype': 'menuitem', 'level': 1, 'parentId': 1, 'data': {'title': 'Local', 'url': 'app://web'}},"
            + " {'id': '3', 'celltype': 'menuitem', 'level': 0, 'data': {'title': 'Radio', 'url': 'app://toggle-radio'}},"
            + " {'id': '4', 'celltype': 'banner', 'data': {'title': 'Ad'}}, {'id': '5', 'celltype': 'menuitem', 'data': null}],"
            + " 'menufooter': [{'id': 1, 'title': 'Login', 'icon': 'http://127.0.0.1/login.png', 'url': 'app://login'}]}";

    HttpServer server;

    ApiService serve(String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the base URL passed
        // to Retrofit.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/startup/", exchange -> {
            // The length is taken from the encoded bytes, not from characters, so the
            // Content-Length header matches what is written.
            byte[] bytes = body.replace('\'', '"').getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // joined as AppComponent joins them
        Provider<StartupTypeRegistry> registry = DoubleCheck.provider(StartupTypeRegistryFactory.InstanceHolder.INSTANCE);
        Provider<Gson> gson = DoubleCheck.provider(new StartupDataFactory(new StartupDeserializerProvider(registry)));
        // The base URL ends in "/" so that Retrofit resolves the relative "startup/" path beneath
        // it.
        Provider<Retrofit> retrofit = new SingleCheck<>(new RetrofitProvider(gson, new InstanceFactory<>(new HeaderInterceptor(null)),
                new InstanceFactory<>("http://127.0.0.1:" + server.getAddress().getPort() + "/")));
        return (ApiService) new ApiServiceProvider(retrofit).get();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void startupParsesIntoConfigMenuAndFooter() throws Exception {
        StartupData data = serve(STARTUP).getStartup().execute().body();

        // The config's lowercase param header_background_color is looked up here by its uppercase
        // name.
        assertEquals("1A2B3C", data.config.getValue("HEADER_BACKGROUND_COLOR"));
        // Five entries are served and four items come back.
        assertEquals(4, data.menu.menuItems.length);
        MenuItem news = (MenuItem) data.menu.menuItems[0];
        assertEquals("News", news.getTitle());
        // The level-0 folder gets the "menuroot" cell type, and the level-1 item with parentId 1
        // gets "menuparent".
        assertEquals(ListingDictionary.getId("menuroot"), news.getCellType());
        MenuItem local = (MenuItem) data.menu.menuItems[1];
        assertEquals(ListingDictionary.getId("menuparent"), local.getCellType());
        assertEquals(1, local.getParent());
        assertEquals("app://toggle-radio", ((MenuItem) data.menu.menuItems[2]).getUrl());
        // The item at index 3 carries the "empty" cell type.
        assertEquals(ListingDictionary.getId("empty"), data.menu.menuItems[3].getCellType());
        FooterItem login = data.menu.footerItems[0];
        assertEquals("http://127.0.0.1/login.png", login.getImageUrl());
    }

    @Test
    public void menuEntryWithoutDataFailsTheRequest() throws Exception {
        // Removing ", 'data': null" leaves the last menu entry with no data key at all. Unlike an
        // explicit null, that makes execute() throw a NullPointerException.
        ApiService api = serve(STARTUP.replace(", 'data': null", ""));
        assertThrows(NullPointerException.class, () -> api.getStartup().execute());
    }
}
