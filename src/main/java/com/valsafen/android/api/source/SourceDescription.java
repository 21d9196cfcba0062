/*
 * Holds a description's sources and ads, both fixed at construction. The String constructor and
 * the Builder both end in the private constructor, which keeps the lists it is given as they are.
 */
package com.valsafen.android.api.source;

import com.valsafen.android.api.source.addescription.AdDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What the player is to play: one or more typed sources to choose from, and the ads to insert.
 * It is serialised to JSON as the script's setSource takes it, e.g.
 * {"sources":[{"src":"http://h/a.mp4"}],"ads":[{"src":"http://h/vast.xml"}]}.
 */
public class SourceDescription {

    private final List<TypedSource> sources;
    /**
     * Null unless Builder.ads was called; the String constructor always passes null.
     */
    private final List<AdDescription> ads;

    /**
     * The list from Collections.singletonList cannot change, so adding to getSources() on such a
     * description throws UnsupportedOperationException.
     */
    public SourceDescription(String src) {
        this(Collections.singletonList(TypedSource.Builder.typedSource(src).build()), null);
    }

    private SourceDescription(List<TypedSource> sources, List<AdDescription> ads) {
        this.sources = sources;
        this.ads = ads;
    }

    public List<TypedSource> getSources() {
        return sources;
    }

    public List<AdDescription> getAds() {
        return ads;
    }

    public static class Builder {

        private final List<TypedSource> sources;
        private List<AdDescription> ads;

        private Builder(List<TypedSource> sources) {
            this.sources = sources;
        }

        public static Builder sourceDescription(String src) {
            return sourceDescription(TypedSource.Builder.typedSource(src).build());
        }

        public static Builder sourceDescription(TypedSource... sources) {
            // Copying into an ArrayList makes this list mutable, unlike the one from the String
            // constructor.
            return new Builder(new ArrayList<>(Arrays.asList(sources)));
        }

        /**
         * Each call replaces the ads of any earlier call; a call with no arguments leaves an empty
         * list, not null.
         */
        public Builder ads(AdDescription... ads) {
            this.ads = new ArrayList<>(Arrays.asList(ads));
            return this;
        }

        /**
         * Passes the builder's own lists, so two builds from one Builder share the same list
         * objects.
         */
        public SourceDescription build() {
            return new SourceDescription(sources, ads);
        }
    }
}
