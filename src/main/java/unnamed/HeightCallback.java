package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * Layout whose child is dragged vertically by DragCallback, within the limits of its config.
 */
public class HeightCallback extends RelativeLayout {
    /** Drag limits: horizontal position, direction (1 = down), and the tops that notify, rest, release and close. */
    public static class Config {
        public int left;
        public int direction;
        public int notifyTop;
        public int restTop;
        public int releaseTop;
        public int closedTop;
        public float velocityThreshold;
    }

    public Config config = new Config();
    public Object listener;
    public boolean closing;
    public final ViewDragHelper dragHelper;

    public HeightCallback(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback(this));
    }
}
