/*
 * Limits and settles a single dragged view for the parent's ViewDragHelper, reading every bound
 * from parent.config. While dragging, clampViewPositionVertical stores the proposed top in
 * lastTop, flags the listener's owner once the notify line is reached, and stops the view from
 * going past restTop. onViewReleased then uses lastTop and the fling velocity to choose between
 * restTop and closedTop. direction 1 means closing moves the view to larger tops (down); any other
 * value means smaller tops (up). The closing flag on the parent stops a second release from
 * calling close again.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class DragCallback extends ViewDragHelper.Callback {
    public final HeightCallback parent;

    public int lastTop;

    public DragCallback(HeightCallback parent) {
        this.parent = parent;
    }

    @Override
    public boolean tryCaptureView(@NonNull View child, int pointerId) {
        return true;
    }

    @Override
    public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
        // Every horizontal move returns config.left, so the view can only travel vertically.
        return parent.config.left;
    }

    @Override
    public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
        // The top is stored before any clamping, so onViewReleased compares the proposed position
        // with releaseTop.
        lastTop = top;

        if (this.parent.config.direction == 1) {
            // The threshold check runs before clamping, and the flag is never cleared here. The
            // cast throws if the listener is not a DragListener.
            if (top >= parent.config.notifyTop && this.parent.listener != null) {
                // Has crossed the threshold, so flag it
                ((DragListener) parent.listener).owner.thresholdCrossed = true;
            }

            // Example with direction 1 and restTop 100: a proposed top of 80 returns 100, and 150
            // is passed through unchanged.
            if (top < parent.config.restTop) {
                return parent.config.restTop;
            }
            // else return 'top' unchanged
        }
        else {
            if (top <= parent.config.notifyTop && this.parent.listener != null) {
                // Has crossed the threshold, so flag it
                ((DragListener) parent.listener).owner.thresholdCrossed = true;
            }

            // This mirrors the branch above. Only tops at or below restTop are allowed here.
            if (top > parent.config.restTop) {
                return parent.config.restTop;
            }
            // else return 'top' unchanged
        }

        return top;
    }

    @Override
    public void onViewReleased(@NonNull View releasedChild, float vx, float vy) {
        int settleTop = parent.config.restTop;

        // If closing is already set, a release settles at restTop and close is not called again.
        if (parent.closing == false) {
            if (this.parent.config.direction == 1) {
                // Dragged past the release threshold or flung fast enough?
                if (lastTop > parent.config.releaseTop || vy > this.parent.config.velocityThreshold) {
                    settleTop = parent.config.closedTop;
                    this.parent.closing = true;
                    if (this.parent.listener != null) {
                        ((DragListener) this.parent.listener).owner.close(null);
                    }
                }
            }
            else {
                // Dragged past the release threshold or flung fast enough?
                if (lastTop < parent.config.releaseTop || vy < parent.config.velocityThreshold) {
                    settleTop = parent.config.closedTop;
                    parent.closing = true;
                    if (this.parent.listener != null) {
                        ((DragListener) this.parent.listener).owner.close(null);
                    }
                }
            }
        }

        // A true result means the settle animation still needs frames, so the parent is
        // invalidated on the next animation frame.
        if (parent.dragHelper.settleCapturedViewAt(this.parent.config.left, settleTop)) {
            ViewCompat.postInvalidateOnAnimation(this.parent);
        }
    }
}
