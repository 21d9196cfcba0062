/*
 * Wraps cues rather than parsing them: the JSON is kept as given, and each getter reads one field
 * from it when called. Equality rests only on the script reference, never on the content.
 */
package com.valsafen.android.internal.player.track.texttrack.cue;

import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.internal.event.EventDispatcher;
import com.valsafen.android.internal.util.json.events.JsonObjectWrapper;

import org.json.JSONObject;

/**
 * Builds the Java mirror of a cue from the cue's JSON in a lite event: {"id", "startTime",
 * "endTime", "content"}. Two mirrors of the same script cue are equal.
 */
public class TextTrackCueFactory {

    public static TextTrackCue createTextTrackCue(EventDispatcher playerEventDispatcher, String jsRef, JSONObject cue, String trackType) {
        return new TextTrackCueImpl(jsRef, cue);
    }

    private static final class TextTrackCueImpl implements TextTrackCue {
        private final String jsRef;
        /**
         * The same object that getContent returns, so changes made through it show in later getter
         * calls.
         */
        private final JSONObject content;

        TextTrackCueImpl(String jsRef, JSONObject content) {
            this.jsRef = jsRef;
            this.content = content;
        }

        @Override
        public String getId() {
            // A new wrapper is built on each call, so the value reflects the JSON at the time of
            // the call.
            return new JsonObjectWrapper(content).getString("id");
        }

        @Override
        public double getEndTime() {
            return new JsonObjectWrapper(content).getDouble("endTime");
        }

        @Override
        public JSONObject getContent() {
            return content;
        }

        @Override
        public boolean equals(Object other) {
            // equals and hashCode both use only jsRef, so two mirrors with the same reference but
            // different JSON are equal. A track relies on this to find and remove its stored cue.
            return other instanceof TextTrackCueImpl && jsRef.equals(((TextTrackCueImpl) other).jsRef);
        }

        @Override
        public int hashCode() {
            return jsRef.hashCode();
        }

        @Override
        public String toString() {
            return "TextTrackCue" + content;
        }
    }
}
