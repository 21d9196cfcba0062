/*
 * Turns tag cues on metadata text tracks into TimedMetadata for a live session. It listens for
 * metadata tracks being added to the player's text-track list and registers an exit-cue processor
 * on each. When a cue exits, it collects that cue and the later cues with the same end time into a
 * map keyed by tag type. If the map holds YMID, YSEQ, YTYP and YDUR, or else YPRG, a TimedMetadata
 * is built and sent through metadataSource, and the cues used are marked so that their next exit
 * is skipped. removeTrackListeners undoes addTrackListeners and also detaches every exit-cue
 * processor.
 */
package com.valsafen.android.internal.ssai.session;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.valsafen.android.api.event.track.texttrack.ExitCueEvent;
import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.event.track.texttrack.list.AddTrackEvent;
import com.valsafen.android.api.event.track.texttrack.list.RemoveTrackEvent;
import com.valsafen.android.api.event.track.texttrack.list.TextTrackListEventTypes;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.TextTrackKind;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.api.util.SimpleList;
import com.valsafen.android.internal.ssai.CueTag;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.track.TrackImpl;
import com.valsafen.android.internal.player.track.texttrack.TextTrackImpl;
import com.valsafen.android.internal.player.track.texttrack.list.TextTrackListImpl;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;
import com.yospace.hls.TimedMetadata;
import com.yospace.util.event.EventSourceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;

import unnamed.ValueException;

public class TimedMetadataHandler {


    /**
     * Exit-cue processor that keeps the track it was registered on, so handleExitCue can scan that
     * track's cues.
     */
    public abstract class CueTrackHandler implements EventProcessor<ExitCueEvent> {
        public final TextTrack track;

        public CueTrackHandler(TextTrack track) {
            this.track = track;
        }

        @Override
        public abstract void handle(ExitCueEvent event, JsonObjectWrapper detail);
    }

    private final TextTrackListImpl textTrackList;
    /**
     * Exit-cue processor registered on each metadata track, so each one can be removed from its
     * own track.
     */
    private final Map<TextTrackImpl, EventProcessor<ExitCueEvent>> exitCueProcessors = new HashMap<>();
    /**
     * Cues already folded into emitted metadata. A marked cue's next exit does nothing except
     * remove its mark, so a group is emitted once, from the first of its cues to exit.
     */
    private List<TextTrackCue> markedCues = new ArrayList<>();
    private final EventSourceImpl<TimedMetadata> metadataSource;
    private String TAG = TimedMetadataHandler.class.getSimpleName();

    public TimedMetadataHandler(TextTrackListImpl textTrackList, EventSourceImpl<TimedMetadata> metadataSource) {
        this.textTrackList = textTrackList;
        this.metadataSource = metadataSource;
    }

    @Nullable
    private EventProcessor<AddTrackEvent> addTrackEventEventProcessor = new EventProcessor<AddTrackEvent>() {
        @Override
        public void handle(AddTrackEvent event, JsonObjectWrapper detail) {

            if (event.getTrack().getKind().equals(TextTrackKind.METADATA.getType()) && event.getTrack() != null) {
                TextTrackImpl track = (TextTrackImpl) event.getTrack();
                setExitEventEventProcessor(TimedMetadataHandler.this, new CueTrackHandler(track) {
                    @Override
                    public void handle(ExitCueEvent event, JsonObjectWrapper detail) {
                        handleExitCue(TimedMetadataHandler.this, this.track, event.getCue());
                    }
                });
                exitCueProcessors.put(track, getExitEventEventProcessor(TimedMetadataHandler.this));
                track.getPlayerEventDispatcher().addEventProcessor(track, TextTrackEventTypes.EXITCUE, getExitEventEventProcessor(TimedMetadataHandler.this));

            }
        }
    };

