/*
 * Wraps a smooth scroll of the given RecyclerView to one fixed position in a Runnable, so it can
 * be queued and run later.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 平稳到指定位置
 */
public final class SmoothScrollRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final int position;

    @Override
    public final void run() {
        recyclerView.smoothScrollToPosition(position);
    }

    public SmoothScrollRunnable(RecyclerView recyclerView, int position) {
        this.recyclerView = recyclerView;
        this.position = position;
    }
}
