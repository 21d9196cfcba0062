/*
 * Runnable that smoothly scrolls a RecyclerView to a position fixed at construction, so the scroll
 * can be posted to run later.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToPositionTask implements Runnable {
    public final RecyclerView recyclerView;
    public final int position;

    public ScrollToPositionTask(RecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void run() {
        this.recyclerView.smoothScrollToPosition(this.position);
    }
}