    private EventProcessor<RemoveTrackEvent> removeTrackEventEventProcessor = new EventProcessor<RemoveTrackEvent>() {
        @Override
        public void handle(RemoveTrackEvent event, JsonObjectWrapper detail) {

            if (event.getTrack().getKind().equals(TextTrackKind.METADATA.getType()) && event.getTrack() != null) {
                TrackImpl track = (TextTrackImpl) event.getTrack();
                // A track that never got a processor through ADDTRACK has no entry here and is
                // left alone.
                EventProcessor<ExitCueEvent> exitProcessor = exitCueProcessors.remove(track);
                if (exitProcessor != null) {
                    track.getPlayerEventDispatcher().removeEventProcessor(track, TextTrackEventTypes.EXITCUE, exitProcessor);
                }
            }
        }
    };

    /**
     * Registers the same processor instances that removeTrackListeners later removes.
     */
    public void addTrackListeners() {
        textTrackList.getPlayerEventDispatcher().addEventProcessor(textTrackList, TextTrackListEventTypes.ADDTRACK, addTrackEventEventProcessor);
        textTrackList.getPlayerEventDispatcher().addEventProcessor(textTrackList, TextTrackListEventTypes.REMOVETRACK, removeTrackEventEventProcessor);
    }

    public void removeTrackListeners() {
        // Clears the marks and detaches both list listeners and every per-track exit processor, so
        // a later addTrackListeners starts from an empty state.
        markedCues.clear();
        textTrackList.getPlayerEventDispatcher().removeEventProcessor(textTrackList, TextTrackListEventTypes.ADDTRACK, addTrackEventEventProcessor);
        textTrackList.getPlayerEventDispatcher().removeEventProcessor(textTrackList, TextTrackListEventTypes.REMOVETRACK, removeTrackEventEventProcessor);
        for (Map.Entry<TextTrackImpl, EventProcessor<ExitCueEvent>> entry : exitCueProcessors.entrySet()) {
            entry.getKey().getPlayerEventDispatcher().removeEventProcessor(entry.getKey(), TextTrackEventTypes.EXITCUE, entry.getValue());
        }
        exitCueProcessors.clear();
    }

