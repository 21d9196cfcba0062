// Stand-in for the consent SDK's TV switch (io.didomi.sdk is not served by any registry).
package io.didomi.sdk.view.ctv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An on/off switch of the TV screens, drawn as a track: green with its knob right when on, grey
 * with its knob left when off. A press (its row forwards one with callOnClick) flips it and tells
 * the callback; setChecked tells the callback too, so callers detach it while they set a state.
 */
public class DidomiTVSwitch extends FrameLayout {
    /** Told of each change. */
    public interface a {
        void a(DidomiTVSwitch didomiTVSwitch, boolean checked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private a callback;

    public DidomiTVSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setOnClickListener(v -> setChecked(!checked));
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
        if (callback != null) {
            callback.a(this, checked);
        }
    }

    public a getCallback() {
        return callback;
    }

    public void setCallback(a callback) {
        this.callback = callback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec), resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setColor(checked ? Color.rgb(46, 125, 50) : Color.rgb(117, 117, 117));
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(checked ? getWidth() - radius : radius, radius, radius * 0.8f, paint);
    }
}
