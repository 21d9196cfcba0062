/*
 * On each touch, reads the decoration's cached header and claims a gesture whose down event falls
 * inside the pinned header's band at the top of the list, so the row drawn under the header gets
 * nothing.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A touch on the header that StickyHeaderDecoration pins goes to no row under it. */
public final class HeaderTouchListener implements RecyclerView.OnItemTouchListener {
    public final StickyHeaderDecoration owner;

    public HeaderTouchListener(StickyHeaderDecoration owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView list, @NonNull MotionEvent event) {
        // Null until the decoration has measured a header, or after HeaderLayoutChangeListener
        // clears it; nothing is claimed then.
        Pair<Integer, ? extends RecyclerView.ViewHolder> header = owner.cachedHeader;
        // Only ACTION_DOWN is tested. For example, with a header 120 px tall and a top padding of
        // 16 px, a down at y=130 is claimed and one at y=140 is not. Once the gesture is claimed,
        // its later events go to onTouchEvent, which drops them.
        return event.getAction() == MotionEvent.ACTION_DOWN && header != null && event.getY() <= header.second.itemView.getHeight() + list.getPaddingTop();
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView list, @NonNull MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
