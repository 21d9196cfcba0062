/*
 * Builds the player through ActivityVideoPlayer under Robolectric, plays the page by calling the
 * JavaScript interface registered on its WebView, and reads back the JavaScript the player
 * evaluates there. The first test passes a live source through YospaceController, which answers
 * through a callback with the session's playlist URL from a local BackendServer. It then replays
 * ID3 cues to check the ad UI calls. The second test attaches TimedMetadataHandler to the text
 * tracks alone and checks how exited cues are grouped. Each post and each wait idles the main
 * looper, so handlers posted there run before the assertions.
 */
package com.valsafen.android.internal.ssai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.ssai.YoSpaceDescription;
import com.valsafen.android.internal.ValsaFenViewImpl;
import com.valsafen.android.internal.event.PlayerEventDispatcher;
import com.valsafen.android.internal.source.PlayerImpl;
import com.valsafen.android.internal.ssai.session.TimedMetadataHandler;
import com.valsafen.android.internal.yospace.YospaceController;
import com.yospace.android.hls.analytic.Session;
import com.yospace.hls.TimedMetadata;
import com.yospace.util.event.EventSourceImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;

/**
 * Yospace sources of the player that ActivityVideoPlayer creates: the session's URL replaces the
 * source, and the page's ID3 cues become the session's timed metadata.
 */
@RunWith(RobolectricTestRunner.class)
public class YoSpaceSsaiTest {

    /**
     * JavaScript reference of the ID3 track; the addtrack payloads give it uid 2, and cue()
     * hard-codes trackUid 2, so all three must agree.
     */
    private static final String TEXT_TRACK = "player.textTracks.getTrackByUid(2)";

    private BackendServer server;
    private String base;
    private PlayerImpl player;
    private ShadowWebView page;

    @Before
    public void startVideoPlayerAndBackend() throws Exception {
        // Port 0 lets the system pick a free port, so every expected URL is built from base rather
        // than written out.
        server = BackendServer.start(new File("stubs/backend"), 0);
        base = server.baseUrl();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityVideoPlayer.class)
                .putExtra("argument_content_url", "http://localhost/clip.mp4");
        ActivityVideoPlayer activity = Robolectric.buildActivity(ActivityVideoPlayer.class, intent).setup().get();
        // Idling runs the work that setup() posted, so the player and its view exist before the
        // fields below are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast gives access to getJavaScript() and getTextTracks(), which the tests hand to
        // the controller and to the metadata handler.
        player = (PlayerImpl) activity.player;
        // The shadow of the tagged WebView records the last evaluated JavaScript and holds the
        // registered interface that post() calls.
        page = shadowOf((WebView) activity.binding.playerView.findViewWithTag(ValsaFenViewImpl.THEOPLAYERWEBVIEW_TAG));
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void liveSessionReplacesTheSourceAndItsAdvertsShowTheAdUi() throws Exception {
        List<Session.State> states = new ArrayList<>();
        // The controller's state callback appends here in order: index 0 for the first source,
        // index 1 for the second.
        YospaceController controller = new YospaceController(player, player.getJavaScript(), states::add);

        SourceDescription source = yospaceSource("yospace/live.m3u8");
        SourceDescription played = handle(controller, source);
        // The served session URL replaces the src, with session/1 inserted before the playlist
        // name.
        assertEquals(base + "yospace/session/1/live.m3u8", played.getSources().get(0).getSrc());
        assertEquals(Session.State.INITIALISED, states.get(0));

        // The live session follows the stream's ID3 tags: an advert's start shows its ad UI.
        post("player.textTracks", "addtrack", "{\"id\":\"\",\"kind\":\"metadata\",\"label\":\"ID3\",\"language\":\"\",\"uid\":2,\"type\":\"id3\"}");
        // One advert's four tags, each sent as its own cue with uids 0 to 3 and the shared end
        // time 10.
        String[][] advert = {{"YMID", "ad-1"}, {"YSEQ", "1:1"}, {"YTYP", "S"}, {"YDUR", "15.0"}};
        for (int i = 0; i < advert.length; i++) {
            post(TEXT_TRACK, "addcue", cue(i, 10, advert[i][0], advert[i][1]));
        }
        // The exit of the group's first cue is enough for the ad UI call, which is the last
        // JavaScript the page evaluated.
        post(TEXT_TRACK, "exitcue", cue(0, 10, "YMID", "ad-1"));
        assertEquals("yoSpaceUiBridge.showUiFor([{\"type\":\"linear\"}])", page.getLastEvaluatedJavascript());
        // A programme tag on cue 4, ending at 25, and its exit clear the ads.
        post(TEXT_TRACK, "addcue", cue(4, 25, "YPRG", "programme"));
        post(TEXT_TRACK, "exitcue", cue(4, 25, "YPRG", "programme"));
        assertEquals("yoSpaceUiBridge.removeAllAds();", page.getLastEvaluatedJavascript());

        // A session that fails to initialise reports its state; the player gets the source as it was.
        SourceDescription missing = yospaceSource("yospace/missing.m3u8");
        // assertSame shows that the controller hands back the very object it was given when the
        // session fails to initialise.
        assertSame(missing, handle(controller, missing));
        assertEquals(Session.State.NOT_INITIALISED, states.get(1));
    }

