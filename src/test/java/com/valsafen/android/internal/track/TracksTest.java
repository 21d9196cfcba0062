/*
 * Posts track and cue events to the PlayerEventDispatcher registered on the player's WebView, as
 * the page would, and checks the Java-side tracks, qualities and cues that result. The video test
 * also checks the reverse path: setting a target quality evaluates a JavaScript call, which the
 * shadow WebView records. Each post idles the main looper so handlers posted there finish before
 * the assertions. The player comes from an ActivityVideoPlayer built afresh before each test.
 */
package com.valsafen.android.internal.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.valsafen.android.api.event.track.mediatrack.video.ActiveQualityChangedEvent;
import com.valsafen.android.api.event.track.mediatrack.video.VideoTrackEventTypes;
import com.valsafen.android.api.event.track.texttrack.AddCueEvent;
import com.valsafen.android.api.event.track.texttrack.EnterCueEvent;
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.api.player.track.mediatrack.MediaTrack;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.TextTrackKind;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.ValsaFenViewImpl;
import com.valsafen.android.internal.event.PlayerEventDispatcher;
import com.valsafen.android.internal.source.track.media.quality.QualityImpl;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer;

/**
 * The page's track and cue events, posted as the page posts them, reach the tracks of the player
 * that ActivityVideoPlayer creates.
 */
@RunWith(RobolectricTestRunner.class)
public class TracksTest {

    /**
     * Page references to the tracks by uid; they must match uid 1 and uid 2 in the addtrack
     * payloads.
     */
    private static final String VIDEO_TRACK = "player.videoTracks.getTrackByUid(1)";
    private static final String TEXT_TRACK = "player.textTracks.getTrackByUid(2)";
    /**
     * One cue, uid 3 on text track 2, reused for the add, enter and remove events; its content is
     * an ID3 tag object.
     */
    private static final String CUE = "{\"trackUid\":2,\"cueRef\":\"" + TEXT_TRACK + ".cues.getCueByUid(3)\",\"data\":{\"cue\":"
            + "{\"id\":\"a\",\"startTime\":1,\"endTime\":10.5,\"content\":{\"id\":\"YMID\",\"text\":\"m1\"}}}}";

    private Player player;
    private ShadowWebView page;

    @Before
    public void startVideoPlayer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityVideoPlayer.class)
                .putExtra("argument_content_url", "http://localhost/clip.mp4");
        ActivityVideoPlayer activity = Robolectric.buildActivity(ActivityVideoPlayer.class, intent).setup().get();
        // Runs the work setup() posted to the main looper before the player and its view are read.
        shadowOf(Looper.getMainLooper()).idle();
        player = activity.player;
        page = shadowOf((WebView) activity.binding.playerView.findViewWithTag(ValsaFenViewImpl.THEOPLAYERWEBVIEW_TAG));
    }

    @Test
    public void videoTrackQualitiesFollowThePage() {
        // Two qualities, uids 11 and 12, with the active quality given by uid 11 only.
        post("player.videoTracks", "addtrack", "{\"id\":\"v1\",\"kind\":\"main\",\"label\":\"HD\",\"language\":\"en\",\"uid\":1,\"enabled\":true,"
                + "\"qualities\":[{\"uid\":11},{\"uid\":12}],\"activeQuality\":{\"uid\":11},\"targetQualities\":[]}");
        assertEquals(1, player.getVideoTracks().length());
        MediaTrack<VideoQuality> track = player.getVideoTracks().getItem(0);
        assertEquals(2, track.getQualities().length());
        assertEquals(12, track.getQualities().getItem(1).getUid());
        // assertSame: the active quality resolves to the listed object itself, not a new one built
        // from the uid.
        assertSame(track.getQualities().getItem(0), track.getActiveQuality());

        List<ActiveQualityChangedEvent> heard = new ArrayList<>();
        track.addEventListener(VideoTrackEventTypes.ACTIVEQUALITYCHANGEDEVENT, heard::add);
        // The change names the quality by uid; both the event and getActiveQuality then give the
        // listed item with uid 12.
        post(VIDEO_TRACK, "activequalitychanged", "{\"quality\":{\"uid\":12}}");
        assertSame(track.getQualities().getItem(1), heard.get(0).getQuality());
        assertSame(track.getQualities().getItem(1), track.getActiveQuality());

        track.setTargetQuality(track.getQualities().getItem(1));
        // The target goes to the page as an array of uids, next to the track's JavaScript
        // reference.
        assertEquals("valsafenSdkUtils.setTargetQuality(" + VIDEO_TRACK + ",[12])", page.getLastEvaluatedJavascript());
        // A quality the track does not have sends nothing.
        assertThrows(IllegalArgumentException.class, () -> track.setTargetQuality(new QualityImpl(99)));
        // The page names uid 99, which the track lacks; only uid 12 is kept, so one target quality
        // remains.
        post(VIDEO_TRACK, "targetqualitychanged", "{\"qualities\":[{\"uid\":12},{\"uid\":99}]}");
        assertSame(track.getQualities().getItem(1), track.getTargetQuality());
        assertEquals(1, track.getTargetQualities().length());

        // A change event carries a partial track object; enabled=false is applied to the track
        // found by trackUid.
        post("player.videoTracks", "change", "{\"trackUid\":1,\"data\":{\"track\":{\"enabled\":false}}}");
        assertFalse(track.isEnabled());
        // Removal needs only the track's uid.
        post("player.videoTracks", "removetrack", "{\"track\":{\"uid\":1}}");
        assertEquals(0, player.getVideoTracks().length());
    }

    @Test
    public void metadataTrackCuesFollowThePage() throws JSONException {
        post("player.textTracks", "addtrack", "{\"id\":\"\",\"kind\":\"metadata\",\"label\":\"ID3\",\"language\":\"\",\"uid\":2,\"type\":\"id3\"}");
        TextTrack track = player.getTextTracks().getItem(0);
        // getKind returns the kind's string, so it is compared with METADATA's type.
        assertEquals(TextTrackKind.METADATA.getType(), track.getKind());
        List<AddCueEvent> added = new ArrayList<>();
        List<EnterCueEvent> entered = new ArrayList<>();
        track.addEventListener(TextTrackEventTypes.ADDCUE, added::add);
        track.addEventListener(TextTrackEventTypes.ENTERCUE, entered::add);

        post(TEXT_TRACK, "addcue", CUE);
        // The added cue is stored in the track, and the add event carries that same object.
        TextTrackCue cue = track.getCues().getItem(0);
        assertSame(cue, added.get(0).getCue());
        assertEquals("a", cue.getId());
        assertEquals(10.5, cue.getEndTime(), 0);
        // getContent returns a JSON object in which the tag object sits under "content".
        assertEquals("YMID", cue.getContent().getJSONObject("content").getString("id"));

        post(TEXT_TRACK, "entercue", CUE);
        // assertEquals, not assertSame: entering checks only for an equal cue.
        assertEquals(cue, entered.get(0).getCue());
        post(TEXT_TRACK, "removecue", CUE);
        // removecue with the same uid empties the cue list.
        assertEquals(0, track.getCues().length());
    }

    /**
     * Idling after each event lets handlers posted to the main looper run before the next
     * assertion.
     */
    private void post(String target, String type, String json) {
        ((PlayerEventDispatcher) page.getJavascriptInterface(PlayerEventDispatcher.JS_INTERFACE_NAME)).onEvent(target, type, json);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
