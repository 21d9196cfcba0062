package unnamed;

import android.view.View;

/** A new size of the list drops the pinned header that StickyHeaderDecoration measured for the old one. */
public final class HeaderLayoutChangeListener implements View.OnLayoutChangeListener {
    public final StickyHeaderDecoration owner;

    public HeaderLayoutChangeListener(StickyHeaderDecoration owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            owner.cachedHeader = null;
        }
    }
}
