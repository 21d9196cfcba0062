// Stand-in for the consent SDK's three-state switch (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.view.mobile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A switch with three states: refused (its knob left, red), given (right, green) and not chosen
 * yet (in the middle, grey). A press moves it from not chosen to given, from given to refused and
 * from refused back to not chosen, and tells the callback.
 */
public class DidomiToggle extends View {
    public enum b {
        DISABLED,
        ENABLED,
        UNKNOWN
    }

    /** Told of each change a press makes. */
    public interface a {
        void a(DidomiToggle toggle, b state);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private b state = b.UNKNOWN;
    private a callback;

    public DidomiToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            setState(state == b.UNKNOWN ? b.ENABLED : state == b.ENABLED ? b.DISABLED : b.UNKNOWN);
            if (callback != null) {
                callback.a(this, state);
            }
        });
    }

    public b getState() {
        return state;
    }

    public void setState(b state) {
        this.state = state;
        invalidate();
    }

    public void setCallback(a callback) {
        this.callback = callback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (56 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2;
        paint.setColor(state == b.ENABLED ? Color.rgb(46, 125, 50) : state == b.DISABLED ? Color.rgb(198, 40, 40) : Color.rgb(158, 158, 158));
        canvas.drawRoundRect(0, 0, getWidth(), height, radius, radius, paint);
        float x = state == b.ENABLED ? getWidth() - radius : state == b.DISABLED ? radius : getWidth() / 2f;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, radius, radius * 0.8f, paint);
    }
}
