package com.valsafen.android.internal.source.track.media.quality.list;

import androidx.annotation.NonNull;

import com.valsafen.android.api.player.track.mediatrack.quality.Quality;
import com.valsafen.android.api.player.track.mediatrack.quality.QualityList;
import com.valsafen.android.internal.source.track.media.quality.QualityImpl;

import java.util.Iterator;
import java.util.List;

public class QualityListImpl<Q extends Quality> implements QualityList<Q> {

    private final List<Q> qualities;

    public QualityListImpl(List<Q> qualities) {
        this.qualities = qualities;
    }

    /**
     * The quality of this list with the given quality's uid; null when there is none.
     */
    public QualityImpl getMatchingQualityImpl(Q quality) {
        for (Q item : qualities) {
            if (item.getUid() == quality.getUid()) {
                return (QualityImpl) item;
            }
        }
        return null;
    }

    @Override
    public int length() {
        return qualities.size();
    }

    @Override
    public Q getItem(int index) {
        return qualities.get(index);
    }

    @NonNull
    @Override
    public Iterator<Q> iterator() {
        return qualities.iterator();
    }

    @Override
    public String toString() {
        return qualities.toString();
    }
}