    @Test
    public void exitingId3CuesOfOneEndTimeGiveOneTimedMetadata() {
        // A bare event source takes the session's place, so only the handler's grouping is
        // exercised; the listener keeps each payload.
        EventSourceImpl<TimedMetadata> metadataSource = new EventSourceImpl<>();
        List<TimedMetadata> notified = new ArrayList<>();
        metadataSource.addListener(event -> notified.add(event.getPayload()));
        // Listeners are attached before the addtrack post below, so the handler is already
        // listening when the ID3 track arrives.
        new TimedMetadataHandler(player.getTextTracks(), metadataSource).addTrackListeners();
        post("player.textTracks", "addtrack", "{\"id\":\"\",\"kind\":\"metadata\",\"label\":\"ID3\",\"language\":\"\",\"uid\":2,\"type\":\"id3\"}");
        // Five tags with uids 0 to 4, all ending at 10; YCSP is sent, yet the expected string
        // lists only the id, sequence, type and duration.
        String[][] tags = {{"YMID", "ad-1"}, {"YSEQ", "1:2"}, {"YTYP", "M"}, {"YCSP", "x"}, {"YDUR", "15.0"}};
        for (int i = 0; i < tags.length; i++) {
            post(TEXT_TRACK, "addcue", cue(i, 10, tags[i][0], tags[i][1]));
        }
        // Cue 5 ends at 12, so it does not join the group that ends at 10.
        post(TEXT_TRACK, "addcue", cue(5, 12, "YTYP", "E"));

        // The first cue's exit groups the tags that end with it; their own exits add nothing.
        for (int i = 0; i < tags.length; i++) {
            post(TEXT_TRACK, "exitcue", cue(i, 10, tags[i][0], tags[i][1]));
        }
        // Five exits led to one notification.
        assertEquals(1, notified.size());
        assertEquals("TimedMetadata{ad-1, 1:2, M, 15.0}", notified.get(0).toString());

        // A cue whose content is no tag, and an incomplete set without YPRG, give nothing.
        post(TEXT_TRACK, "addcue", "{\"trackUid\":2,\"cueRef\":\"" + TEXT_TRACK + ".cues.getCueByUid(6)\",\"data\":{\"cue\":"
                + "{\"id\":\"c6\",\"startTime\":11,\"endTime\":12,\"content\":\"PRIV\"}}}");
        // Exiting cue 5 leaves a lone YTYP tag and the cue that holds no tag, so the count stays
        // 1.
        post(TEXT_TRACK, "exitcue", cue(5, 12, "YTYP", "E"));
        assertEquals(1, notified.size());
    }

    /**
     * Wraps one typed source at base plus path, marked with a live YoSpaceDescription, in a source
     * description.
     */
    private SourceDescription yospaceSource(String path) {
        return SourceDescription.Builder.sourceDescription(TypedSource.Builder.typedSource(base + path)
                .ssai(new YoSpaceDescription(YoSpaceDescription.StreamType.LIVE)).build()).build();
    }

    /** Hands the source to the controller and waits for the source it passes on. */
    private static SourceDescription handle(YospaceController controller, SourceDescription source) throws InterruptedException {
        // The callback may run on another thread, so an AtomicReference carries the result back.
        AtomicReference<SourceDescription> result = new AtomicReference<>();
        controller.handleNewSource(source, result::set);
        // Polls up to 200 times at 20 ms, about four seconds, idling the looper each time so
        // callbacks posted there can run; the method returns null if none arrives.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    /**
     * Builds addcue and exitcue JSON for a cue on track 2: id "c" plus uid, a two-second window
     * ending at endTime, and the tag id and text as content. For uid 4 with endTime 25, the double
     * arithmetic writes startTime 23.0 and endTime 25.0.
     */
    private static String cue(int uid, double endTime, String tag, String text) {
        return "{\"trackUid\":2,\"cueRef\":\"" + TEXT_TRACK + ".cues.getCueByUid(" + uid + ")\",\"data\":{\"cue\":{\"id\":\"c" + uid
                + "\",\"startTime\":" + (endTime - 2) + ",\"endTime\":" + endTime + ",\"content\":{\"id\":\"" + tag + "\",\"text\":\"" + text + "\"}}}}";
    }

    /**
     * Calls the dispatcher as the page would, then idles so handlers posted to the main thread
     * finish before the caller asserts.
     */
    private void post(String target, String type, String json) {
        ((PlayerEventDispatcher) page.getJavascriptInterface(PlayerEventDispatcher.JS_INTERFACE_NAME)).onEvent(target, type, json);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
