// Stand-in for the consent SDK's list layout manager (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.adapters;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The layout of the TV read-more lists: a linear one (its callers only build it). */
public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
