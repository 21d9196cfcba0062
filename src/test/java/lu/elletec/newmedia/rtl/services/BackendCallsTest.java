package lu.elletec.newmedia.rtl.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.google.gson.JsonParser;

import java.io.File;

import lu.elletec.newmedia.rtl.ui.gallery.GalleryCategory;
import lu.elletec.newmedia.rtl.ui.settings.PushTopic;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiResponse;
import unnamed.AuthSession;
import unnamed.DeserializerRegistry;
import unnamed.HeaderInterceptor;
import unnamed.RetrofitProvider;

/**
 * The app's backend calls, made by the program's own ApiService, Retrofit and Gson, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendCallsTest {

    private BackendServer server;
    private ApiService calls;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(new File("stubs/backend"), 0);
        calls = RetrofitProvider.build(new DeserializerRegistry().build(), new HeaderInterceptor(new AuthSession(null, null)),
                server.baseUrl()).create(ApiService.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void galleryIsServedWithLinksOnTheServer() throws Exception {
        GalleryCategory gallery = calls.getGallery("1").execute().body();
        assertEquals("Photos", gallery.getTitle());
        assertEquals(2, gallery.getItemCount());
        assertTrue(gallery.getShareUrl().startsWith(server.baseUrl()));
        assertEquals(404, calls.getGallery("missing").execute().code());
    }

    @Test
    public void postedTopicChoiceIsSeenByTheNextRead() throws Exception {
        String choice = "{\"push_token\":\"token-1\",\"categories\":[{\"id\":\"sport\",\"active\":1},{\"id\":\"news\",\"active\":0}]}";
        ApiResponse answer = calls.postData(server.baseUrl() + BackendServer.TOPIC_CHOICES, JsonParser.parseString(choice)).execute().body();
        assertEquals("Received", answer.getMessage());

        PushTopic[] topics = calls.getPushCategories().execute().body();
        assertEquals("news", topics[0].getId());
        assertFalse(topics[0].isActive());
        assertTrue(topics[1].isActive());
    }
}
