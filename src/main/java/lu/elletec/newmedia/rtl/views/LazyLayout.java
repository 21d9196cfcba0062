package lu.elletec.newmedia.rtl.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Root of the media picker: a refresh layout whose indicator shows while the categories load.
 */
public class LazyLayout extends SwipeRefreshLayout {
    public LazyLayout(Context context) {
        super(context);
    }

    public LazyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
