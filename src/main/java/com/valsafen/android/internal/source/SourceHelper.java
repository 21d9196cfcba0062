package com.valsafen.android.internal.source;

import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.addescription.AdDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies of source descriptions.
 */
public class SourceHelper {

    /**
     * A copy of source in which typedSource is a plain source at url (the integration that
     * described it has already done its part); the other sources and the ads stay.
     */
    public static SourceDescription createCopyWithOtherSource(SourceDescription source, TypedSource typedSource, String url) {
        List<TypedSource> sources = new ArrayList<>(source.getSources());
        sources.set(sources.indexOf(typedSource), TypedSource.Builder.typedSource(url).build());
        SourceDescription.Builder copy = SourceDescription.Builder.sourceDescription(sources.toArray(new TypedSource[0]));
        return source.getAds() == null ? copy.build() : copy.ads(source.getAds().toArray(new AdDescription[0])).build();
    }
}