    /**
     * Reads the cue's "content" entry as JSON into a CueTag. Returns null when the cue has no
     * content or when it is not a tag's JSON (ValueException, Gson's JsonParseException, JSONException).
     */
    private CueTag parseCueContent(TextTrackCue cue) {
        if (cue.getContent() != null) {
            try {
                Gson gson = new Gson();
                // A new Gson is built on each call, and the "content" value's string form is
                // mapped onto CueTag fields, e.g. {"id":"YPRG","text":"abc"} gives id YPRG and
                // text abc.
                return gson.fromJson(cue.getContent().get("content").toString(), CueTag.class);
            } catch (ValueException | JsonParseException e) {
                return null;
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * The four-tag form (YMID, YSEQ, YTYP and YDUR all present) takes priority over YPRG; YPRG
     * alone gives metadata built with 0.0 as its second argument. For example, YMID, YSEQ and YTYP
     * without YDUR or YPRG produce nothing, and no cues are marked. YCSP is never read.
     */
    private void emitMetadata(Map<CueTag.TagType, Pair<CueTag, TextTrackCue>> tags) {

        CueTag ymid = getTagValue(CueTag.TagType.YMID, tags);
        CueTag yseq = getTagValue(CueTag.TagType.YSEQ, tags);
        CueTag ytyp = getTagValue(CueTag.TagType.YTYP, tags);
        CueTag ydur = getTagValue(CueTag.TagType.YDUR, tags);
        CueTag yprg = getTagValue(CueTag.TagType.YPRG, tags);
        TimedMetadata metadata = null;
        if (ymid != null && yseq != null && ytyp != null && ydur != null) {
            metadata =
                    TimedMetadata.createFromId3Tags(ymid.getText(), yseq.getText(), ytyp.getText(), ydur.getText());
        } else if (yprg != null) {
            metadata = TimedMetadata.createFromId3Tags(yprg.getText(), 0.0F);

        }

        // Cues are marked only once metadata has been sent, so a group that produced nothing is
        // scanned again when its next cue exits.
        if (metadata != null) {
            metadataSource.notify(metadata);
            for (Map.Entry<CueTag.TagType, Pair<CueTag, TextTrackCue>> tag : tags.entrySet()) {
                TextTrackCue cue = tag.getValue().second;
                if (cue != null) {
                    markedCues.add(cue);
                }
            }
        }
    }

    @Nullable
    private CueTag getTagValue(CueTag.TagType id, Map<CueTag.TagType, Pair<CueTag, TextTrackCue>> tags) {
        Pair<CueTag, TextTrackCue> res = tags.get(id);
        return (res != null) ? res.first : null;
    }

    /**
     * For an unmarked cue, finds the cue in track's cue list by id and scans the cues after it.
     * Each later cue whose end time is within 0.0001 of the exiting cue's and whose content parses
     * is added, with later cues of the same type replacing earlier ones, until a cue of the
     * exiting cue's own type is reached. A null cue, a null track or a track without cues leaves
     * the map empty, and nothing is emitted.
     */
    public static void handleExitCue(TimedMetadataHandler timedMetadataHandler, TextTrack track, TextTrackCue cue) {
        Objects.requireNonNull(timedMetadataHandler);

        if (cue == null || !timedMetadataHandler.markedCues.contains(cue)) {
            Map<CueTag.TagType, Pair<CueTag, TextTrackCue>> tags = new HashMap<>();
            if (cue != null && track != null && track.getCues() != null) {
                double endTime = cue.getEndTime();
                SimpleList<TextTrackCue> cues = track.getCues();

                boolean processCues = false;
                CueTag cueTag = timedMetadataHandler.parseCueContent(cue);
                // Example: cues YMID a, YSEQ b, YTYP c and YDUR d all end at 12.0 and a exits. All
                // four are collected, metadata is emitted, and all four are marked, so the exits
                // of b, c and d only clear their marks.
                for (int i = 0; i < cues.length(); i++) {
                    TextTrackCue c = cues.getItem(i);

                    if (!processCues) {
                        // The exiting cue's position is taken as the first cue whose id equals its
                        // id.
                        if (cues.getItem(i).getId().equals(cue.getId())) {
                            // Found the exiting cue, the cues after it can be processed
                            processCues = true;
                            if (cueTag != null) {
                                tags.put(cueTag.getId(), new Pair<>(cueTag, c));
                            }
                        }
                    } else {
                        CueTag nextCueTag = timedMetadataHandler.parseCueContent(c);
                        // Cues with a different end time or content that does not parse are
                        // skipped without ending the scan.
                        if (Math.abs(c.getEndTime() - endTime) < 0.0001 && nextCueTag != null) {
                            // Stop at the next tag of the same type as the exiting cue
                            if (cueTag != null && cueTag.getId() == nextCueTag.getId()) {
                                break;
                            }
                            tags.put(nextCueTag.getId(), new Pair<>(nextCueTag, c));
                        }
                    }
                }
            }
            timedMetadataHandler.emitMetadata(tags);
        } else if (cue != null) {
            timedMetadataHandler.markedCues.remove(cue);
        }
    }

    /**
     * Holds the most recently created exit-cue processor and is overwritten for each added track,
     * so per-track lookups go through exitCueProcessors.
     */
    private EventProcessor<ExitCueEvent> exitEventEventProcessor;

    public static EventProcessor getExitEventEventProcessor(TimedMetadataHandler timedMetadataHandler) {
        return timedMetadataHandler.exitEventEventProcessor;
    }

    /**
     * Returns the processor it stores, so the call can be used inline.
     */
    public static EventProcessor setExitEventEventProcessor(TimedMetadataHandler timedMetadataHandler, EventProcessor exitEventEventProcessor) {
        timedMetadataHandler.exitEventEventProcessor = exitEventEventProcessor;
        return exitEventEventProcessor;
    }
}
